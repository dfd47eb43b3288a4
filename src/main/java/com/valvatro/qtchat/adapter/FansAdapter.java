/*
 * Lists visitors to the user's profile. Whether the avatar is shown sharp or blurred depends on
 * the logged-in user's vip status at bind time, so rows are not redrawn when that status changes.
 * Each row's text is built from the visitor's age, sex and visit time.
 */
package com.valvatro.qtchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VisitorListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

public class FansAdapter extends BaseQuickAdapter<VisitorListResponse, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.item_visitor_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorListResponse item) {
        ImageView iv = helper.getView(R.id.iv);
        if (LoginUserInfo.isVip())
            ImageLoaderUtil.loadImage(mContext, item.getAvatar(), iv);
        else
            ImageLoaderUtil.loadBlurAvatar(mContext, item.getAvatar(), iv);
        // Sex 0 maps to 姐姐 and any other value to 哥哥. Age 22 and sex 0 give "一位22岁的小姐姐喜欢了你".
        String name = String.format("一位%s岁的小%s喜欢了你", item.getAge(), item.getSex() == 0 ? "姐姐" : "哥哥");
        String time = String.format("%s访问了你", item.getTime());
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_time, time);
    }
}

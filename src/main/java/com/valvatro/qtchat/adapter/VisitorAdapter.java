/*
 * Lists profile visitors, loading a clear avatar for VIP users and a blurred one for everyone
 * else, with text built from each visitor's age, sex and visit time.
 */
package com.valvatro.qtchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VisitorListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

public class VisitorAdapter extends BaseQuickAdapter<VisitorListResponse, BaseViewHolder> {

    public VisitorAdapter() {
        super(R.layout.item_visitor_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorListResponse item) {
        ImageView imageView = helper.getView(R.id.iv);

        // VIP status is read at bind time, so rows bound before a status change keep their old
        // avatar style until they are rebound.
        if (LoginUserInfo.isVip()) {
            ImageLoaderUtil.loadImage(mContext, item.getAvatar(), imageView);
        } else {
            ImageLoaderUtil.loadBlurAvatar(mContext, item.getAvatar(), imageView);
        }


        // A sex value of 0 picks "姐姐" and any other value picks "哥哥", so a visitor aged 20 with
        // sex 0 reads "一位20岁的小姐姐看了你".
        helper.setText(R.id.tv_name, String.format("一位%s岁的小%s看了你", item.getAge(), item.getSex() == 0 ? "姐姐" : "哥哥"));
        // The time value is inserted as given, with no formatting here.
        helper.setText(R.id.tv_time, String.format("%s访问了你", item.getTime()));
    }


}

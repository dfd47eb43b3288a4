/*
 * Binds each image string to an indicator row and loads it with ImageLoaderUtil.loadImageOverride,
 * not the loadImage call used for the larger image list.
 */
package com.valvatro.qtchat.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

public class PersonImageIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonImageIndicatorAdapter() {
        super(R.layout.item_person_image_indicator);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrameLayout view=helper.getView(R.id.fl_bg);
        ImageView imageView=helper.getView(R.id.iv);
        // The image view is bound with the override loader for each row, so every indicator
        // thumbnail goes through the same sizing path.
        ImageLoaderUtil.loadImageOverride(mContext,item,imageView);
    }


}

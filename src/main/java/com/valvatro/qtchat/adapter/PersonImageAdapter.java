/*
 * Shows a list of image strings, one per row, each loaded into the row's image view through
 * ImageLoaderUtil.loadImage.
 */
package com.valvatro.qtchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

public class PersonImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonImageAdapter() {
        super(R.layout.item_person_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The image view is looked up on every bind because the holder is reused for other rows.
        ImageView imageView = helper.getView(R.id.iv);
        ImageLoaderUtil.loadImage(mContext, item, imageView);
    }


}

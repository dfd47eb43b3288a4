/*
 * Loads each URL in its list into an item_dynamic_photo cell. DynamicAdapter uses it for the
 * three-column grid of multi-photo posts.
 */
package com.valvatro.qtchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

public class DynamicPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicPhotoAdapter() {
        super(R.layout.item_dynamic_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoaderUtil.loadImage(mContext, item, helper.getView(R.id.iv));
    }
}

/*
 * Binds each VIP tip entity to a row whose DrawableTextView shows the entity's image above its
 * name, with the tip text in a separate TextView.
 */
package com.valvatro.qtchat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.VipTipsEntity;

public class VipTipRecycleAdapter extends BaseQuickAdapter<VipTipsEntity, BaseViewHolder> {

    public VipTipRecycleAdapter() {
        super(R.layout.item_vip_tips_pager);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTipsEntity item) {
        DrawableTextView drawableTextView=helper.getView(R.id.dt);
        TextView tips=helper.getView(R.id.tv_tip);
        // The entity's image id is passed straight to setTopDrawable, so it must be a drawable
        // resource id.
        drawableTextView.setTopDrawable(item.getImgId());
        drawableTextView.setText(item.getName());
        tips.setText(item.getTips());

    }
}

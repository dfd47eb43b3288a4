/*
 * Lists report reasons as check boxes and allows at most one to be chosen. The choice is kept in
 * selectItem, which callers read through getSelectItem.
 */
package com.valvatro.qtchat.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.ReportTypeEntity;

public class ReportAdapter extends BaseQuickAdapter<ReportTypeEntity, BaseViewHolder> {


    /**
     * Null means no reason is chosen. Items are compared by reference, not by equals.
     */
    private ReportTypeEntity selectItem;

    public ReportTypeEntity getSelectItem() {
        return selectItem;
    }

    public ReportAdapter() {
        super(R.layout.item_tag_check_layout);

    }



    @Override
    protected void convert(BaseViewHolder helper, ReportTypeEntity item) {
        CheckBox checkBox=helper.getView(R.id.tag);

        checkBox.setText(item.getReportReason());
        // Tapping the chosen box clears the choice, and tapping another box moves the choice
        // there. A full refresh is needed so the previously checked row is redrawn unchecked.
        checkBox.setOnClickListener((View view)->{
            if (selectItem==item){
                selectItem=null;
            }else {
                selectItem=item;
            }
            notifyDataSetChanged();
        });
        // The checked state is reapplied on every bind because a recycled check box keeps the
        // state of its previous item.
        checkBox.setChecked(selectItem==item);

    }



}

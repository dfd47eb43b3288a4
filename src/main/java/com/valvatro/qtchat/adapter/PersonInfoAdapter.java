/*
 * Renders profile details as key/value rows, putting each entity's info text in the key view and
 * its value text beside it.
 */
package com.valvatro.qtchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.PersonInfoEntity;

public class PersonInfoAdapter extends BaseQuickAdapter<PersonInfoEntity, BaseViewHolder> {

    public PersonInfoAdapter() {
        super(R.layout.item_person_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonInfoEntity item) {
        helper.setText(R.id.tv_key, item.getInfo()).setText(R.id.tv_value, item.getValue());
    }


}

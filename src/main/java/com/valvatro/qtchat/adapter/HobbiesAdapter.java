/*
 * Lets the user pick up to maxSelect hobby tags from check boxes. The chosen items are kept in
 * selectTags, in the order they were picked. Callers read them back as lists of ids or names
 * joined by commas. setHobbiesNameSelected pre-selects items by name, and convert restores each
 * box's state from selectTags when it rebinds.
 */
package com.valvatro.qtchat.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;

import java.util.ArrayList;
import java.util.List;

public class HobbiesAdapter extends BaseQuickAdapter<FindHobbiesResponse, BaseViewHolder> {
    private int maxSelect = 4;
    /**
     * Holds item references. contains and remove rely on FindHobbiesResponse equality.
     */
    private List<FindHobbiesResponse> selectTags = new ArrayList<>();

    public HobbiesAdapter(int maxSelect) {
        super(R.layout.item_tag_check_layout);
        this.maxSelect = maxSelect;
    }

    public List<FindHobbiesResponse> getSelectHobbies() {
        return selectTags;
    }

    public String getSelectHobbiesId() {
        List<FindHobbiesResponse> selectHobbies = getSelectHobbies();
        // Ids 3 and 7 build "3,7," and are trimmed to "3,7". With nothing selected the loop adds
        // nothing and the method returns "".
        String ids = "";
        for (FindHobbiesResponse selectHobby : selectHobbies) {
            ids += selectHobby.getId() + ",";
        }
        //去除末尾的,
        if (ids.endsWith(","))
            ids = ids.substring(0, ids.lastIndexOf(","));
        return ids;
    }

    public String getSelectHobbiesNames() {
        List<FindHobbiesResponse> selectHobbies = getSelectHobbies();
        String names = "";
        for (FindHobbiesResponse selectHobby : selectHobbies) {
            names += selectHobby.getHobbiesName() + ",";
        }
        //去除末尾的,
        if (names.endsWith(","))
            names = names.substring(0, names.lastIndexOf(","));
        return names;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindHobbiesResponse item) {
        CheckBox tag = helper.getView(R.id.tag);
        tag.setText(item.getHobbiesName());
        tag.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs. Each branch therefore sets
            // the checked state explicitly to match selectTags.
            if (selectTags.contains(item)) {
                selectTags.remove(item);
                tag.setChecked(false);
            } else {
                if (selectTags.size() < maxSelect) {
                    selectTags.add(item);
                    tag.setChecked(true);
                } else {
                    // When the limit is reached, this undoes the toggle the box just made to
                    // itself, so it stays unchecked.
                    tag.setChecked(false);
                    ToastUtils.showToast(mContext, String.format("最多只能选%s个标签", maxSelect));
                }
            }
        });
        // Set from selectTags on every bind, because recycled check boxes keep the state of their
        // last item.
        tag.setChecked(selectTags.contains(item));
    }

    public void setHobbiesNameSelected(List<String> hobbiesNameSelected) {
        if (hobbiesNameSelected == null || hobbiesNameSelected.size() == 0) {
            return;
        }
        // Matches names against the current data only, so it must run after the data is set. Names
        // that match no item are ignored.
        for (FindHobbiesResponse data : getData()) {
            if (hobbiesNameSelected.contains(data.getHobbiesName())) {
                selectTags.add(data);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Shows tags as check boxes and keeps the picked ones in selectTags, capped at maxSelect.
 * Selections can be preset by name after the data is loaded, and read back as the list itself or
 * as comma-joined id or name strings.
 */
package com.valvatro.qtchat.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.FindTagResponse;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseQuickAdapter<FindTagResponse, BaseViewHolder> {


    private List<FindTagResponse> selectTags = new ArrayList<>();

    /**
     * This returns the live list, so any change a caller makes to it changes the adapter's
     * selection.
     */
    public List<FindTagResponse> getSelectTags() {
        return selectTags;
    }

    /**
     * The constructor always overwrites this value, so 4 never takes effect.
     */
    private int maxSelect = 4;

    public TagAdapter(int maxSelect) {
        super(R.layout.item_tag_check_layout);
        this.maxSelect = maxSelect;
    }

    /**
     * Builds "a,b," and then cuts the trailing comma, so ids 3 and 7 give "3,7" and an empty
     * selection gives an empty string.
     */
    public String getSelectTagsId() {
        String tags = "";
        for (FindTagResponse findTagResponse : getSelectTags()) {
            tags = tags + findTagResponse.getId() + ",";
        }
        if (tags.endsWith(",")) {
            tags = tags.substring(0, tags.lastIndexOf(","));
        }
        return tags;
    }

    public String getSelectTagsNames() {
        String tags = "";
        for (FindTagResponse findTagResponse : getSelectTags()) {
            tags = tags + findTagResponse.getTagName() + ",";
        }
        if (tags.endsWith(",")) {
            tags = tags.substring(0, tags.lastIndexOf(","));
        }
        return tags;
    }


    @Override
    protected void convert(BaseViewHolder helper, FindTagResponse item) {

        CheckBox checkBox = helper.getView(R.id.tag);
        checkBox.setText(item.getTagName());

        checkBox.setOnClickListener(v -> {
            // Matching uses List.contains and remove, so it depends on FindTagResponse's equals.
            if (selectTags.contains(item)) {
                selectTags.remove(item);
                checkBox.setChecked(false);

            } else if (selectTags.size() < maxSelect) {
                selectTags.add(item);
                checkBox.setChecked(true);

            } else {
                // At the limit, the tap has already toggled the box on, so it is forced back to
                // unchecked and a toast names the limit.
                checkBox.setChecked(false);
                ToastUtils.showToast(mContext, String.format("最多只能选%s个标签", maxSelect));
            }
        });
        // The state is reapplied on every bind because recycled check boxes keep the previous
        // item's state.
        checkBox.setChecked(selectTags.contains(item));
    }

    public void setTagNameSelected(List<String> tags) {
        if (tags == null || tags.size() == 0) {
            return;
        }
        // Only tags already in getData() can match, so this must run after the data is set. It
        // adds to the current selection instead of replacing it and does not check maxSelect.
        List<FindTagResponse> data = getData();
        for (FindTagResponse tag : data) {
            if (tags.contains(tag.getTagName())) {
                selectTags.add(tag);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Shows emoji pages, one page per list item. Each page is a seven-column grid built by the inner
 * EmojiPageAdapter. Tapping an emoji inserts its character at the cursor of the given EditText.
 * The delete icon instead sends a backspace key press to it.
 */
package com.valvatro.qtchat.adapter;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.EmojiInfo;

import java.util.List;

public class DynamicFaceAdapter extends BaseQuickAdapter<List<EmojiInfo>, BaseViewHolder> {

    /**
     * The text field that emoji taps edit, shared by every page's click handler.
     */
    private EditText editText;

    public DynamicFaceAdapter(EditText editText) {
        super(R.layout.item_dynamic_bottom_face);
        this.editText = editText;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<EmojiInfo> item) {
        MatchHeightListView emojiPager = helper.getView(R.id.emoji_pager);
        // Seven columns per row. The list in each page item sets how many rows there are.
        emojiPager.setLayoutManager(new GridLayoutManager(mContext, 7));
        EmojiPageAdapter adapter = new EmojiPageAdapter(item);
        emojiPager.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            EmojiInfo emojiInfo = (EmojiInfo) adapter1.getItem(position);
            // A null item or a null EditText makes the tap do nothing.
            if (emojiInfo == null || editText == null) {
                return;
            }
            // The delete entry is recognised by its drawable id, not by a code point.
            if (emojiInfo.getResId() == R.drawable.rc_icon_emoji_delete) {
                // Sent through onKeyDown, so the EditText deletes as if the backspace key had been
                // pressed.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            } else {
                int index = editText.getSelectionStart(); //获取光标所在位置
                // Turns the code point into one char, or into a surrogate pair for code points
                // above 0xFFFF, so emoji outside the basic plane insert correctly.
                char[] chars = Character.toChars(emojiInfo.getCode());
                CharSequence c = new SpannableStringBuilder(String.valueOf(chars));
                editText.getText().insert(index, c);  //将表情插入当前光标位置
            }
        });
    }

    private class EmojiPageAdapter extends BaseQuickAdapter<EmojiInfo, BaseViewHolder> {
        public EmojiPageAdapter(List<EmojiInfo> data) {
            super(R.layout.item_dynamic_face, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmojiInfo item) {
            ImageView iv = helper.getView(R.id.iv);
            iv.setImageResource(item.getResId());
        }
    }
}

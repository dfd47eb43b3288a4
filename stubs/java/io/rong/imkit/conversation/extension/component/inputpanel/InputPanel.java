/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation.extension.component.inputpanel), not the real SDK:
 * the chat's input bar, inflated from R.layout.rc_extension_input_panel (the app's own layout wins; only its ids
 * are used). Send posts a TextMessage of the typed text; the emoji button opens an emoji grid that types into the
 * box; "+" opens the plugins of the extension config. Voice messages are not part of this stand-in, so the voice
 * toggle stays hidden. Styles: the *_EXTENSION ones show the emoji and "+" buttons, STYLE_CONTAINER only the box
 * (and send once there is text). */
package io.rong.imkit.conversation.extension.component.inputpanel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvatro.qtchat.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class InputPanel {
    private final Fragment fragment;
    private final RongExtension extension;
    private final ViewGroup boardContainer;
    private final EditText editText;
    private final View emojiButton;
    private final View addButton;
    private final View sendButton;
    private InputStyle inputStyle = InputStyle.STYLE_SWITCH_CONTAINER_EXTENSION;

    public enum InputStyle {
        STYLE_SWITCH_CONTAINER_EXTENSION,
        STYLE_SWITCH_CONTAINER,
        STYLE_CONTAINER_EXTENSION,
        STYLE_CONTAINER
    }

    public InputPanel(Fragment fragment, RongExtension extension, ViewGroup inputContainer, ViewGroup boardContainer) {
        this.fragment = fragment;
        this.extension = extension;
        this.boardContainer = boardContainer;
        View root = LayoutInflater.from(inputContainer.getContext()).inflate(R.layout.rc_extension_input_panel, inputContainer, false);
        inputContainer.addView(root);
        editText = root.findViewById(R.id.edit_btn);
        emojiButton = root.findViewById(R.id.input_panel_emoji_btn);
        addButton = root.findViewById(R.id.input_panel_add_btn);
        sendButton = root.findViewById(R.id.input_panel_send_btn);
        root.findViewById(R.id.input_panel_voice_toggle).setVisibility(View.GONE);
        root.findViewById(R.id.press_to_speech_btn).setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        });
        editText.setOnClickListener(v -> boardContainer.setVisibility(View.GONE));
        sendButton.setOnClickListener(v -> send());
        emojiButton.setOnClickListener(v -> toggleBoard(emojiBoard()));
        addButton.setOnClickListener(v -> toggleBoard(pluginBoard()));
        updateButtons();
    }

    public void setInputPanelStyle(InputStyle style) {
        inputStyle = style;
        if (style == InputStyle.STYLE_CONTAINER || style == InputStyle.STYLE_SWITCH_CONTAINER) {
            boardContainer.setVisibility(View.GONE);
        }
        updateButtons();
    }

    private void updateButtons() {
        boolean extensions = inputStyle == InputStyle.STYLE_SWITCH_CONTAINER_EXTENSION || inputStyle == InputStyle.STYLE_CONTAINER_EXTENSION;
        boolean hasText = editText.getText().toString().trim().length() > 0;
        emojiButton.setVisibility(extensions ? View.VISIBLE : View.GONE);
        addButton.setVisibility(extensions && !hasText ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    private void send() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(), TextMessage.obtain(text));
        IMCenter.getInstance().sendMessage(message, null, null, null);
        editText.setText("");
    }

    /** Shows board in the board container, or hides the container when that kind of board is already shown. */
    private void toggleBoard(View board) {
        boolean sameShown = boardContainer.getVisibility() == View.VISIBLE && boardContainer.getChildCount() > 0
                && boardContainer.getChildAt(0).getTag() == board.getTag();
        boardContainer.removeAllViews();
        if (sameShown) {
            boardContainer.setVisibility(View.GONE);
        } else {
            boardContainer.addView(board);
            boardContainer.setVisibility(View.VISIBLE);
        }
    }

    private View emojiBoard() {
        Context context = editText.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setTag("emoji");
        grid.setColumnCount(7);
        for (AndroidEmoji.EmojiInfo emoji : AndroidEmoji.getEmojiList()) {
            TextView item = new TextView(context);
            // Each emoji is shown as its Unicode character in the system font, and the EmojiInfo
            // resId drawable is never used here.
            final String text = new String(Character.toChars(emoji.code));
            item.setText(text);
            item.setTextSize(24);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(item, params);
        }
        return grid;
    }

    private View pluginBoard() {
        Context context = editText.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setTag("plugins");
        grid.setColumnCount(4);
        final List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig()
                .getPluginModules(extension.getConversationType(), extension.getTargetId());
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(plugin.obtainDrawable(context));
            TextView title = new TextView(context);
            title.setText(plugin.obtainTitle(context));
            title.setGravity(Gravity.CENTER);
            item.addView(icon);
            item.addView(title);
            item.setOnClickListener(v -> plugin.onClick(fragment, extension, index));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(item, params);
        }
        return grid;
    }
}

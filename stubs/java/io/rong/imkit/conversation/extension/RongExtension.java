/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation.extension), not the real SDK: the chat input area
 * under the messages, inflated from R.layout.rc_extension_board (the input panel goes in rc_ext_input_container,
 * the emoji and "+" boards in rc_ext_board_container). Plugins ask for permissions and activities through it and
 * get the answers back (ConversationFragment forwards them). */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.valvatro.qtchat.R;

import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private InputPanel inputPanel;
    /** The plugin waiting for a permission or activity result. */
    private IPluginModule pendingPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Stand-in plumbing: ConversationFragment ties the input to its chat once its view exists. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        LayoutInflater.from(getContext()).inflate(R.layout.rc_extension_board, this, true);
        findViewById(R.id.rc_ext_attached_info_container).setVisibility(GONE);
        ViewGroup boardContainer = findViewById(R.id.rc_ext_board_container);
        boardContainer.setVisibility(GONE);
        inputPanel = new InputPanel(fragment, this, findViewById(R.id.rc_ext_input_container), boardContainer);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Passes requestCode through unchecked, and the result goes to the last plugin that asked; the
     * real kit accepts only codes below 256 and encodes the plugin's position into the code.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Stand-in plumbing: from ConversationFragment.onRequestPermissionsResult. */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (pendingPlugin instanceof IPluginRequestPermissionResultCallback) {
            ((IPluginRequestPermissionResultCallback) pendingPlugin).onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
        }
    }

    /** Stand-in plumbing: from ConversationFragment.onActivityResult. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (pendingPlugin != null) {
            pendingPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}

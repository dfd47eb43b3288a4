/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation.extension), not the real SDK: which "+" board
 * entries a chat gets. */
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionConfig {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId);
}

/*
 * Extends the IM kit's default input-panel configuration by appending a location plugin to the
 * plugin list it returns for each conversation.
 */
package com.valvatro.qtchat.conversation;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 会话输入框的“+”面板：默认插件之外加上发送位置
 */
public class MyExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // Added last, after every default plugin.
        pluginModules.add(new MyLocationPlugin());
        return pluginModules;
    }
}

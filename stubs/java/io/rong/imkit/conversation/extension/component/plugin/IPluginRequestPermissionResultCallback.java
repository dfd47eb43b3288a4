/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation.extension.component.plugin), not the real SDK: a
 * plugin that wants the answer to RongExtension.requestPermissionForPluginResult. */
package io.rong.imkit.conversation.extension.component.plugin;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults);
}

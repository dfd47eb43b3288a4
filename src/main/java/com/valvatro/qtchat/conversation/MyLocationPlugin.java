/*
 * Adds a location entry to the chat input's plugin panel. A tap stores the conversation type and
 * target, then checks permissions. If they are held, it launches the map picker that matches
 * LocationManager's 2D or 3D mode; otherwise it requests them and continues in
 * onRequestPermissionResult. The picker's result returns through onActivityResult, which builds a
 * LocationMessage and sends it to the stored target. The option field carries the chosen branch,
 * sending one location or joining live sharing, across the asynchronous permission callbacks.
 */
package com.valvatro.qtchat.conversation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valvatro.qtchat.R;

import io.rong.common.LibStorageUtils;
import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.feature.location.AMapLocationActivity;
import io.rong.imkit.feature.location.AMapLocationActivity2D;
import io.rong.imkit.feature.location.AMapRealTimeActivity;
import io.rong.imkit.feature.location.AMapRealTimeActivity2D;
import io.rong.imkit.feature.location.LocationDelegate2D;
import io.rong.imkit.feature.location.LocationDelegate3D;
import io.rong.imkit.feature.location.LocationManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MyLocationPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Used only as the first, foreground-only step when the app is built and targeting Q. A grant
     * under this code leads to a background-location request under 255.
     */
    private static final int REQUEST_CODE_FOREGROUND_PERMISSION_PLUGIN = 254;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    /**
     * Last choice made in the options dialog: 0 sends one location, 1 joins live sharing.
     * onRequestPermissionResult reads this field, not a parameter, so after a grant handleOptions
     * runs whatever branch it holds. It starts at 0.
     */
    private int option;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_location_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_location_title);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // With a null extension nothing is stored and no permission is asked.
        if (extension != null) {
            mConversationType = extension.getConversationType();
            mTargetId = extension.getTargetId();
            // Goes straight to option 0, sending one location, without touching the option field.
            checkLocationPermission(currentFragment, extension, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked: any non-null data is treated as
        // a picked place, and an absent lat or lng reads as 0.
        if (data != null) {
            LocationMessage locationMessage = LocationMessage.obtain(
                    data.getDoubleExtra("lat", 0),
                    data.getDoubleExtra("lng", 0),
                    data.getStringExtra("poi"),
                    Uri.parse(data.getStringExtra("thumb")));
            // Addressed with the target and conversation type stored by the most recent onClick.
            Message imMessage = Message.obtain(mTargetId, mConversationType, locationMessage);
            IMCenter.getInstance().sendMessage(imMessage, null, null, (IRongCallback.ISendMessageCallback) null);
            if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                // Private chats also get a typing status of the "RC:LBSMsg" type, sent right after
                // the message.
                RongIMClient.getInstance().sendTypingStatus(mConversationType, mTargetId, "RC:LBSMsg");
            }
        }
    }


    /**
     * 当定位选项插件被点击时，弹出定位选项Dialog
     *
     * @param currentFragment 当前会话Fragment，用于获取上下文
     * @param extension       融云输入view模块，用于调用发消息接口
     */
    private void showLocationOption(final Fragment currentFragment, final RongExtension extension) {
        // The item order must match the indexes handled below: index 0 sends a location, index 1
        // joins sharing.
        String[] items = new String[]{currentFragment.getString(R.string.rc_plugin_location_message), currentFragment.getString(R.string.rc_plugin_location_sharing)};
        OptionsPopupDialog.newInstance(currentFragment.getActivity(), items)
                .setOptionsPopupDialogListener(which -> {
                    option = which;
                    if (which == 0) {
                        checkLocationPermission(currentFragment, extension, which);
                    } else if (which == 1) {
                        // Live sharing also needs background location, so it takes the stricter
                        // permission path.
                        checklocationPermissionWithBackgound(extension, currentFragment, which);

                    }
                }).show();

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // Two-step flow: once the foreground permissions are granted under 254, background
        // location is requested under 255. That second result lands in the other branch and ends
        // in handleOptions.
        if (requestCode == REQUEST_CODE_FOREGROUND_PERMISSION_PLUGIN) {
            if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
                String[] backgroundPermissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                extension.requestPermissionForPluginResult(backgroundPermissions, REQUEST_CODE_REQUEST_PERMISSION_PLUGIN, this);
            } else {
                if (fragment.getActivity() != null) {
                    PermissionCheckUtil.showRequestPermissionFailedAlter(fragment.getActivity(), permissions, grantResults);
                }
            }
        } else {
            // Code 255, or any other code, continues with the stored option only if every
            // requested permission is now held; otherwise the denial is explained to the user.
            if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
                handleOptions(extension, fragment, option);
            } else {
                if (fragment.getActivity() != null) {
                    PermissionCheckUtil.showRequestPermissionFailedAlter(fragment.getActivity(), permissions, grantResults);
                }
            }
        }

        // Returns true for every request code.
        return true;
    }

    private void handleOptions(RongExtension extension, Fragment currentFragment, int which) {
        if (which == 0) {
            // Picks the 2D or 3D picker to match the map mode. Request code 1 brings the picked
            // place back to onActivityResult.
            Intent intent = LocationManager.getInstance().getMapMode().equals(LocationManager.MapMode.Map_2D) ? new Intent(currentFragment.getActivity(), AMapLocationActivity2D.class) : new Intent(currentFragment.getActivity(), AMapLocationActivity.class);
            extension.startActivityForPluginResult(intent, 1, this);
        } else if (which == 1) {
            // Result codes 0, 1 and 2 are handled; any other value gives the user no feedback.
            int resultCode;

            if (LocationManager.getInstance().getMapMode().equals(LocationManager.MapMode.Map_2D)) {
                resultCode = LocationDelegate2D.getInstance().joinLocationSharing();
            } else {
                resultCode = LocationDelegate3D.getInstance().joinLocationSharing();
            }

            if (resultCode == 0) {
                // 用户加入共享，跳转到位置共享界面
                Intent intent = LocationManager.getInstance().getMapMode().equals(LocationManager.MapMode.Map_2D) ? new Intent(currentFragment.getActivity(), AMapRealTimeActivity2D.class) : new Intent(currentFragment.getActivity(), AMapRealTimeActivity.class);
                if (currentFragment.getActivity() != null) {
                    currentFragment.getActivity().startActivity(intent);
                }
            } else if (resultCode == 1) {
                // 网络链接失败，请在恢复网络后重试。
                Toast.makeText(currentFragment.getActivity(), R.string.rc_network_exception, Toast.LENGTH_SHORT).show();
            } else if (resultCode == 2) {
                // 该群组的位置共享人数已到达最大值，不能再加入位置共享。
                Toast.makeText(currentFragment.getActivity(), R.string.rc_location_sharing_exceed_max, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final int REQUEST_CODE_REQUEST_PERMISSION_PLUGIN = 255;

    /**
     * Foreground location plus phone and network state must all be held first. On API 29 and
     * later, background location is required as well; earlier versions have no separate background
     * permission.
     */
    private void checklocationPermissionWithBackgound(final RongExtension extension, final Fragment currentFragment, final int which) {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            if (Build.VERSION.SDK_INT >= 29) {
                String[] permissionsBackground = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissionsBackground)) {
                    handleOptions(extension, currentFragment, which);
                } else {
                    extension.requestPermissionForPluginResult(permissionsBackground, REQUEST_CODE_REQUEST_PERMISSION_PLUGIN, this);
                }
            } else {
                handleOptions(extension, currentFragment, which);
            }
        } else {
            // When built and targeting Q, foreground permissions are asked alone under 254 so the
            // background request can follow. Otherwise one request is made under 255.
            if (LibStorageUtils.isBuildAndTargetForQ(currentFragment.getActivity())) {
                extension.requestPermissionForPluginResult(permissions, REQUEST_CODE_FOREGROUND_PERMISSION_PLUGIN, this);
            } else {
                extension.requestPermissionForPluginResult(permissions, REQUEST_CODE_REQUEST_PERMISSION_PLUGIN, this);
            }
        }
    }


    /**
     * Foreground-only check used for sending a single location. A grant returns under 255, and
     * there the stored option, not which, picks the branch.
     */
    private void checkLocationPermission(final Fragment currentFragment, final RongExtension extension, final int which) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            handleOptions(extension, currentFragment, which);
        } else {
            extension.requestPermissionForPluginResult(permissions, REQUEST_CODE_REQUEST_PERMISSION_PLUGIN, this);
        }
    }

}

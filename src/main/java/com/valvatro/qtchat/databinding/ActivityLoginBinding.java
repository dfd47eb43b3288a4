/*
 * Holds typed references to the views of the activity_login layout, whose root is a
 * CoordinatorLayout: a video view, a background image, a logo, the QQ and WeChat login icons, the
 * account and phone login buttons, a checkbox, three tip texts and an anchor view. inflate builds
 * the tree and hands it to bind. bind looks up each required id in a fixed order and throws for
 * the first one missing, otherwise it returns the filled binding. content is not looked up by id
 * but is the root itself, so two fields refer to one view.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;
import com.valvatro.qtchat.widget.CustomVideoView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final TextView btnAccountLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final CheckBox checkboxLogin;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ImageView parentBg;

  @NonNull
  public final TextView tvLoginTips1;

  @NonNull
  public final TextView tvLoginTips2;

  @NonNull
  public final TextView tvLoginTips3;

  @NonNull
  public final CustomVideoView videoView;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull View anchor,
      @NonNull TextView btnAccountLogin, @NonNull TextView btnPhoneLogin,
      @NonNull CheckBox checkboxLogin, @NonNull CoordinatorLayout content,
      @NonNull ImageView ivLoginLogo, @NonNull ImageView ivQqLogin,
      @NonNull ImageView ivWechatLogin, @NonNull ImageView parentBg, @NonNull TextView tvLoginTips1,
      @NonNull TextView tvLoginTips2, @NonNull TextView tvLoginTips3,
      @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnAccountLogin = btnAccountLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.checkboxLogin = checkboxLogin;
    this.content = content;
    this.ivLoginLogo = ivLoginLogo;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.parentBg = parentBg;
    this.tvLoginTips1 = tvLoginTips1;
    this.tvLoginTips2 = tvLoginTips2;
    this.tvLoginTips3 = tvLoginTips3;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to attachToParent below, so the inflater never adds the root
    // itself.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes inflate throw the same exception as bind.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves this labelled block with id holding the id that failed, and the
    // exception below reports that one.
    missingId: {
      id = R.id.anchor;
      // No cast is needed for a plain View, so this lookup fails only when the id is absent.
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.btn_account_login;
      TextView btnAccountLogin = rootView.findViewById(id);
      if (btnAccountLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      TextView btnPhoneLogin = rootView.findViewById(id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_login;
      CheckBox checkboxLogin = rootView.findViewById(id);
      if (checkboxLogin == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the logo and later ids are checked.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = rootView.findViewById(id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = rootView.findViewById(id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.parent_bg;
      ImageView parentBg = rootView.findViewById(id);
      if (parentBg == null) {
        break missingId;
      }

      id = R.id.tv_login_tips_1;
      TextView tvLoginTips1 = rootView.findViewById(id);
      if (tvLoginTips1 == null) {
        break missingId;
      }

      id = R.id.tv_login_tips_2;
      TextView tvLoginTips2 = rootView.findViewById(id);
      if (tvLoginTips2 == null) {
        break missingId;
      }

      id = R.id.tv_login_tips_3;
      TextView tvLoginTips3 = rootView.findViewById(id);
      if (tvLoginTips3 == null) {
        break missingId;
      }

      id = R.id.video_view;
      // CustomVideoView is a project type; a view of another class under this id fails on the
      // assignment rather than being reported as missing.
      CustomVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and again as content, so both fields hold the
      // same object.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, anchor, btnAccountLogin,
          btnPhoneLogin, checkboxLogin, content, ivLoginLogo, ivQqLogin, ivWechatLogin, parentBg,
          tvLoginTips1, tvLoginTips2, tvLoginTips3, videoView);
    }
    // id still holds the first id whose lookup returned null; content cannot be named here because
    // it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw integer, so the missing view can be found
    // in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

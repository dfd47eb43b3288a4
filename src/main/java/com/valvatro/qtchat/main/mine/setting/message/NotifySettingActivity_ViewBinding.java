/*
 * Connects the switch fields of NotifySettingActivity to views found by id under a root view, and
 * nulls those fields again on unbind.
 */
package com.valvatro.qtchat.main.mine.setting.message;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
    private NotifySettingActivity target;

    public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a Switch; the
        // quoted field name goes into that error message.
        target.switchLike = Utils.findRequiredViewAsType(source, R.id.switch_like, "field 'switchLike'", Switch.class);
        target.switchChat = Utils.findRequiredViewAsType(source, R.id.switch_chat, "field 'switchChat'", Switch.class);
        target.switchSystem = Utils.findRequiredViewAsType(source, R.id.switch_system, "field 'switchSystem'", Switch.class);
        target.switchPraise = Utils.findRequiredViewAsType(source, R.id.switch_praise, "field 'switchPraise'", Switch.class);
        target.switchComment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switchComment'", Switch.class);
    }

    @Override
    public void unbind() {
        NotifySettingActivity target = this.target;
        // unbind works once only; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchLike = null;
        target.switchChat = null;
        target.switchSystem = null;
        target.switchPraise = null;
        target.switchComment = null;
    }
}

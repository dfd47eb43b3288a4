/*
 * Bubble popup built on XPopup's BubbleAttachPopupView, offering two actions from
 * custom_bubble_attach_popup: t1 calls onAllRead and t2 calls onDeleteAll on the supplied
 * ClickListener. Each tap then closes the popup, whether or not a listener was given.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.view.View;

import com.valvatro.qtchat.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    private ClickListener mClickListener;

    public CustomBubbleAttachPopup(Context context, ClickListener clickListener) {
        super(context);
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up after super.onCreate, when the layout named by getImplLayoutId is in
        // place.
        findViewById(R.id.t1).setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onAllRead();
            }
            dismiss();
        });
        findViewById(R.id.t2).setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onDeleteAll();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }

    public interface ClickListener {
        void onAllRead();

        void onDeleteAll();
    }

}

/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.activity), not the real SDK: base of the kit's own screens: a
 * TitleBar (mTitleBar, back finishes) over the screen's content (setContentView puts it below the bar). */
package io.rong.imkit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imkit.widget.TitleBar;

public class RongBaseActivity extends AppCompatActivity {
    protected TitleBar mTitleBar;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        mTitleBar.getLeftView().setOnClickListener(v -> finish());
        content = new FrameLayout(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }
}

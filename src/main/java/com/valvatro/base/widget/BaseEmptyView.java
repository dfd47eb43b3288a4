/*
 * A vertically centered placeholder that inflates empty_layout into itself and lets callers set
 * its image and text. Every constructor runs initView, which looks up the image and text views.
 * The setters then write to these views, skipping either one that was not found.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatro.base.R;

/**
 * 空布局
 */
public class BaseEmptyView extends LinearLayout {
  private ImageView iv;
  private TextView tv1;


  public BaseEmptyView(Context context) {
    super(context);
    initView(context);
  }

  public BaseEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BaseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public BaseEmptyView(Context context, int res, String txt1) {
    // Chaining to the one-argument constructor runs initView first, so iv and tv1 are already
    // looked up here.
    this(context);
    if (iv != null) {
      iv.setBackgroundResource(res);
    }
    if (tv1 != null) {
      tv1.setText(txt1);
    }
  }

  public void setRes(int res, String txt1) {
    if (iv != null) {
      iv.setBackgroundResource(res);
    }
    if (tv1 != null) {
      tv1.setText(txt1);
    }
  }

  public void setTxt(String txt1) {
    if (tv1 != null) {
      tv1.setText(txt1);
    }
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
    // The padding is 10 raw pixels, not dp.
    setPadding(0, 10, 0, 10);
    iv = findViewById(R.id.iv_empty);
    tv1 = findViewById(R.id.tv1);
  }

}

/*
 * Bottom sheet that shows a titled piece of profile text and lets the user copy it to the
 * clipboard. Title and content are stored before init, which writes them into tvTips and
 * tvContent. The copy button then reads the text back from tvContent rather than from the content
 * field.
 */
package com.valvatro.qtchat.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 个人资料复制弹窗
 */
public class PersonInfoCopyBottomDialog extends BottomSheetDialog {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String title;
    private String content;

    public PersonInfoCopyBottomDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
        // init needs title and content already assigned, so it is called last.
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_info_copy, null);
        ButterKnife.bind(this, rootView);
        tvTips.setText(title);
        tvContent.setText(content);
        setContentView(rootView);
        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_ffffff_top_25));
    }

    @OnClick({R.id.btn_copy, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvContent.getText().toString());
                // Replaces the current primary clip with a plain-text clip of the shown content.
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast(getContext(), "复制成功");
                // Copying leaves the sheet open; only btn_dismiss closes it.
                break;
            case R.id.btn_dismiss:
                dismiss();
                break;
        }
    }
}

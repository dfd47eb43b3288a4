/*
 * Bottom sheet of actions about another user identified by userId: open that user's detail page,
 * block them through the server, or open the report screen. showIndex decides whether the detail
 * entry and its line_show view appear. Blocking sends a request and, on success, shows a toast and
 * calls BlackPersonCallback. Every click closes the sheet.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.model.request.BlackPersonRequest;
import com.valvatro.qtchat.person.report.PersonReportActivity;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.video.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 个人页：更多
 */
public class PersonMoreBottomDialog extends BottomSheetDialog {


    /**
     * Kept from construction and used to start screens and show toasts, including from the block
     * request's listener.
     */
    private Context context;

    @BindView(R.id.btn_show_index)
    TextView btnShowIndex;

    private boolean showIndex;
    private String userId;

    public interface BlackPersonCallback {
        void onBlack();
    }

    private BlackPersonCallback blackPersonCallback;

    public PersonMoreBottomDialog(Context context, String userId, boolean showIndex, BlackPersonCallback blackPersonCallback) {
        super(context);
        this.userId = userId;
        this.showIndex = showIndex;
        this.blackPersonCallback = blackPersonCallback;
        // The fields must be assigned before init, which reads showIndex.
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_person_more, null);
        ButterKnife.bind(this, rootView);
        // GONE rather than INVISIBLE, so a hidden row takes no space; line_show follows the same
        // flag.
        btnShowIndex.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.line_show).setVisibility(showIndex ? View.VISIBLE : View.GONE);
        setContentView(rootView);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.btn_show_index, R.id.btn_block, R.id.btn_report, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_index:
                SkipUtils.skipPersonInfoDetail(context, userId);
                break;
            case R.id.btn_block:
                blackPerson();
                break;
            case R.id.btn_report:
                Intent reportIntent = new Intent(context, PersonReportActivity.class);
                // The report screen receives the target user under Constants.INTENT_USER_ID.
                reportIntent.putExtra(Constants.INTENT_USER_ID, userId);
                context.startActivity(reportIntent);
                break;
        }
        // Runs for every button, including cancel, as soon as the chosen action returns. For
        // btn_block this does not wait for the request's listener.
        dismiss();
    }

    private void blackPerson() {
        BlackPersonRequest blackPersonRequest = new BlackPersonRequest();
        blackPersonRequest.setBlackUserId(userId);
        // onSuccess ignores the response data. onFailed only shows the message as a toast, and the
        // callback is not told.
        HttpUtils.onlyRequest(ApiManager.getApiService().blackPerson(blackPersonRequest), new HttpUtils.RequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.l(context, "已拉黑该用户");
                if (blackPersonCallback != null) {
                    blackPersonCallback.onBlack();
                }
            }

            @Override
            public void onFailed(String message) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null on.
                ToastUtils.l(context, "" + message);
            }
        });
    }
}

/*
 * Lets the user write a complaint or suggestion, optionally attach photos, and submit it from the
 * title bar. Submitting checks the text, uploads any photos first and puts their returned URLs on
 * the request, then asks the presenter to send it. The presenter closes the loading dialog and
 * calls complainSuccess, which shows thanks and finishes the screen. A text watcher keeps the
 * character counter up to date.
 */
package com.valvatro.qtchat.main.mine.complain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.request.ComplainRequest;
import com.valvatro.qtchat.phpoto.TakePhotoAdapter;
import com.valvatro.qtchat.utils.QiNiuUploadManger;

import java.util.List;

public class ComplainAdviceActivity extends BaseActivity<ComplainPresenter> implements ComplainContacts.View {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_photos)
    MatchHeightListView photos;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    private TakePhotoAdapter takePhotoAdapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_complaints_advide;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("投诉与建议");
        // The right-hand title action is the only trigger for submission.
        setTitleRight("提交", (view)-> commitComplain());
    }

    /**
     * Stops with a toast when the trimmed text is empty; with no photos the request is sent at
     * once, otherwise it is sent only after every photo uploads. Both branches show the loading
     * dialog first, which is closed by the presenter or by an upload failure.
     */
    private void commitComplain() {
        ComplainRequest complainRequest = new ComplainRequest();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请先输入投诉或建议");
            return;
        }
        complainRequest.setContent(content);
        // The adapter is built in initData, so this relies on initData having run before the title
        // action is tapped.
        List<String> dataList = takePhotoAdapter.getPhotos();
        if (dataList.size() == 0) {
            showLoading("提交中请稍后...");
            mPresenter.complain(complainRequest);
        } else {
            showLoading("提交中请稍后...");
            QiNiuUploadManger.getInstance().uploadImageList(dataList, "_wall_", new QiNiuUploadManger.ListUploadCallback() {
                @Override
                public void onUploadSuccess(List<String> resultList) {
                    // The uploaded URLs replace the local paths, so the request carries only
                    // remote addresses.
                    complainRequest.setUrls(resultList);
                    mPresenter.complain(complainRequest);
                }

                @Override
                public void onUploadFailed() {
                    // On upload failure no request is sent; the user can edit and tap submit
                    // again.
                    stopLoading();
                    showToast("图片保存失败，请稍后再试");
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Three-column photo grid with 15 dp spacing converted to pixels for the decoration.
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.addItemDecoration(new GridSpacingItemDecoration(3, Resolution.getInstance().dp2px(15), false));
        takePhotoAdapter = new TakePhotoAdapter(3);
        takePhotoAdapter.bindToRecyclerView(photos);
    }

    @Override
    protected void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length after each edit, e.g. 57 characters gives "57/200".
                tvTxtCount.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {
        // Shows the dialog only when it is not already visible and the message is non-empty; an
        // empty message shows nothing.
        if (!progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(content)) {
                progressDialog.setMessage(content);
                progressDialog.show();
            }
        }
    }

    @Override
    public void stopLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void complainSuccess() {
        showToast("感谢您的反馈");
        finish();
    }
}

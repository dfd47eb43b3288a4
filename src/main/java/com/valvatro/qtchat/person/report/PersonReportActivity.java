/*
 * Lets the user report another user, whose id comes from the launching intent. The screen shows a
 * three-column grid of six fixed report types, a reason box with a length counter, and a photo
 * grid of up to three evidence images. The right title button checks that a type is selected and
 * at least one photo is present. It then uploads the photos and builds a request from the returned
 * URLs, which the presenter sends. The presenter stops the loading dialog and then calls
 * reportPersonSuccess or showErrorMsg. initData fills reportAdapter, so it depends on initView
 * having created it.
 */
package com.valvatro.qtchat.person.report;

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
import com.valvatro.qtchat.adapter.ReportAdapter;
import com.valvatro.qtchat.model.entity.ReportTypeEntity;
import com.valvatro.qtchat.model.request.ReportPersonRequest;
import com.valvatro.qtchat.phpoto.TakePhotoAdapter;
import com.valvatro.qtchat.utils.QiNiuUploadManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料举报
 */
public class PersonReportActivity extends BaseActivity<ReportPersonPresenter> implements ReportPersonContacts.View {

    @BindView(R.id.rl1)
    MatchHeightListView rl1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photos)
    MatchHeightListView photos;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private ReportAdapter reportAdapter;

    private TakePhotoAdapter takePhotoAdapter;

    private String targetUserId;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_peron_report;
    }

    @Override
    protected void initView() {
        // Binding must come before any use of rl1, photos, etContent or tvCount, because those
        // fields stay null until this call.
        ButterKnife.bind(this);
        setTitle("举报");
        setTitleRight("提交", v -> {
            commitReportInfo();
        });

        rl1.setLayoutManager(new GridLayoutManager(this, 3));
        rl1.addItemDecoration(new GridSpacingItemDecoration(3, dp2px(20), false));
        reportAdapter = new ReportAdapter();
        reportAdapter.bindToRecyclerView(rl1);

        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.addItemDecoration(new GridSpacingItemDecoration(3, Resolution.getInstance().dp2px(15), false));
        takePhotoAdapter = new TakePhotoAdapter(TakePhotoAdapter.DEFAULT_MAX_COUNT);
        // The overridden bindToRecyclerView also seeds the grid with a single add tile, so the
        // user starts with just a "+".
        takePhotoAdapter.bindToRecyclerView(photos);
    }

    private void commitReportInfo() {
        // A null result means no report type is selected, and submission stops here with a toast.
        ReportTypeEntity reportTypeEntity = reportAdapter.getSelectItem();
        if (reportTypeEntity == null) {
            showToast("请先选择一个举报类型");
            return;
        }
        // getPhotos leaves out the add-tile marker, so a grid showing only "+" gives an empty list
        // and blocks submission.
        List<String> photoList = takePhotoAdapter.getPhotos();
        if (photoList == null || photoList.size() == 0) {
            showToast("请先至少提供一张图片作为相关证据");
            return;
        }
        // The dialog stays up through both the upload and the API call; it is dismissed in
        // onUploadFailed or by the presenter once the request completes.
        showLoading("提交中请稍后...");
        QiNiuUploadManger.getInstance().uploadImageList(photoList, "_wall_", new QiNiuUploadManger.ListUploadCallback() {
            @Override
            public void onUploadSuccess(List<String> urlList) {
                // The request is built only after every upload succeeds, so it carries the
                // uploaded URLs rather than local file paths.
                ReportPersonRequest personRequest = new ReportPersonRequest();
                personRequest.setReportUserId(targetUserId);
                personRequest.setReportType(reportTypeEntity.getReportType());
                personRequest.setUrls(urlList);
                // The reason is optional; an empty or whitespace-only box sends an empty string.
                personRequest.setReason(etContent.getText().toString().trim());

                mPresenter.reportPerson(personRequest);
            }

            @Override
            public void onUploadFailed() {
                stopLoading();
                showToast("图片保存失败，请稍后再试");
            }
        });

    }

    @Override
    protected void initData() {

        //接受目标用户id
        targetUserId = getIntent().getStringExtra("intent_user_id");
        // Without a target id, the screen closes before the type list is filled, so
        // commitReportInfo never runs with a null id.
        if (TextUtils.isEmpty(targetUserId)) {
            showToast("用户信息异常!");
            finish();
            return;
        }

        // Fixed list of report types with codes 1 to 6, shown in this order in the three-column
        // grid.
        List<ReportTypeEntity> list = new ArrayList<>();
        list.add(new ReportTypeEntity(1, "骚扰广告"));
        list.add(new ReportTypeEntity(2, "恶意欺骗"));
        list.add(new ReportTypeEntity(3, "色情淫秽"));
        list.add(new ReportTypeEntity(4, "资料虚假"));
        list.add(new ReportTypeEntity(5, "恶意辱骂"));
        list.add(new ReportTypeEntity(6, "其他"));
        reportAdapter.setNewData(list);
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
                // This only updates the counter text, for example 35 characters shows "35/120"; it
                // does not cut the input.
                tvCount.setText(s.length() + "/120");
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Connects this activity as the presenter's view so that the presenter's callbacks reach
        // it.
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {

        // Nothing happens if the dialog is already showing or the message is empty, so repeated
        // calls do not stack dialogs.
        if (!progressDialog.isShowing() && !TextUtils.isEmpty(content)) {
            progressDialog.setMessage(content);
            progressDialog.show();
        }
    }

    @Override
    public void stopLoading() {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The presenter has already dismissed the loading dialog before calling this, so the screen
     * stays open for another attempt.
     */
    @Override
    public void showErrorMsg(ErrorBean error) {

    }

    @Override
    public void reportPersonSuccess() {

        // Closing the screen here is why the presenter must stop the loading dialog before calling
        // this method.
        showToast("举报成功");
        finish();
    }

}

/*
 * Shows the user's invitation code, invite statistics and a list of invited users, and lets them
 * copy or share the code and start a withdrawal. initData asks the presenter for the summary and
 * the first record page. The presenter answers through the View callbacks, which fill the
 * adapters, stop the pull-to-refresh spinner and keep inviteCode, shareUrl and enableWithdrawal
 * for the click handlers. Pull-to-refresh and a confirmed return from the withdrawal screen both
 * rerun initData, so the whole screen reloads.
 */
package com.valvatro.qtchat.main.mine.invitation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.mine.invitation.withdrawal.WithdrawalActivity;
import com.valvatro.qtchat.model.response.InvitationDetailResponse;
import com.valvatro.qtchat.model.response.InviteRecordListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.video.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.mob.MobSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitationDetailActivity extends BaseActivity<InvitationPresenter> implements InvitationContacts.View {


    @BindView(R.id.rl_invitation_code)
    RecyclerView rlInvitationCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.btn_share)
    TextView btnShare;

    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.tv_freeze_balance)
    TextView tvFreezeBalance;

    @BindView(R.id.tv_balance_audit)
    TextView tv_balance_audit;
    @BindView(R.id.btn_withdrawal)
    TextView btnWithdrawal;
    @BindView(R.id.rl_invitation_record)
    RecyclerView rlInvitationRecord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private LoadingPopupView loadingPopupView;
    /**
     * Starts empty, so copying before the summary arrives puts an empty string on the clipboard;
     * getInvitationDetailSuccess replaces it with the server's code.
     */
    private String inviteCode = "";
    private BaseQuickAdapter<Character, BaseViewHolder> inviteCodeAdapter;
    private BaseQuickAdapter<InviteRecordListResponse, BaseViewHolder> inviteRecordAdapter;
    private String shareUrl;
    /**
     * Read by the record callbacks to tell a first-page reload (1) from a load-more page (above
     * 1).
     */
    private int pageNo = 1;
    /**
     * Amount the user may withdraw, computed as reward amount minus withdrawal balance; it stays
     * null until the first summary arrives, which keeps the withdraw button blocked.
     */
    private BigDecimal enableWithdrawal;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_invitation_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("邀请好友");
        // Horizontal list, so the invite code renders as a row of single-character cells.
        rlInvitationCode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        inviteCodeAdapter = new BaseQuickAdapter<Character, BaseViewHolder>(R.layout.item_invite_code) {
            @Override
            protected void convert(BaseViewHolder helper, Character item) {
                helper.setText(R.id.tv, item.toString());
            }
        };
        inviteCodeAdapter.bindToRecyclerView(rlInvitationCode);
        tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        rlInvitationRecord.setLayoutManager(new LinearLayoutManager(this));
        inviteRecordAdapter = new BaseQuickAdapter<InviteRecordListResponse, BaseViewHolder>(R.layout.item_invite_record) {
            @Override
            protected void convert(BaseViewHolder helper, InviteRecordListResponse item) {
                ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
                // Status 1 gets the plain invitation-success label; any other status gets the
                // success-plus-membership label.
                helper.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_tips, item.getStatus() == 1 ? "邀请成功" : "邀请成功并开通会员")
                        .setText(R.id.tv_play, String.format("奖励%s元", item.getInvitationAmount()));
            }
        };
        inviteRecordAdapter.bindToRecyclerView(rlInvitationRecord);
        // One loading popup, reused by showLoading and stopLoading for every request.
        loadingPopupView = new XPopup.Builder(this).asLoading();
    }

    @Override
    protected void initData() {
        // Both requests start together and complete independently, and each success callback ends
        // the refresh spinner.
        mPresenter.getInvitationDetail();
        mPresenter.getInvitationList(1);
    }

    @Override
    protected void initEvent() {
        // Opens the profile of the invited user behind the tapped record.
        inviteRecordAdapter.setOnItemClickListener((adapter, view, position) -> SkipUtils.skipPersonInfoDetail(this, ((InviteRecordListResponse) adapter.getItem(position)).getInvitationUserId()));
        // Pull-to-refresh reloads the summary and restarts the list at page 1.
        refresh.setOnRefreshListener(() -> initData());

    }

    //复制邀请码
    public boolean copyStr(String copyStr) {
        // Any failure, such as a missing clipboard service, is swallowed and reported as false, so
        // the caller skips the success toast.
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String msg) {
        // The guard keeps overlapping requests from showing the popup twice; the message text is
        // ignored.
        if (loadingPopupView != null && !loadingPopupView.isShow()) {
            loadingPopupView.show();
        }
    }

    @Override
    public void stopLoading() {
        // Dismisses only if the popup is showing, so the second of two finishing requests does
        // nothing.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        showToast(msg.getMsg());
    }

    @OnClick({R.id.btn_share, R.id.btn_withdrawal, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                boolean copied = copyStr(inviteCode);
                if (copied) {
                    showToast("复制成功");
                }
                break;
            case R.id.btn_share:
                showShare();
                break;
            case R.id.btn_withdrawal:
                // compareTo is used rather than equals, so a zero of any scale, such as 0.00, also
                // counts as nothing to withdraw. Null means the summary has not loaded yet.
                if (enableWithdrawal == null || enableWithdrawal.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtils.s(this, "暂无可提现金额");
                    return;
                }
                Intent intent = new Intent(this, WithdrawalActivity.class);
                // The amount travels as a string, so the withdrawal screen receives the exact
                // decimal text.
                intent.putExtra("enableWithdrawal", enableWithdrawal.toString());
                // Request code 1638 must match the check in onActivityResult, or the
                // post-withdrawal reload will not run.
                startActivityForResult(intent, 1638);
                break;
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("本地奔现");
        oks.setTitleUrl(shareUrl);
        oks.setText("本地奔现，开启缘分畅聊");
        oks.setUrl(shareUrl);
        // The share image is the user's avatar URL with the application's resource key appended
        // directly, with no separator added.
        oks.setImageUrl(LoginUserInfo.getLoginInfo().getUser().getAvatar() + MyApplication.getInstance().getResUrlKey());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("share onError", throwable.toString());

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The share panel is shown on the MobSDK context rather than on this activity.
        oks.show(MobSDK.getContext());
    }

    @Override
    public void getInvitationDetailSuccess(InvitationDetailResponse response) {
        refresh.setRefreshing(false);
        inviteCode = response.getInvitationCode();
        // A null or empty code leaves the previously shown characters in place; only a non-empty
        // code replaces them.
        if (!TextUtils.isEmpty(inviteCode)) {
            List<Character> list = new ArrayList<>();
            for (Character c : inviteCode.toCharArray()) {
                list.add(c);
            }
            inviteCodeAdapter.setNewData(list);
        }

        // Appending an empty string converts each value to its text form for display.
        tvInviteCount.setText(response.getSize() + "");
        tvInviteReward.setText(response.getAmount() + "");
        tvFreezeBalance.setText(response.getWithdrawalBalance() + "");
        tv_balance_audit.setText(response.getFreezeBalance() + "");//审核中金额
        // For example, an amount of 50.00 with a withdrawal balance of 20.00 leaves 30.00, which
        // is the value the withdraw button checks.
        enableWithdrawal = response.getAmount().subtract(response.getWithdrawalBalance());//可提现金额
        shareUrl = response.getShareUrl();
    }

    @Override
    public void getInvitationListSuccess(List<InviteRecordListResponse> list) {
        refresh.setRefreshing(false);
        // Above page 1 the result is appended. A full page of 20 keeps load-more open; a shorter
        // or null page appends what there is and ends load-more.
        if (pageNo > 1) {
            if (list != null && list.size() == 20) {
                inviteRecordAdapter.addData(list);
                inviteRecordAdapter.loadMoreComplete();
            } else {
                if (list != null)
                    inviteRecordAdapter.addData(list);
                inviteRecordAdapter.loadMoreEnd();
            }
        } else {
            // Page 1 replaces the whole list, then re-enables load-more in case an earlier page
            // ended it.
            inviteRecordAdapter.setNewData(list);
            inviteRecordAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getInvitationListFailed() {
        refresh.setRefreshing(false);
        // A failure on page 1 keeps the current list; only a later page marks load-more as failed.
        if (pageNo > 1) {
            inviteRecordAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed withdrawal reloads the screen, so the new balances and enableWithdrawal
        // come from the server.
        if (requestCode == 1638 && resultCode == RESULT_OK) {
            ToastUtils.l(this, "已提交提现申请，请等待后台审核");
            initData();
        }
    }
}

/*
 * Shows the signed-in user's profile page (name, avatar, gender, badges, signature and four
 * relation counts) and routes taps to other screens. Data arrives only through MinePresenter.
 * mineIndex is sent from initData, on pull-to-refresh and on each PersonInfoUpdateEvent, and
 * getMineIndexSuccess writes the result into views that ButterKnife binds. The VIP and
 * customer-service taps first ask the server, and the matching callback then starts the next
 * activity with the response attached as an extra.
 */
package com.valvatro.qtchat.main.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.SystemConversationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.mine.certification.CertificationCenterActivity;
import com.valvatro.qtchat.main.mine.complain.ComplainAdviceActivity;
import com.valvatro.qtchat.main.mine.invitation.InvitationDetailActivity;
import com.valvatro.qtchat.main.mine.relation.each.EachActivity;
import com.valvatro.qtchat.main.mine.relation.fans.FansActivity;
import com.valvatro.qtchat.main.mine.relation.favorite.FavoriteActivity;
import com.valvatro.qtchat.main.mine.relation.visitor.VisitorActivity;
import com.valvatro.qtchat.main.mine.setting.SettingActivity;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MineIndexResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.vip.mine.VipTips2Activity;
import com.valvatro.qtchat.vip.mine.VipTipsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description  : MineFragment.</p> 我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContacts.View {
    /**
     * Every view field is filled by ButterKnife.bind in initView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_visitors_count)
    TextView tvVisitorsCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_like_together_count)
    TextView tvLikeTogetherCount;
    @BindView(R.id.btn_vip)
    TextView btnVip;
    /**
     * Its spinner is stopped both in getMineIndexSuccess and in stopLoading.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initView() {
        // The @Subscribe method onEvent only receives events while the fragment is registered with
        // EventBus; this is the only EventBus setting made here.
        setOpenEventBus(true);
        // Fills the annotated fields and click handlers through MineFragment_ViewBinding; every
        // view field is null until this runs.
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initData() {
        mPresenter.mineIndex();
    }

    @Override
    protected void initEvent() {
        // Every pull-to-refresh gesture sends a fresh index request; getMineIndexSuccess, or
        // stopLoading on a failure, stops the spinner.
        refresh.setOnRefreshListener(() -> mPresenter.mineIndex());
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPresenter() {
        // Attaches this fragment as the presenter's view, which the presenter's callbacks reach
        // through mView.
        mPresenter.init(this);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }


    /**
     * All eleven ids lead to this one method, and the generated binding wraps each in a debouncing
     * listener.
     */
    @OnClick({R.id.cl_user_info, R.id.iv_join_vip, R.id.ll_fans, R.id.ll_setting,
            R.id.ll_customer_service, R.id.ll_complaints_suggestion, R.id.ll_visitor,
            R.id.ll_favorite, R.id.ll_each, R.id.ll_certification_enter, R.id.ll_invite_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_user_info:
                SkipUtils.skipPersonInfoDetail(getActivity(), LoginUserInfo.getLoginUserId());
                break;
            case R.id.iv_join_vip:
                // Nothing opens yet: the VIP status is fetched first, and getVipStatus chooses
                // which screen to start.
                mPresenter.isVip(LoginUserInfo.getLoginUserId());
                break;
            case R.id.ll_fans:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_invite_friend:
                startActivity(new Intent(getActivity(), InvitationDetailActivity.class));
                break;
            case R.id.ll_customer_service:
                // Fetches the service account info first; getSystemServiceIdSuccess opens the
                // conversation with it.
                mPresenter.getSystemServiceId();
                break;
            case R.id.ll_complaints_suggestion:
                startActivity(new Intent(getActivity(), ComplainAdviceActivity.class));
                break;
            case R.id.ll_visitor:
                startActivity(new Intent(getActivity(), VisitorActivity.class));
                break;
            case R.id.ll_favorite:
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
                break;
            case R.id.ll_each:
                startActivity(new Intent(getActivity(), EachActivity.class));
                break;
            case R.id.ll_certification_enter:
                startActivity(new Intent(getActivity(), CertificationCenterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getMineIndexSuccess(MineIndexResponse response) {
        // The spinner stops before the null check, so a null response still ends a pull-to-refresh
        // while leaving every view unchanged.
        refresh.setRefreshing(false);
        if (null == response) return;
        tvName.setText(response.getNickName());
        // vipStatus 1 marks a member: members get the name colour #ffe02020, and every other value
        // gets #ff333333.
        tvName.setTextColor(response.getVipStatus() == 1 ? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));
        // An empty or null signature keeps whatever text the view already shows, either the layout
        // default or an earlier refresh.
        if (!TextUtils.isEmpty(response.getSignature())) {
            tvSignature.setText(response.getSignature());
        }
        ImageLoaderUtil.loadAvatar(getActivity(), response.getAvatar(), iv);
        // Sex 1 shows my_genderb and 0 shows my_gendera; any other value leaves the previous icon
        // in place.
        if (response.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.my_genderb);
        } else if (response.getSex() == 0) {
            ivSex.setImageResource(R.mipmap.my_gendera);
        }
        ivReal.setVisibility(response.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        ivVip.setVisibility(response.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        // Members see 续费会员 (renew membership); everyone else sees 立即加入 (join now).
        btnVip.setText(response.getVipStatus() == 1 ? "续费会员": "立即加入");

        // MinePresenter later copies vip, auth, avatar and name into the stored login user from
        // the same response.
        LoginUserInfo.updateVipStatus(response.getVipStatus());
        LoginUserInfo.updateRealStatus(response.getRealStatus());

        // Appending "" makes each argument a String, so setText(CharSequence) is used rather than
        // setText(int), which takes a resource id; for example, 12 visitors shows "12".
        tvVisitorsCount.setText(response.getLookNum() + "");
        tvFansCount.setText(response.getLikeMeNum() + "");
        tvLikeCount.setText(response.getIlikeNum() + "");
        tvLikeTogetherCount.setText(response.getLikeEachNum() + "");
    }

    @Override
    public void getVipStatus(GetPersonStatusResponse response) {
        Intent intent = new Intent();
        // Status 1 opens VipTipsActivity and anything else opens VipTips2Activity. Both get the
        // whole response under "vip", so its type must be Serializable or Parcelable for putExtra.
        if (response.getVipStatus() == 1) {
            intent.setClass(getActivity(), VipTipsActivity.class);
        } else {
            intent.setClass(getActivity(), VipTips2Activity.class);
        }
        intent.putExtra("vip", response);
        startActivity(intent);
    }

    @Override
    public void getSystemServiceIdSuccess(CustomServiceInfoResponse response) {
        Intent intent = new Intent(getActivity(), SystemConversationActivity.class);
        intent.putExtra("info", response);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonInfoUpdateEvent event) {
        // Any profile change posted on the bus reloads the whole page on the main thread, by the
        // same request as pull-to-refresh.
        mPresenter.mineIndex();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        // MinePresenter also calls this after isVip and getSystemServiceId, when no refresh may be
        // running; setRefreshing(false) then has no visible effect.
        refresh.setRefreshing(false);
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {

    }

}

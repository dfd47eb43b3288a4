/*
 * Hosts a private chat with the user whose id arrives as the "targetId" intent extra. During data
 * init it asks the presenter for that user's profile. On success it builds a profile header and
 * adds it to a new ConversationFragment. On a general error it adds a fragment without a header.
 * On the two account-gone messages it removes the conversation and closes. On each resume it
 * checks the logged-in user's sex and VIP flags, and for sex 1 without VIP it prompts for VIP. If
 * the pay dialog is dismissed while that condition still holds, the screen closes.
 */
package com.valvatro.qtchat.conversation;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.widget.PersonMoreBottomDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyConversationActivity extends BaseActivity<ConversationPresenter> implements ConversationContacts.View {

    /**
     * Created only when the profile request returns, in either the success or the error callback.
     * It stays null if no targetId was given.
     */
    private ConversationFragment conversationFragment;
    private String userId;
    /**
     * Inflated once with no parent. getPersonDetailSuccess fills it and then adds it as the
     * fragment's header.
     */
    private View headView;
    /**
     * Shown from the resume prompt. Its dismiss callback re-checks isNeedShow, so leaving the pay
     * dialog without gaining VIP also leaves the chat.
     */
    private VipTipsPayBottomDialog payBottomDialog;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        hideTitle();
        headView = LayoutInflater.from(this).inflate(R.layout.head_chat_conversation, null);

        payBottomDialog = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
            @Override
            public void paySuccess() {}

            @Override
            public void onDismiss() {
                // Re-reads the login state, so the chat stays open only if the user became VIP
                // while the dialog was up.
                if (isNeedShow()){
                    finish();
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the prompt comes back whenever the screen returns to the
        // foreground, including after the pay dialog closes.
        if (isNeedShow()){
            new XPopup.Builder(MyConversationActivity.this)
                    .isDestroyOnDismiss(true)
                    .asConfirm("温馨提示", "请先获取VIP才能继续搭讪哦～", "取消", "确定",
                            () -> {
                                // Prevents showing the same DialogFragment twice if confirm is
                                // tapped while it is already visible.
                                if (payBottomDialog != null && !payBottomDialog.isVisible()) {
                                    payBottomDialog.show(getSupportFragmentManager(), "show");
                                }
                            }, null, true, R.layout.my_confim_popup)
                    .show();
        }
    }

    /**
     * True only when the logged-in user's sex value is 1 and they are not VIP. For example, sex 1
     * with vip false gives true, and sex 2 gives false whatever the VIP flag. It reads
     * LoginUserInfo on every call, so a VIP change is seen on the next check.
     */
    private boolean isNeedShow(){
        boolean isHasli = false;
        int sex = LoginUserInfo.getLoginInfo().getUser().getSex();
        boolean vip = LoginUserInfo.isVip();
        if (sex==1&&!vip){
            isHasli = true;
        }
        return isHasli;
    }

    @Override
    protected void initData() {
        // The peer's user id. If it is missing or empty, no request is made and no conversation
        // fragment is ever added.
        userId = getIntent().getStringExtra("targetId");
        if (!TextUtils.isEmpty(userId)) {
            mPresenter.getPersonDetail(userId);
        }
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_chat_layout;
    }

    @Override
    protected void initPresenter() {
        // Attaches this activity as the presenter's view so the presenter's callbacks reach it.
        mPresenter.init(this);
    }

    @OnClick({R.id.back, R.id.more})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // Opens the peer's profile menu; when that dialog reports onBlack, the chat
                // closes.
                SkipUtils.showPersonBottomDialog(MyConversationActivity.this, userId, true, new PersonMoreBottomDialog.BlackPersonCallback() {
                    @Override
                    public void onBlack() {
                        finish();
                    }
                });
                break;
        }

    }

    @Override
    public void getPersonDetailSuccess(PersonDetailResponse personInfo) {
        // Sets the title-bar name. The local tv_name declared below is the header's own name view
        // and shadows this field.
        tvName.setText(personInfo.getNickName());
        ShapeableImageView iv = headView.findViewById(R.id.iv);
        TextView tvName = headView.findViewById(R.id.tv_name);
        DrawableTextView tvSexAgeProfessionHeight = headView.findViewById(R.id.tv_sex_age_profession_height);
        DrawableTextView dtAuthentication = headView.findViewById(R.id.dt_authentication);
        MatchHeightListView rlPhotos = headView.findViewById(R.id.rl_photos);

        //基本资料
        ImageLoaderUtil.loadAvatar(this, personInfo.getAvatar(), iv);
        tvName.setText(personInfo.getNickName());
        // A vipStatus of 1 gives a red name and a visible VIP badge; any other value gives dark
        // grey and no badge. List rows use the same colours.
        tvName.setTextColor(personInfo.getVipStatus() == 1? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));
        headView.findViewById(R.id.iv_vip).setVisibility(personInfo.getVipStatus() == 1? android.view.View.VISIBLE : android.view.View.GONE);
        headView.findViewById(R.id.iv_real).setVisibility(personInfo.getRealStatus() == 1?android.view.View.VISIBLE: android.view.View.GONE);
        tvSexAgeProfessionHeight.setLeftDrawable(personInfo.getSex() == 1? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
        // Example: age 25, occupation "Designer" and stature 170 give "25岁｜Designer｜170cm"; a null
        // value prints as "null".
        tvSexAgeProfessionHeight.setText(String.format("%s岁｜%s｜%scm", personInfo.getAge(), personInfo.getOccupation(), personInfo.getStature()));

        List<String> photos = personInfo.getPhotos();
        // With a null or empty list, the photo grid gets no layout manager or adapter.
        if (photos != null && photos.size() > 0) {
            //照片网格
            rlPhotos.setLayoutManager(new GridLayoutManager(this, 5));
            rlPhotos.addItemDecoration(new GridSpacingItemDecoration(5, Resolution.getInstance().dp2px(15f), false));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_conversation_head_photo) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    ImageLoaderUtil.loadImage(mContext, item, holder.getView(R.id.iv));
                }
            };
            adapter.bindToRecyclerView(rlPhotos);
            adapter.setNewData(photos);
        }


        //附加信息
        dtAuthentication.setVisibility(personInfo.getRealStatus() == 1? View.VISIBLE : View.GONE);
        // Tapping anywhere on the header opens the peer's full profile page.
        headView.setOnClickListener(v -> {
            SkipUtils.skipPersonInfoDetail(MyConversationActivity.this, userId);

        });

        // The header is attached before the fragment is committed. Replacing the container means a
        // second call swaps in a new fragment rather than stacking another one.
        conversationFragment = new ConversationFragment();
        conversationFragment.addHeaderView(headView);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();

    }


    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        showToast(errorBean.getMsg());
        // Falls back to a chat without a header, so a failed profile fetch still lets the user
        // talk.
        conversationFragment = new ConversationFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, conversationFragment).commit();
    }

    @Override
    public void targetAccountDestroy() {
        // Deletes the local private conversation with the peer. The screen closes only when the
        // SDK reports true; on false or on error it stays open.
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean){
                    finish();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * No loading indicator is shown for the profile request.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }
}

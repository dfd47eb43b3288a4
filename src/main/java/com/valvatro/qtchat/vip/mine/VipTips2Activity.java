/*
 * Shows the logged-in user's avatar and name above a three-column grid of nine fixed member perks
 * drawn with member_ icons. It also has a back button and a button that opens the VIP payment
 * bottom sheet. initView binds the views with ButterKnife and attaches the grid's adapter to the
 * list. initData fills that adapter with a fresh list, and onClick reacts to the two buttons. A
 * successful payment reported through the sheet's callback closes the screen.
 */
package com.valvatro.qtchat.vip.mine;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.VipTipsEntity;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import io.rong.imkit.picture.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VipTips2Activity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.iv)
    ShapeableImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tips)
    MatchHeightListView tips;
    @BindView(R.id.scroll)
    ScrollView scroll;

    @Override
    protected void initView() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)//必须设置，否者沉浸式会铺满整个屏幕
                .light(true)//或者添加这行(亮色模式，字体灰色)，一般与fitWindow配合使用
                .transparent()//透明背景
                .apply();
        setBaseParentBackground(R.color.c_141517);
        ButterKnife.bind(this);
        hideTitle();
        // Nine entries in three columns give three full rows. The decoration takes the same column
        // count of 3 so its gaps line up with the layout, and dp2px turns the 30 dp gap into
        // pixels.
        tips.setLayoutManager(new GridLayoutManager(this, 3));
        tips.addItemDecoration(new GridSpacingItemDecoration(3, dp2px(30), false));
        // The adapter field already exists when the activity is constructed, so binding it here
        // leaves initData only the job of supplying the data.
        adapter.bindToRecyclerView(tips);
    }

    @Override
    protected void initData() {
        // The avatar is read through getLoginInfo().getUser(), so a stored login user record must
        // already exist when this screen opens.
        ImageLoaderUtil.loadAvatar(this, LoginUserInfo.getLoginInfo().getUser().getAvatar(), iv);
        tvName.setText(LoginUserInfo.getLoginUserName());
        // Entries are built in display order. Each holds an icon resource, a title and a one-line
        // tip, which convert later places into its grid cell.
        List<VipTipsEntity> t = new ArrayList<>();
        t.add(new VipTipsEntity(R.mipmap.member_a, "查看微信", "解锁个人微信"));
        t.add(new VipTipsEntity(R.mipmap.member_b, "查看QQ", "解锁个人QQ"));
        t.add(new VipTipsEntity(R.mipmap.member_c, "谁喜欢我", "解锁谁喜欢我"));
        t.add(new VipTipsEntity(R.mipmap.member_d, "高级筛选", "解除高级筛选"));
        t.add(new VipTipsEntity(R.mipmap.member_e, "身份标识", "彰显贵族身份"));
        t.add(new VipTipsEntity(R.mipmap.member_f, "谁看了你", "查看谁看了你"));
        t.add(new VipTipsEntity(R.mipmap.member_g, "聊天解锁", "解锁聊天功能"));
        t.add(new VipTipsEntity(R.mipmap.member_h, "动态发布", "解锁动态发布"));
        t.add(new VipTipsEntity(R.mipmap.member_j, "优先曝光", "获取更多曝光"));
        // setNewData replaces whatever list the adapter held, so running initData again does not
        // duplicate cells.
        adapter.setNewData(t);
        // Requests a return to the top of the scroll view once the grid has been filled.
        scroll.smoothScrollTo(0, 0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_vip_privilege_2;
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Handles both ButterKnife-wired buttons; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // The sheet keeps this callback. When payment succeeds the activity finishes,
                // returning the user to the screen that opened it.
                VipTipsPayBottomDialog t = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
                    @Override
                    public void paySuccess() {
                        finish();
                    }
                });
                t.show(getSupportFragmentManager(), "show");
                break;
        }
    }

    /**
     * Each cell from item_vip_tips_mine shows the entry's icon on top of its title in one
     * DrawableTextView, with the tip text in a separate TextView.
     */
    private BaseQuickAdapter<VipTipsEntity, BaseViewHolder> adapter = new BaseQuickAdapter<VipTipsEntity, BaseViewHolder>(R.layout.item_vip_tips_mine) {
        @Override
        protected void convert(BaseViewHolder helper, VipTipsEntity item) {
            DrawableTextView dt = helper.getView(R.id.dt);
            TextView tv_tip = helper.getView(R.id.tv_tip);
            dt.setTopDrawable(item.getImgId());
            dt.setText(item.getName());
            tv_tip.setText(item.getTips());
        }
    };

}

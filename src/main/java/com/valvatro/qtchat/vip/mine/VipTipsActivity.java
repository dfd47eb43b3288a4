/*
 * Shows the logged-in user's avatar, name and VIP expiry over a three-column grid of nine member
 * perks drawn with open_ icons, plus a back button and a button that opens the payment sheet.
 * initView binds views and attaches the adapter, and initData fills the header and the grid. The
 * expiry label is set twice in initData: first from the stored login user's date, then from the
 * status object, if the launching Intent carries a "vip" extra. A successful payment reported by
 * the sheet closes the screen.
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
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import io.rong.imkit.picture.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VipTipsActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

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
    /**
     * Status passed by the caller under the "vip" extra. It stays null when no extra is sent, and
     * then the login record's date remains on screen.
     */
    private GetPersonStatusResponse vipStatus;

    @Override
    protected void initView() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)//必须设置，否者沉浸式会铺满整个屏幕
                .light(true)//或者添加这行(亮色模式，字体灰色)，一般与fitWindow配合使用
                .transparent()//透明背景
                .apply();
        setBaseParentBackground(R.color.c_141517);
        // Must run before the views are used below, since every @BindView field is null until
        // then.
        ButterKnife.bind(this);
        hideTitle();
        // Three columns for nine entries gives three rows of three; the decoration uses the same
        // column count with a 30 dp gap converted to pixels.
        tips.setLayoutManager(new GridLayoutManager(this, 3));
        tips.addItemDecoration(new GridSpacingItemDecoration(3, dp2px(30), false));
        adapter.bindToRecyclerView(tips);
    }

    @Override
    protected void initData() {
        // Relies on a stored login user record being present, as both the avatar and the default
        // expiry come from getUser().
        ImageLoaderUtil.loadAvatar(this, LoginUserInfo.getLoginInfo().getUser().getAvatar(), iv);
        tvName.setText(LoginUserInfo.getLoginUserName());
        // Default expiry text taken as-is from the cached login user, without a suffix; it is
        // replaced below when a status extra exists.
        tvTime.setText(LoginUserInfo.getLoginInfo().getUser().getVipDate());

        List<VipTipsEntity> t = new ArrayList<>();
        t.add(new VipTipsEntity(R.mipmap.open_a, "查看微信", "解锁个人微信"));
        t.add(new VipTipsEntity(R.mipmap.open_b, "查看QQ", "解锁个人QQ"));
        t.add(new VipTipsEntity(R.mipmap.open_c, "谁喜欢我", "解锁谁喜欢我"));
        t.add(new VipTipsEntity(R.mipmap.open_d, "高级筛选", "解除高级筛选"));
        t.add(new VipTipsEntity(R.mipmap.open_e, "身份标识", "彰显贵族身份"));
        t.add(new VipTipsEntity(R.mipmap.open_f, "谁看了你", "查看谁访问了你"));
        t.add(new VipTipsEntity(R.mipmap.open_g, "聊天解锁", "解锁聊天功能"));
        t.add(new VipTipsEntity(R.mipmap.open_h, "动态发布", "解锁动态发布"));
        t.add(new VipTipsEntity(R.mipmap.open_j, "优先曝光", "获取更多曝光"));
        // setNewData swaps in this list whole, so repeated calls do not stack duplicate cells.
        adapter.setNewData(t);
        scroll.smoothScrollTo(0, 0);
        // getSerializableExtra gives null when no "vip" extra was put, which the check below
        // handles; an extra of any other type would make the cast throw ClassCastException.
        vipStatus = (GetPersonStatusResponse) getIntent().getSerializableExtra("vip");
        if (vipStatus!=null){
            // For a date string D from the status object, the label reads D followed by 到期.
            tvTime.setText(vipStatus.getVipDate()+"到期");
        }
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
        return R.layout.activity_vip_privilege;
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // On paySuccess the activity finishes, so a completed purchase takes the user back
                // to the screen that opened this one.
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
     * Each cell puts the entry's icon above its title in the DrawableTextView and the tip line in
     * tv_tip.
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

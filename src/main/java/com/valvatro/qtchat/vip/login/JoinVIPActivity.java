/*
 * Shows the VIP purchase screen: initData asks the presenter for page data, and findNormalSuccess
 * fills in the background image, title and price texts and schedules a repeating scroll of
 * avatar-and-text entries in the DanmakuView. Tapping the join button opens a payment bottom
 * sheet. Its success callback sets payVipSuccess, shows the loading popup and uploads the
 * location, after which the presenter fetches a chat token and getSealTokenSuccess connects RongIM
 * and opens MainActivity. A failed upload or connection returns to LoginActivity after 800 ms.
 * Leaving without a successful payment clears the stored login info in onStop.
 */
package com.valvatro.qtchat.vip.login;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.response.FindNormalResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.widget.CustomSpan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class JoinVIPActivity extends BaseActivity<JoinVipPresenter> implements JoinVipContacts.View {

    @BindView(R.id.cl_parent)
    ImageView clParent;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.tv_vip_price_info)
    TextView tvVipPriceInfo;
    @BindView(R.id.dmView)
    DanmakuView dmView;
    @BindView(R.id.tv_day_price)
    TextView tvDayPrice;

    /**
     * Null until initDanMu runs; its danmaku factory creates every entry added in
     * addDanmaKuShowTextAndImage.
     */
    private DanmakuContext mContext;
    private BaseDanmakuParser mParser;
    private boolean payVipSuccess;//是否支付会员成功
    /**
     * Built in initView, shown while the location upload and chat login run, and dismissed in
     * onStop.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void initView() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)//开启fitWindow,并且色值透明
                .light(true)
                .transparent()
                .apply();
        hideTitle();

        // Binding must come before initDanMu, which reads dmView; unbound, dmView is null and all
        // danmaku setup is skipped by its null check.
        ButterKnife.bind(this);
        initDanMu();
        loadingPopup = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("");
    }

    @OnClick({R.id.ll_join_vip})
    public void onViewClicked() {

        VipTipsPayBottomDialog vipTipsPayBottomDialog = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
            @Override
            public void paySuccess() {
                // Set before the upload starts, so onStop keeps the login info once the flow moves
                // on to another activity.
                payVipSuccess = true;
                getLocationLoginIM();
            }
        });

        vipTipsPayBottomDialog.show(getSupportFragmentManager(), "show");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a prepared view is paused or resumed; before prepare completes nothing is playing.
        if (dmView != null && dmView.isPrepared()) {
            dmView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dmView != null && dmView.isPrepared() && dmView.isPaused()) {
            dmView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!payVipSuccess) {
            //当用户支付时退出，或者支付失败时退出，就清除缓存
            LoginUserInfo.clearLoginInfo();
        }

        // Dismissed here so the popup does not stay attached when the screen leaves the
        // foreground.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field lets onPause, onResume and the Glide callback see that the view is
        // gone.
        if (dmView != null) {
            dmView.release();
            dmView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view is released as soon as back is handled, so onDestroy later finds null and does
        // nothing more.
        if (dmView != null) {
            dmView.release();
            dmView = null;
        }
    }

    private void getLocationLoginIM() {
        // The isShow check keeps a second paySuccess call from showing the popup again.
        if (loadingPopup != null && !loadingPopup.isShow()) {
            loadingPopup.show();
        }
        LocationUtils.getLocationThenUpload(this, new LocationUtils.UploadLocationCallBack() {

            @Override
            public void onUploadSuccess() {
                //上传位置信息成功，请求登录会话
                mPresenter.getSealToken();
            }

            @Override
            public void onUploadFailed() {
                // Delayed by 800 ms through the ll_root view's message queue before returning to
                // login.
                findViewById(R.id.ll_root).postDelayed(() -> {
                    startActivity(new Intent(JoinVIPActivity.this, LoginActivity.class));
                    finish();
                }, 800);
            }
        });

    }


    private void initDanMu() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // True for all four scroll and fixed types; the map goes to preventOverlapping below.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        // BackgroundCacheStuffer leaves drawStroke empty, so the stroke style set here draws no
        // outline and the text sits on its dark rounded background instead.
        mContext = DanmakuContext.create();
        // 设置弹幕样式
        mContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).
                setDuplicateMergingEnabled(false).
                setScrollSpeedFactor(2.5f).
                setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter). // 绘制背景使用BackgroundCacheStuffer
                setMaximumLines(maxLinesPair).
                preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);

        if (dmView != null) {
            //设置解析器
            mParser = new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
            // Set before prepare so that prepared() arrives and starts playback; the other
            // callbacks only log under the DFM tag.
            dmView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                    Log.d("DFM", "updateTimer" + timer);
                }

                @Override
                public void drawingFinished() {
                    Log.d("DFM", "drawingFinished");
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    Log.d("DFM", "danmakuShown(): text=" + danmaku.text);
                }

                @Override
                public void prepared() {
                    dmView.start();
                }
            });

            dmView.prepare(mParser, mContext);
            dmView.showFPS(false);
            dmView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this is already set when
     * initDanMu passes it to setCacheStuffer; both hooks do nothing.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }
    };

    /**
     * Draws each entry over a rounded, semi-transparent black box with no text outline; the single
     * Paint is reused for every background.
     */
    private static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer去实现⾃⼰的样式

        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Set before super.measure so the measured width and height include it; this replaces
            // the 8 dp padding set in addDanmaKuShowTextAndImage.
            danmaku.padding = Resolution.getInstance().dp2px(5);  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // 禁用描边绘制

        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // ARGB 0x88000000 is black with alpha 0x88; the rectangle is inset 2 px on every side
            // and drawn with 25 dp corner radii.
            paint.setColor(0x88000000);
            canvas.drawRoundRect(new RectF(left + 2, top + 2, left + danmaku.paintWidth - 2, top + danmaku.paintHeight - 2), Resolution.getInstance().dp2px(25), Resolution.getInstance().dp2px(25), paint);
        }
    }

    /**
     * Milliseconds between the start times of consecutive entries.
     */
    private long timeSpace = 800;

    @Override
    protected void initData() {
        // The result arrives in findNormalSuccess.
        mPresenter.findNormal();
    }

    @Override
    public void findNormalSuccess(FindNormalResponse response) {

        List<FindNormalResponse.ListDTO> tempLists = new ArrayList<>();
        tempLists.addAll(response.getList());
        // An empty list adds nothing; otherwise the whole list is appended again until there are
        // at least 100 entries, e.g. 30 items grow to 60, 90, then 120.
        if (tempLists.size() > 0) {
            while (tempLists.size() < 100) {
                tempLists.addAll(response.getList());
            }

            for (int i = 0; i < tempLists.size(); i++) {
                addDanmaKuShowTextAndImage(false, tempLists.get(i), i);
            }
        }

        // The title is replaced only when the response gives a non-empty one; otherwise the
        // layout's text stays.
        ImageLoaderUtil.loadImage(JoinVIPActivity.this, response.getVipPicUrl(), clParent);
        if (!TextUtils.isEmpty(response.getPayTitle())) {
            t1.setText(response.getPayTitle());
        }

        FindNormalResponse.AppVipProductDTO appVipProduct = response.getAppVipProduct();
        if (appVipProduct != null) {
            // The two nested big tags enlarge the sell price relative to the surrounding text.
            tvVipPriceInfo.setText(Html.fromHtml(String.format("限时特惠¥<font><big><big>%s</big></big></font>(一个月)", appVipProduct.getSellPrice())));
            tvDayPrice.setText(String.format("约¥%s/%s", appVipProduct.getAmountPrice(), appVipProduct.getShowOaType()));
        }
    }

    /**
     * time is the entry's index in the list and sets its start offset; every caller here passes
     * islive as false.
     */
    private void addDanmaKuShowTextAndImage(boolean islive, FindNormalResponse.ListDTO listDTO, int time) {
        // 使用Glide加载圆形头像
        Glide.with(JoinVIPActivity.this)
                .load(listDTO.getAvatar() + MyApplication.getInstance().getResUrlKey())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Drawable>(35, 35) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                        // dmView is gone once the user has left with back.
                        if (danmaku != null && dmView != null) {
                            // Glide requests a 35 by 35 image, but the drawable's bounds are set
                            // to 35 dp so the avatar scales with screen density.
                            drawable.setBounds(0, 0, dp2px(35), dp2px(35));
                            danmaku.text = createSpannable(drawable, listDTO);
                            danmaku.padding = Resolution.getInstance().dp2px(8);
                            danmaku.priority = 0;
                            danmaku.isLive = islive;
                            // Offset from the view's time when the image arrives, not when it was
                            // requested; e.g. index 3 starts 3 × 800 = 2400 ms later.
                            danmaku.setTime(dmView.getCurrentTime() + time * timeSpace);
                            danmaku.textSize = dp2px(14);
                            danmaku.textColor = Color.WHITE;
                            danmaku.textShadowColor = 0;
                            dmView.addDanmaku(danmaku);
                        }
                    }
                });

    }

    //图文混排
    private SpannableStringBuilder createSpannable(Drawable drawable, FindNormalResponse.ListDTO listDTO) {
        // The span covers the whole initial text, from 0 to its length, and draws the avatar
        // drawable there.
        String text = "bit";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        CustomSpan span = new CustomSpan(drawable);
        spannableStringBuilder.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended after the span; with SPAN_INCLUSIVE_EXCLUSIVE, text added at the span's end
        // stays outside it, so the details render as plain text.
        spannableStringBuilder.append(String.format(" %s 来自%s，%s岁，加入了社区", listDTO.getNickName(), listDTO.getCity(), listDTO.getAge()));
        return spannableStringBuilder;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_join_vip;
    }

    @Override
    protected void initPresenter() {
        // Hands this activity to the presenter, whose results reach it through mView.
        mPresenter.init(this);
    }

    @Override
    public void getSealTokenSuccess(String sealToken) {
        // The token comes from JoinVipPresenter.getSealToken, which runs only after a successful
        // location upload.
        RongIM.connect(sealToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                if (!RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code)) {
                    ToastUtils.showToast(JoinVIPActivity.this, "连接聊天服务器失败");
                }
            }

            @Override
            public void onSuccess(String s) {
                //支付成功并连接IM，进入应用首页
                toHome();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                // Any other error sends the user back to login, as a failed location upload does.
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    //连接已存在，按连接成功处理
                    onSuccess("onSuccess");
                } else {
                    findViewById(R.id.ll_root).postDelayed(() -> {
                        startActivity(new Intent(JoinVIPActivity.this, LoginActivity.class));
                        finish();
                    }, 800);
                }
            }
        });
    }

    /**
     * Finishing this screen keeps back navigation from returning to the purchase page.
     */
    private void toHome() {
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * The BaseView loading and error hooks are left empty; this screen uses its own loadingPopup
     * instead.
     */
    @Override
    public void showLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean error) {

    }
}

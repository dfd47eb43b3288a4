/*
 * Shows a bottom-sheet dialog that advertises VIP benefits in a paged list, loads purchasable
 * plans through VipProductPresenter and lets the user pay with WeChat or Alipay. A first tap on
 * the main button swaps the benefit list for the payment selector. A second tap places an order
 * for the selected plan with the checked method. Alipay runs on a worker thread and reports
 * through mHandler, while the WeChat outcome arrives as a PayResp event. Both success paths call
 * PayCallback.paySuccess and set isPaySuccess, and dismissal notifies the callback's onDismiss.
 */
package com.valvatro.qtchat.vip.TipBottomDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseBottomDialogFragment;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.base.widget.DrawableRadioButtonWH;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.LinePagerIndicatorDecoration;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.VipTipRecycleAdapter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.model.entity.VipTipsEntity;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.model.response.VipProductResponse;
import com.valvatro.qtchat.model.response.WXPayResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipTipsPayBottomDialog extends BaseBottomDialogFragment<VipProductPresenter> implements VipProductContacts.View {
    /**
     * Message what-codes matched in mHandler: 1 selects the pay-result branch and 2 the
     * auth-result branch.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Optional: every use is null-checked, so a null callback just skips the success and dismiss
     * notifications.
     */
    private PayCallback payCallback;

    public interface PayCallback {
        /**
         * By default a successful payment posts PersonInfoUpdateEvent; an override replaces that
         * unless it posts the event itself.
         */
        default void paySuccess() {
            EventBus.getDefault().post(new PersonInfoUpdateEvent());
        }

        default void onDismiss() {
        }
    }

    public VipTipsPayBottomDialog(PayCallback payCallback2) {
        this.payCallback = payCallback2;
    }

    /**
     * Binds one plan per grid cell and keeps a single selection. selectItem is compared by
     * reference, and a checkbox tap stores its item and rebinds every row, so only that row stays
     * checked. getSelectItem returns null until a tap or a three-item load selects a plan.
     */
    class ProductAdapter extends BaseQuickAdapter<VipProductResponse, BaseViewHolder> {
        private VipProductResponse selectItem;

        public VipProductResponse getSelectItem() {
            return this.selectItem;
        }

        public ProductAdapter() {
            super(R.layout.item_vip_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VipProductResponse item) {
            TextView tv1 = helper.getView(R.id.tv_combo_1);
            TextView tv2 = helper.getView(R.id.tv_price_1);
            TextView tv3 = helper.getView(R.id.tv_combo_tips_1);
            ImageView imageView = helper.getView(R.id.iv_tips);
            // productType must be non-null, because switching on a null String throws
            // NullPointerException. An unknown type sets no text or badge, so the recycled row
            // keeps what it showed before.
            String productType = item.getProductType();
            switch (productType) {
                case "season":
                    tv1.setText("包季");
                    tv2.setText(item.getSellPrice() + "¥/季");
                    // The per-month figure prints as a Double, so an amount price of 33 shows as
                    // 折合33.0¥/月.
                    tv3.setText(String.format("折合%s¥/月", Double.valueOf(item.getAmountPrice())));
                    imageView.setBackgroundResource(R.mipmap.ic_vip_mark_a);
                    break;
                case "all":
                    tv1.setText("终身购买");
                    tv2.setText(item.getSellPrice() + "¥");
                    tv3.setText("永久享受");
                    imageView.setBackgroundResource(R.mipmap.ic_vip_mark_c);
                    break;
                case "month":
                    tv1.setText("包月");
                    tv2.setText(item.getSellPrice() + "¥/月");
                    tv3.setText(String.format("原价%s¥/月", Double.valueOf(item.getOriginalPrice())));
                    imageView.setBackgroundResource(R.mipmap.ic_vip_mark_b);
                    break;
                default:
                    break;
            }
            CheckBox checkBox = helper.getView(R.id.rb_1);
            boolean checked = true;
            // Reference comparison: after a reload, an old selection matches none of the new
            // objects unless setNewData picks the middle one.
            if (item != this.selectItem) {
                checked = false;
            }
            checkBox.setChecked(checked);
            checkBox.setOnClickListener(v -> {
                if (this.selectItem != item) {
                    this.selectItem = item;
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public void setNewData(List<VipProductResponse> data) {
            // with three products the middle one is selected by default
            if (data != null && data.size() == 3) {
                this.selectItem = data.get(1);
            }
            // With any other size, selectItem keeps its previous object, which is null on the
            // first load, so payment waits for a tap.
            super.setNewData(data);
        }
    }

    @Override
    protected void initPresenter() {
        ((VipProductPresenter) this.mPresenter).init(this);
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.dialog_bottom_vip_tips;
    }

    @Override
    protected void initView() {
        // onEvent only receives PayResp posts while the dialog is registered on EventBus.
        setOpenEventBus(true);
        // Binding must come first, since every view field used below is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, this.mRootView);
        this.vpVipTips.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A horizontal list with a snap helper pages the benefit cards one at a time.
        new PagerSnapHelper().attachToRecyclerView(this.vpVipTips);
        this.vipTipAdapter = new VipTipRecycleAdapter();
        this.vipTipAdapter.bindToRecyclerView(this.vpVipTips);
        this.vpVipTips.addItemDecoration(new LinePagerIndicatorDecoration());
        // Three columns, so a three-plan response fills one row.
        this.rlProduct.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.rlProduct.addItemDecoration(new GridSpacingItemDecoration(3, Resolution.getInstance().dp2px(15.0f), false));
        this.productAdapter = new ProductAdapter();
        this.productAdapter.bindToRecyclerView(this.rlProduct);
    }

    @Override
    protected void initData() {
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_a, "解锁查看微信", "查看对方微信，深入了解"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_b, "解锁谁喜欢了你", "查看谁喜欢了你"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_c, "解锁谁看了你", "查看谁看了你"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_d, "解锁高级筛选", "男神/女神随意筛选"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_e, "推荐优先曝光", "推荐优先展示，获取更多曝光"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_f, "聊天解锁", "与附近推荐男神/女神畅所欲言"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_g, "名字/身份标识", "彰显贵族身份"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_h, "解锁动态发布", "发布动态让男神/女神更了解你"));
        this.vipTipsEntities.add(new VipTipsEntity(R.mipmap.ic_vip_popup_j, "解锁QQ", "查看对方QQ号，深入了解"));
        this.vipTipAdapter.setNewData(this.vipTipsEntities);
        // Plans load asynchronously and reach productAdapter through getVipProductSuccess.
        this.mPresenter.getVipProduct();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void fragmentInVisible() {
    }

    @OnClick({R.id.btn_dismiss, R.id.btn_get_vip})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The main button works in two stages keyed on isShowPay: the first tap only reveals the
        // payment selector and relabels the button, and later taps place an order. Nothing is sent
        // if no plan is selected or neither payment option is checked, and WeChat is used if both
        // report checked.
        if (id != R.id.btn_dismiss) {
            if (id == R.id.btn_get_vip) {
                if (this.isShowPay) {
                    VipProductResponse response = this.productAdapter.getSelectItem();
                    if (response != null) {
                        if (this.rbWx.isChecked()) {
                            this.mPresenter.getWXOrder("" + response.getId());
                        } else if (this.rbZfb.isChecked()) {
                            this.mPresenter.getZFBOrder("" + response.getId());
                        }
                    }
                } else {
                    showPaySelectUI();
                    this.isShowPay = true;
                    this.btnGetVip.setText("立即支付");
                }
            }
        } else {
            dismiss();
        }
    }

    private void showPaySelectUI() {
        // 8 and 0 are View.GONE and View.VISIBLE: the benefit list leaves the layout and the
        // payment panel appears.
        this.vpVipTips.setVisibility(8);
        this.llPay.setVisibility(0);
    }

    @Override
    public void showLoading(String msg) {
        // Each call builds a new popup and overwrites loadingPopup, so onDismiss can close only
        // the latest one; back presses do not close it.
        this.loadingPopup = (LoadingPopupView) new XPopup.Builder(getActivity()).dismissOnBackPressed(false).isLightNavigationBar(true).isViewMode(true).asLoading(msg).show();
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
    }

    @Override
    public void getVipProductSuccess(List<VipProductResponse> vipProductResponses) {
        this.productAdapter.setNewData(vipProductResponses);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The loading popup is closed before the fragment dismisses, and the callback hears
        // onDismiss last, when isShowing already reads false.
        this.isShowing = false;
        LoadingPopupView loadingPopupView = this.loadingPopup;
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        super.onDismiss(dialog);
        PayCallback payCallback2 = this.payCallback;
        if (payCallback2 != null) {
            payCallback2.onDismiss();
        }
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Single confirm button; the dismiss listener may be null.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton("确定", null).setOnDismissListener(onDismiss).show();
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the user returns from the Alipay flow. An Alipay success only sets
        // isPaySuccess, so the dialog closes here; otherwise the bottom-sheet container gets the
        // rounded white top background.
        this.isShowing = true;
        if (this.isPaySuccess) {
            dismiss();
        } else if (getDialog() != null) {
            getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackground(getActivity().getDrawable(R.drawable.bg_shape_ffffff_top_25));
        }
    }

    @Override
    public void getZFBOrderSuccess(String orderInfo) {
        // the Alipay SDK call blocks, so it runs off the main thread and reports back via mHandler
        new Thread(() -> {
            // The result map is logged and forwarded unchanged as msg.obj, and what = 1 routes it
            // to the pay-result branch of mHandler.
            Map<String, String> result = new PayTask(getActivity()).payV2(orderInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            this.mHandler.sendMessage(msg);
        }).start();
    }

    @Override
    public void getWXOrderSuccess(WXPayResponse wxPayResponse) {
        // Copies the prepay fields from the server response one to one into a PayReq and sends it
        // through the app-wide WeChat API; the outcome comes back later as a PayResp handled by
        // onEvent.
        PayReq request = new PayReq();
        request.appId = wxPayResponse.getAppId();
        request.partnerId = wxPayResponse.getPartnerId();
        request.prepayId = wxPayResponse.getPrepayId();
        request.packageValue = wxPayResponse.getPackageX();
        request.nonceStr = wxPayResponse.getNonceStr();
        request.timeStamp = wxPayResponse.getTimeStamp();
        request.sign = wxPayResponse.getSign();
        MyApplication.mWxApi.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResp resp) {
        // -2 and -1 both close the dialog with no callback, 0 reports success, sets isPaySuccess
        // and closes, and any other code leaves the dialog open.
        int i = resp.errCode;
        if (i == -2) {
            dismiss();
        } else if (i == -1) {
            dismiss();
        } else if (i == 0) {
            PayCallback payCallback2 = this.payCallback;
            if (payCallback2 != null) {
                payCallback2.paySuccess();
            }
            this.isPaySuccess = true;
            dismiss();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the dialog is being constructed, so it
     * uses that thread's Looper and handleMessage runs there, not on the Alipay worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                // "9000" is Alipay's success status
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // Success does not dismiss here; isPaySuccess makes the next onResume close
                    // the dialog.
                    ToastUtils.showToast(VipTipsPayBottomDialog.this.getActivity(), "支付成功");
                    if (VipTipsPayBottomDialog.this.payCallback != null) {
                        VipTipsPayBottomDialog.this.payCallback.paySuccess();
                    }
                    VipTipsPayBottomDialog.this.isPaySuccess = true;
                } else {
                    VipTipsPayBottomDialog.showAlert(VipTipsPayBottomDialog.this.getActivity(), "支付失败：" + payResult.getMemo());
                }
            } else if (msg.what == 2) {
                // Both outcomes show an alert, and the success alert needs both the status and the
                // result code to match.
                AuthResult authResult = new AuthResult((Map) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    VipTipsPayBottomDialog.showAlert(VipTipsPayBottomDialog.this.getActivity(), "授权成功：" + authResult);
                    return;
                }
                VipTipsPayBottomDialog.showAlert(VipTipsPayBottomDialog.this.getActivity(), "授权失败" + authResult);
            }
        }
    };

    /**
     * Set by either payment path on success and checked in onResume to close the dialog.
     */
    private boolean isPaySuccess;

    /**
     * False until the first main-button tap switches to the payment selector; no code sets it back
     * to false.
     */
    private boolean isShowPay;
    /**
     * True from onResume until onDismiss; read through isShowing().
     */
    private boolean isShowing;
    @BindView(R.id.btn_get_vip)
    TextView btnGetVip;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    private LoadingPopupView loadingPopup;
    private ProductAdapter productAdapter;
    @BindView(R.id.rb_wx)
    DrawableRadioButtonWH rbWx;
    @BindView(R.id.rb_zfb)
    DrawableRadioButtonWH rbZfb;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rl_product)
    RecyclerView rlProduct;
    private VipTipRecycleAdapter vipTipAdapter;
    @BindView(R.id.vp_vip_tips)
    RecyclerView vpVipTips;
    /**
     * Benefit cards filled in initData and shown by vipTipAdapter.
     */
    private List<VipTipsEntity> vipTipsEntities = new ArrayList<>();
}

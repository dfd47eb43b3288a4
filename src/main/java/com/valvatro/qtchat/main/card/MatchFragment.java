/*
 * Shows match candidates as a swipeable card stack. initData asks for VIP status, and getVipStatus
 * then builds the card settings, swipe listener, layout manager and adapter over the shared list,
 * resets pageNo to 1 and requests the first page. matchListSuccess replaces the list or appends to
 * it. VIP users get the next page when they swipe out the middle card of the latest page. Non-VIP
 * users get one page; when it runs out, the pay type may open a VIP page, and an OK result there
 * restarts the flow through isVip.
 */
package com.valvatro.qtchat.main.card;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.mine.relation.fans.FansActivity;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MatchListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.vip.mine.VipTips2Activity;
import com.valvatro.qtchat.vip.mine.VipTipsActivity;
import com.lin.cardlib.CardLayoutManager;
import com.lin.cardlib.CardSetting;
import com.lin.cardlib.CardTouchHelperCallback;
import com.lin.cardlib.OnSwipeCardListener;
import com.lin.cardlib.utils.ReItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseFragment<MatchPresenter> implements MatchContacts.View {
    /**
     * Shared by reference with CardTouchHelperCallback and CardAdapter, so it is cleared and
     * refilled in place, and each change is followed by notifyDataSetChanged.
     */
    private List<MatchListResponse> list = new ArrayList<>();
    private CardAdapter cardAdapter;
    private RecyclerView rlCards;
    private View loadingView;
    private View emptyView;
    private GetPersonStatusResponse mVipStatus;

    /***是不是需要vip才能继续获得更多推荐列表*/
    private boolean needGetVip;
    /**
     * Last card of the first page, set only for non-VIP users so onSwipedClear can put it back as
     * the single remaining card.
     */
    private MatchListResponse lastData;
    /**
     * Request code checked in onActivityResult for the VIP page opened by getUserPayTypeResult.
     */
    private final int GET_VIP = 0x111;
    /**
     * Middle item of the latest page; swiping it out requests the next page. Example: a page of 10
     * gives index 5, the sixth card.
     */
    private MatchListResponse loadMoreTag;
    /**
     * Reset to 1 each time getVipStatus rebuilds the stack, and incremented before each load-more
     * request.
     */
    private int pageNo = 1;


    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_card_like_me;
    }

    @Override
    protected void initView() {
        rlCards = mRootView.findViewById(R.id.rl_cards);
        loadingView = mRootView.findViewById(R.id.view_loading);
        emptyView = mRootView.findViewById(R.id.view_empty);
    }

    @Override
    protected void initData() {
        // Status must come first, because getVipStatus creates cardAdapter and only then requests
        // the first page, so matchListSuccess runs after the adapter exists.
        mPresenter.isVip(LoginUserInfo.getLoginUserId());
    }

    @Override
    protected void initEvent() {
        mRootView.findViewById(R.id.btn_who_like_me).setOnClickListener(v -> {
            //谁喜欢我
            startActivity(new Intent(getActivity(), FansActivity.class));
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean msg) {

    }

    @Override
    public void matchListSuccess(List<MatchListResponse> users) {
        // The first page replaces the list and drives the loading and empty views; later pages
        // only append.
        if (pageNo == 1) {
            loadingView.setVisibility(View.GONE);
            list.clear();
            list.addAll(users);
            cardAdapter.notifyDataSetChanged();
            if (needGetVip && list.size() > 0) {
                lastData = list.get(list.size() - 1);
            }
            if (users == null || users.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // A page of one item gives 0, so loadMoreTag keeps the item from the previous page.
            int tag = users.size() / 2;
            if (tag != 0) {
                loadMoreTag = users.get(tag);
            }
        } else {
            list.addAll(users);
            cardAdapter.notifyDataSetChanged();
            int tag = users.size() / 2;
            if (tag != 0) {
                loadMoreTag = users.get(tag);
            }
        }
    }

    @Override
    public void matchListFailed() {
        // Only a failed first page changes the views; a failed later page keeps the current cards,
        // and pageNo stays at the failed page.
        if (pageNo == 1) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void getVipStatus(GetPersonStatusResponse getPersonStatusResponse) {
        mVipStatus = getPersonStatusResponse;
        // Any status other than 1 means VIP is needed, which turns off card looping, shows the
        // count badge and enables the limit handling in onSwipedClear.
        needGetVip = getPersonStatusResponse.getVipStatus() == 1? false : true;

        CardSetting cardSetting = new CardSetting() {
            @Override
            public boolean isLoopCard() {
                // Reads the field at call time, so it follows the value set above.
                return !needGetVip;
            }

            @Override
            public int couldSwipeOutDirection() {
                return 12;
            }

            @Override
            public int getSwipeDirection() {
                return 12;
            }
        };


        cardSetting.setSwipeListener(new OnSwipeCardListener<MatchListResponse>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction) {
                switch (direction) {
                    case 1:
                        Log.e("aaa", "swiping direction=up");
                        break;
                    case 2:
                        Log.e("aaa", "swiping direction=down");
                        break;
                }
            }

            @Override
            public void onSwipedOut(RecyclerView.ViewHolder viewHolder, MatchListResponse item, int direction) {
                if (direction == 8 && item != null) {
                    //表示右滑
                    SkipUtils.likeAccost(getActivity(), item.getUserId());
                }
                // Load-more is skipped for non-VIP users, who only see the first page; the tagged
                // card is matched with equals when it leaves the stack.
                if (!needGetVip) {
                    if (loadMoreTag != null && loadMoreTag.equals(item)) {
                        pageNo++;
                        mPresenter.matchList(pageNo);
                    }
                }

            }

            @Override
            public void onSwipedClear() {
                // For non-VIP users an empty stack means the page is used up. lastData is put back
                // as the only card, then the pay type decides whether the VIP page opens.
                if (needGetVip) {
                    showToast("您的匹配次数已经耗尽，请开通VIP敬享无尽缘分～");
                    if (lastData != null) {
                        list.clear();
                        list.add(lastData);
                        cardAdapter.notifyDataSetChanged();
                    }
                    //只有未开通vip才需要判断，是不是仅仅需要vip才能查看更多
                    mPresenter.getUserPayType();
                }
            }
        });
        // Cleared before the callback and adapter take the same list, so cards from an earlier
        // status check do not remain; the reset pageNo makes the first page replace it.
        list.clear();
        CardTouchHelperCallback cardCallback = new CardTouchHelperCallback<>(rlCards, list,cardSetting);
        ReItemTouchHelper cardItemTouchHelper = new ReItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager =new CardLayoutManager(cardItemTouchHelper,cardSetting);
        rlCards.setLayoutManager(cardLayoutManager);
        cardAdapter = new CardAdapter(list);
        cardAdapter.bindToRecyclerView(rlCards);
        pageNo = 1;
        mPresenter.matchList(pageNo);
    }

    @Override
    public void getUserPayTypeResult(boolean needPayVip) {
        // The VIP page is chosen by the current status, and the status object is passed as the
        // "vip" extra.
        if (needPayVip) {
            Intent intent = new Intent();
            if (mVipStatus.getVipStatus() == 1) {
                intent.setClass(getActivity(), VipTipsActivity.class);
            } else {
                intent.setClass(getActivity(), VipTips2Activity.class);
            }
            intent.putExtra("vip", mVipStatus);
            startActivityForResult(intent, GET_VIP);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful VIP page result re-runs isVip, which rebuilds the whole stack from page 1
        // with the new status.
        if (requestCode == GET_VIP && resultCode == getActivity().RESULT_OK) {
            mPresenter.isVip(LoginUserInfo.getLoginUserId());
        }
    }

    /**
     * Binds each match to a card over the fragment's list, and reads needGetVip from the fragment
     * at bind time.
     */
    class CardAdapter extends BaseQuickAdapter<MatchListResponse, BaseViewHolder> {
        public CardAdapter(List<MatchListResponse> data) {
            super(R.layout.item_card_like_me, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchListResponse item) {
            final ImageView iv = helper.getView(R.id.iv);
            ImageLoaderUtil.loadImage(mContext, item.getAvatar(), iv);
            final ImageView iv_top = helper.getView(R.id.iv_top);
            ImageLoaderUtil.loadBlurAvatarCard(mContext, item.getAvatar(), iv_top);
            final ImageView iv_bottom = helper.getView(R.id.iv_bottom);
            ImageLoaderUtil.loadBlurAvatarCard(mContext, item.getAvatar(), iv_bottom);
            helper.setText(R.id.tv_name, item.getNickName()).setText(R.id.tv_info, String.format("%s | %s | %s", "城市", item.getAge() + "岁", item.getOccupation()))
                    .setText(R.id.tv_signature, item.getSignature());
            // A null talkStatus is sent as 1; any other value must parse as an integer.
            helper.getView(R.id.btn_chat).setOnClickListener(v -> {
                //搭讪操作
                SkipUtils.skipAccost(mContext, item.getUserId(), item.getSex(),Integer.parseInt(item.getTalkStatus() == null ? "1" : item.getTalkStatus().toString()),null);
            });
            if (needGetVip) {
                helper.setGone(R.id.cl_top_right, true);
                // The badge counts cards from this one to the end: with 10 cards, the card at
                // position 3 shows 7.
                helper.setText(R.id.tv_count, String.valueOf(getData().size() - helper.getAbsoluteAdapterPosition()));
            }else{
                helper.setGone(R.id.cl_top_right, false);
            }
        }
    }

}

package com.valvatro.qtchat.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.main.card.MatchFragment;
import com.valvatro.qtchat.main.chat.ChatFragment;
import com.valvatro.qtchat.main.chat.notification.comment.CommentNotifyActivity;
import com.valvatro.qtchat.main.chat.notification.praise.PraiseNotifyActivity;
import com.valvatro.qtchat.main.dynamic.DynamicFragment;
import com.valvatro.qtchat.main.home.HomeFragment;
import com.valvatro.qtchat.main.mine.MineFragment;
import com.valvatro.qtchat.main.mine.relation.fans.FansActivity;
import com.valvatro.qtchat.model.event.CleanConversationEvent;
import com.valvatro.qtchat.widget.ReleaseDynamicDialog;
import com.google.android.material.tabs.TabLayout;
import com.youngfeng.snake.annotations.EnableDragToClose;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 主页
 *
 *
 */
@EnableDragToClose(false)
public class MainActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.tabview)
    TabLayout tabview;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    @BindView(R.id.btn_release)
    TextView btnRelease;

    private final int[] tableImage = {R.drawable.select_home, R.drawable.select_dynamic, R.mipmap.ic_card_matching, R.drawable.select_chat, R.drawable.select_mine};
    private final String[] tableText = {"首页", "动态", "    ", "聊天", "我的"};
    private final Fragment[] tableFragments = new Fragment[5];
    private int mCurrentPosition;

    private UnReadMessageManager.IUnReadMessageObserver observer = new UnReadMessageManager.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            try {
                TextView chat = tabview.getTabAt(3).getCustomView().findViewById(R.id.tv_count);
                if (count <= 0) {
                    chat.setVisibility(View.GONE);
                } else {
                    chat.setVisibility(View.VISIBLE);
                    if (count < 99) {
                        chat.setText(count + "");
                    } else {
                        chat.setText("99+");
                    }
                }
            } catch (Exception ex) {
            }
        }
    };


    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setOpenEventBus(true);
        hideTitle();

        setTabs(tabview, getLayoutInflater());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

        onTabItemSelected(0);

        //处理通知跳转
        Intent intent = getIntent();
        if (null != intent) {
            int notificationType = intent.getIntExtra("notifyType", 0);
            switch (notificationType) {
                case 3:
                    startActivity(PraiseNotifyActivity.class);
                    break;
                case 5:
                    startActivity(CommentNotifyActivity.class);
                    break;
                case 7:
                    startActivity(FansActivity.class);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void initEvent() {
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
        };
        UnReadMessageManager.getInstance().addObserver(conversationTypes, observer);
        tabview.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                onTabItemSelected(position);
                if (position == tabview.getTabCount() - 1) {
                    setBaseParentBackground(R.color.c_f5f5f5);
                } else {
                    setBaseParentBackground(R.color.white);
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        UnReadMessageManager.getInstance().removeObserver(observer);
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /***
     * 会话清除后隐藏未读角标
     *
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CleanConversationEvent event) {
        try {
            TextView chat = tabview.getTabAt(3).getCustomView().findViewById(R.id.tv_count);
            if (chat != null) {
                chat.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }


    /***
     * 初始化底部标签
     *
     * @param tabLayout
     * @param inflater
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater) {
        for (int i = 0; i < tableImage.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_main_tab_layout, null);
            ImageView image = view.findViewById(R.id.img_tab);
            TextView text = view.findViewById(R.id.tv_tab);
            image.setImageResource(tableImage[i]);
            text.setText(tableText[i]);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (tableFragments[position] == null) {
                    tableFragments[position] = HomeFragment.newInstance();
                }
                fragment = tableFragments[position];
                break;
            case 1:
                if (tableFragments[position] == null) {
                    tableFragments[position] = DynamicFragment.newInstance();
                }
                fragment = tableFragments[position];
                break;
            case 2:

                if (tableFragments[position] == null) {
                    tableFragments[position] = MatchFragment.newInstance();
                }
                fragment = tableFragments[position];
                break;
            case 3:

                if (tableFragments[position] == null) {
                    tableFragments[position] = ChatFragment.newInstance();
                }
                fragment = tableFragments[position];
                break;
            case 4:

                if (tableFragments[position] == null) {
                    tableFragments[position] = MineFragment.newInstance();
                }
                fragment = tableFragments[position];
                break;

            default:
                break;
        }
        if (tableFragments[mCurrentPosition] != null) {
            getSupportFragmentManager().beginTransaction().hide(tableFragments[mCurrentPosition]).commit();
        }
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).show(fragment).commit();
        }

        mCurrentPosition = position;
        btnRelease.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

    }


    @OnClick({R.id.btn_card, R.id.btn_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card:
                tabview.selectTab(tabview.getTabAt(2));
                break;

            case R.id.btn_release:
                new ReleaseDynamicDialog(this).show();
                break;
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * 禁用返回键
     */

    @Override
    public void onBackPressed() {

    }


}

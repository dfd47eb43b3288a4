/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversationlist), not the real SDK: the conversation list
 * screen. It lists the store's conversations of the data processor's supportedTypes(), passed through its
 * filtered(), latest first, redraws on every store or user info change, shows the empty view (setEmptyView) when
 * there is none, and a row click opens the chat through RouteUtils. Subclasses reach the rows as mAdapter.getData(). */
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter = new ConversationListAdapter();
    private int emptyLayoutId;
    private View emptyView;
    private final Runnable refresh = this::loadConversations;

    public void setEmptyView(@LayoutRes int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(mAdapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (emptyLayoutId != 0) {
            emptyView = inflater.inflate(emptyLayoutId, root, false);
            root.addView(emptyView);
        }
        mAdapter.setItemClickListener(new IViewProviderListener<BaseUiConversation>() {
            @Override
            public void onViewClick(int clickType, BaseUiConversation data) {
                RouteUtils.routeToConversationActivity(requireContext(), data.mCore.getConversationType(), data.mCore.getTargetId());
            }

            @Override
            public boolean onViewLongClick(int clickType, BaseUiConversation data) {
                return false;
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMCenter.getInstance().addChangeObserver(refresh);
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeChangeObserver(refresh);
        super.onDestroyView();
    }

    private void loadConversations() {
        final BaseDataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                show(processor.filtered(conversations));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                show(new ArrayList<>());
            }
        }, processor.supportedTypes());
    }

    private void show(List<Conversation> conversations) {
        if (getView() == null) {
            return;
        }
        List<BaseUiConversation> items = new ArrayList<>();
        for (Conversation conversation : conversations) {
            items.add(new BaseUiConversation(conversation));
        }
        mAdapter.setDataCollection(items);
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

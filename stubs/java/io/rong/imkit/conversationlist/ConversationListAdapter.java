/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversationlist), not the real SDK: the conversation list's
 * adapter; rows come from RongConfigCenter.conversationListConfig().getProviderManager(). */
package io.rong.imkit.conversationlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<BaseUiConversation> data = new ArrayList<>();
    private IViewProviderListener<BaseUiConversation> listener;

    /** The rows shown now (the list itself, not a copy). */
    public List<BaseUiConversation> getData() {
        return data;
    }

    public void setDataCollection(List<BaseUiConversation> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(IViewProviderListener<BaseUiConversation> listener) {
        this.listener = listener;
    }

    private ProviderManager<BaseUiConversation> providers() {
        return RongConfigCenter.conversationListConfig().getProviderManager();
    }

    @Override
    public int getItemViewType(int position) {
        return providers().getItemViewType(data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providers().getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        providers().getProvider(getItemViewType(position)).bindViewHolder(holder, data.get(position), position, data, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

// Stand-in for Groupie 2.x `com.xwray.groupie.GroupAdapter` (library not served by a registry here).
// Written from the app's callers: a RecyclerView adapter over a list of groups (items and sections);
// each row's layout is its view type, and group changes become the adapter's notify calls.
package com.xwray.groupie;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    private final SparseArray<Item> itemForViewType = new SparseArray<>();
    private OnItemClickListener onItemClickListener;

    /**
     * A null group fails at the observer registration with a NullPointerException here. In
     * Groupie, add throws a RuntimeException saying the group cannot be null.
     */
    public void add(Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(group);
        if (group.getItemCount() > 0) {
            notifyItemRangeInserted(start, group.getItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public Item getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Adapter has " + start + " rows, asked for " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        itemForViewType.put(item.getViewType(), item);
        return item.getViewType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemForViewType.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        getItem(position).bind(holder, position, payloads, onItemClickListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }

    /** Adapter position of a top-level group's first row. */
    private int getAdapterPosition(Group child) {
        int start = 0;
        for (Group group : groups) {
            if (group == child) {
                return start;
            }
            start += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(getAdapterPosition(group) + positionStart, itemCount, payload);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int start = getAdapterPosition(group);
        notifyItemMoved(start + fromPosition, start + toPosition);
    }
}

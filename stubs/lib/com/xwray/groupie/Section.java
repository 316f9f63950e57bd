// Stand-in for Groupie 2.x `com.xwray.groupie.Section` (library not served by a registry here).
// Written from the app's callers: an optional header, child groups and an optional footer, shown
// in that order; update() swaps the children and reports only the rows that differ.
package com.xwray.groupie;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's Section, this one has only add, update and the header and footer setters
 * and removers, with no addAll, remove, placeholder or hide-when-empty support.
 */
public class Section implements Group, GroupDataObserver {

    private final List<Group> children = new ArrayList<>();
    private Group header;
    private Group footer;
    private GroupDataObserver parentDataObserver;

    public Section() {
    }

    public void add(Group group) {
        int position = getHeaderItemCount() + getChildrenItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(position, group.getItemCount());
    }

    /** Replaces the children; rows that are the same item (Item.isSameAs) and equal stay as they are. */
    public void update(Collection<? extends Group> groups) {
        final List<Item> oldItems = flatten(children);
        final List<Item> newItems = flatten(groups);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).isSameAs(oldItems.get(oldPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).equals(oldItems.get(oldPosition));
            }
        });
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        children.addAll(groups);
        for (Group group : children) {
            group.registerGroupDataObserver(this);
        }
        final int offset = getHeaderItemCount();
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(offset + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(offset + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                if (parentDataObserver != null) {
                    parentDataObserver.onItemMoved(Section.this, offset + fromPosition, offset + toPosition);
                }
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(offset + position, count, payload);
            }
        });
    }

    public void setHeader(Group group) {
        dropHeader();
        header = group;
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, group.getItemCount());
    }

    public void removeHeader() {
        dropHeader();
    }

    private void dropHeader() {
        if (header == null) {
            return;
        }
        int count = header.getItemCount();
        header.unregisterGroupDataObserver(this);
        header = null;
        notifyItemRangeRemoved(0, count);
    }

    public void setFooter(Group group) {
        dropFooter();
        footer = group;
        group.registerGroupDataObserver(this);
        notifyItemRangeInserted(getHeaderItemCount() + getChildrenItemCount(), group.getItemCount());
    }

    public void removeFooter() {
        dropFooter();
    }

    private void dropFooter() {
        if (footer == null) {
            return;
        }
        int count = footer.getItemCount();
        footer.unregisterGroupDataObserver(this);
        footer = null;
        notifyItemRangeRemoved(getHeaderItemCount() + getChildrenItemCount(), count);
    }

    private static List<Item> flatten(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return items;
    }

    private int getHeaderItemCount() {
        return header == null ? 0 : header.getItemCount();
    }

    private int getChildrenItemCount() {
        int count = 0;
        for (Group group : children) {
            count += group.getItemCount();
        }
        return count;
    }

    /** The groups in display order: header, children, footer. */
    private List<Group> allGroups() {
        List<Group> groups = new ArrayList<>(children.size() + 2);
        if (header != null) {
            groups.add(header);
        }
        groups.addAll(children);
        if (footer != null) {
            groups.add(footer);
        }
        return groups;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : allGroups()) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int start = 0;
        for (Group group : allGroups()) {
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Section has " + start + " rows, asked for " + position);
    }

    @Override
    public int getPosition(Item item) {
        int start = 0;
        for (Group group : allGroups()) {
            int position = group.getPosition(item);
            if (position >= 0) {
                return start + position;
            }
            start += group.getItemCount();
        }
        return -1;
    }

    /** Position of a direct child group's first row in this section. */
    private int getPositionOf(Group child) {
        int start = 0;
        for (Group group : allGroups()) {
            if (group == child) {
                return start;
            }
            start += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        parentDataObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentDataObserver == observer) {
            parentDataObserver = null;
        }
    }

    private void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    private void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeRemoved(this, positionStart, itemCount);
        }
    }

    private void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeChanged(this, positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = getPositionOf(group);
        if (start >= 0) {
            notifyItemRangeInserted(start + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = getPositionOf(group);
        if (start >= 0) {
            notifyItemRangeRemoved(start + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        int start = getPositionOf(group);
        if (start >= 0) {
            notifyItemRangeChanged(start + positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int start = getPositionOf(group);
        if (start >= 0 && parentDataObserver != null) {
            parentDataObserver.onItemMoved(this, start + fromPosition, start + toPosition);
        }
    }
}

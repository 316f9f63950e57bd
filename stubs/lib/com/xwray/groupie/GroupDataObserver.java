// Stand-in for Groupie 2.x `com.xwray.groupie.GroupDataObserver` (library not served by a registry here).
// A group tells its parent (a Section or the GroupAdapter) which of its rows changed; positions are
// relative to the group that reports them.
package com.xwray.groupie;

public interface GroupDataObserver {

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}

// Stand-in for Groupie 2.x `com.xwray.groupie.Group` (library not served by a registry here).
// Written from the app's callers: a run of adapter rows (one Item, or a Section of many).
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** Position of the item inside this group, or -1. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}

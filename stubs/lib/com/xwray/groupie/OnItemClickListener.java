// Stand-in for Groupie 2.x `com.xwray.groupie.OnItemClickListener` (library not served by a registry here).
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(Item item, View view);
}

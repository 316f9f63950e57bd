/*
 * Triggers loading of more items when a RecyclerView scrolls close to its end. Each scroll event
 * compares how many items lie past the visible window against the first visible position plus a
 * buffer, and when close enough it sets the loading flag and posts onLoadMore through a Handler. A
 * subclass implements onLoadMore and must call resetLoading once its page arrives, or no further
 * load is triggered. Setting enabled or hasMore to false suppresses triggering.
 */
package com.evnonex.app.common;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView.OnScrollListener for loading more data into a RecyclerView when the list is
 * scrolled.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "b";

    private boolean loading = false;
    private LinearLayoutManager layoutManager;

    public boolean enabled = true;

    public EndlessScrollListener(LinearLayoutManager l) {
        layoutManager = l;
    }

    public boolean hasMore = true;

    private Handler handler = new Handler();
    Runnable loadMoreRunnable = new Runnable() {
        @Override
        public final void run() {
            onLoadMore();
        }
    };

    /**
     * load more as soon as you have 5 more list items can be shown in List
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Any one of these flags stops the check, so a second request cannot start while one is
        // pending.
        if (!enabled || loading || !hasMore) {
            return;
        }

        int visibleItemCount = recyclerView.getChildCount();
        RecyclerView.LayoutManager manager = layoutManager;
        int totalItemCount = manager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        int preLoadBuffer = 5;
        // Example: 20 items, 6 attached children, first visible at 9 gives 20 - 6 = 14 <= 9 + 5,
        // so a load starts.
        if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + preLoadBuffer) {
            loading = true;
            // Removing any queued run before posting keeps at most one onLoadMore pending, and
            // posting defers it until the scroll callback has returned.
            handler.removeCallbacks(loadMoreRunnable);
            handler.post(loadMoreRunnable);
        }
    }

    public void resetLoading() {
        loading = false;
    }

    public abstract void onLoadMore();
}

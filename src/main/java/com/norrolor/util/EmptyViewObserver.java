package com.norrolor.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Observes a RecyclerView such that when its empty, display the empty view, otherwise hide the empty view.
 * Supports binding an empty view to the RecyclerView
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private RecyclerView recyclerView;
    private View emptyView;

    private EmptyViewObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static EmptyViewObserver attach(RecyclerView recyclerView, View emptyView,
                                           RecyclerView.Adapter adapter) {
        EmptyViewObserver observer;
        observer = new EmptyViewObserver(recyclerView, emptyView);
        RecyclerView.Adapter oldAdapter = observer.recyclerView.getAdapter();

        if ((oldAdapter != null) && (oldAdapter.hasObservers())) {
            try {
                oldAdapter.unregisterAdapterDataObserver(observer);
            } catch (IllegalStateException e) {
                EmptyViewObserver.class.getSimpleName();
            }
        }

        // The new adapter is set before registering and updating, so updateVisibility reads it. A
        // null adapter leaves the empty view showing.
        observer.recyclerView.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Sets the initial state now, since no change callback has fired yet.
        observer.updateVisibility();

        return observer;
    }

    @Override
    public void onChanged() {
        updateVisibility();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateVisibility();
    }

    /**
     * The empty view shows when there is no adapter or its item count is not above 0. A null emptyView
     * makes this a no-op.
     */
    private void updateVisibility() {
        if (emptyView != null) {
            emptyView.setVisibility(recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}

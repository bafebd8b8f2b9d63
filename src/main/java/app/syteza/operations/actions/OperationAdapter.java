package app.syteza.operations.actions;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.loadmore.SwipeActionCallback;

/**
 * Swipe callback that keeps the fragment so swipe actions can reach its state and dialogs.
 */
public final class OperationAdapter extends SwipeActionCallback {
    public final OperationsFragment fragment;

    public OperationAdapter(OperationsFragment operationsFragment, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.fragment = operationsFragment;
    }
}

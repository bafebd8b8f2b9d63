/*
 * On swipe-to-refresh, reloads operations filtered by the fragment's date range when both dates
 * are set, and without a filter otherwise.
 */
package app.syteza.operations.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.scroll.loadmore.OperationsViewModel;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OperationsFragment fragment;

    public RefreshListener(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    @Override
    public final void onRefresh() {
        // Both dates must be non-empty for the filter to apply; if only one is set, the load falls
        // back to empty strings. Both fields must be non-null here.
        if ((this.fragment.startDate.length() > 0) && this.fragment.endDate.length() > 0) {
            OperationsViewModel viewModel = this.fragment.getViewModel();
            OperationsFragment operationsFragment = this.fragment;
            viewModel.loadOperations(operationsFragment.startDate, operationsFragment.endDate);
        } else {
            this.fragment.getViewModel().loadOperations("", "");
        }
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;
        // The spinner is stopped right away, without waiting for the load to finish.
        swipeRefreshLayout.setRefreshing(false);
    }
}

package app.syteza.operations.actions;

import android.view.View;

import androidx.lifecycle.Observer;

import app.scroll.loadmore.MultipleOperationAdapter;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;

/**
 * Fills the operations list. Kind 0 is a fresh load (replaces the rows), kind 1 is the next page
 * (drops the trailing loading row and appends). The next page's path is kept in the fragment's
 * selectedEndDate, which PathCheckTask reads.
 */
public final class OperationListObserver implements Observer<OperationsResponse> {
    public final int kind;
    public final OperationsFragment fragment;

    public OperationListObserver(int kind, OperationsFragment operationsFragment) {
        this.kind = kind;
        this.fragment = operationsFragment;
    }

    @Override
    public void onChanged(OperationsResponse response) {
        if (response == null) {
            return;
        }
        MultipleOperationAdapter adapter = this.fragment.getAdapter();
        if (this.kind == 0) {
            adapter.operations.clear();
            adapter.operations.addAll(response.getResults());
            View noResult = this.fragment.requireView().findViewById(R.id.no_result);
            if (noResult != null) {
                noResult.setVisibility(response.getResults().isEmpty() ? View.VISIBLE : View.GONE);
            }
        } else {
            int last = adapter.operations.size() - 1;
            if (last >= 0 && adapter.operations.get(last) == null) {
                adapter.operations.remove(last);
            }
            adapter.operations.addAll(response.getResults());
        }
        this.fragment.selectedEndDate = response.getNext();
        this.fragment.getScrollListener().setLoading(false);
        adapter.notifyDataSetChanged();
    }
}

/*
 * RecyclerView adapter that shows a list of MultipleOperation entries, where a null entry is drawn
 * as a progress row instead of an operation. getItemViewType maps each position to view type 0 for
 * an operation or to loadingViewType for null. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills only operation rows: it pushes the entry into the holder's own
 * MultipleOperationViewModel and wires a click that hands the entry to listener. The operations
 * list is public and is changed from outside, for example by AddLoadingItemRunnable, so whoever
 * edits it must also send the matching notify call.
 */
package app.scroll.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultipleOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at 1, so the progress row never collides with the operation type 0 that
     * onCreateViewHolder tests for.
     */
    public final int loadingViewType;
    /**
     * Public and mutable; each bind reads the current value, so reassigning it affects only rows
     * bound afterwards.
     */
    public Function1<? super MultipleOperation, Unit> listener;
    /**
     * Null entries are progress rows. Binding skips them because their holders are
     * LoadingViewHolder instances.
     */
    public ArrayList<MultipleOperation> operations;

    /**
     * Holder for the progress row; it has no binding because nothing is bound to it.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public static final class MultipleOperationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and reused when the holder is recycled; each bind overwrites the
         * operation it holds.
         */
        public final MultipleOperationViewModel viewModel;
        public final ConstraintBinding binding;

        public MultipleOperationViewHolder(ConstraintBinding constraintBinding) {
            super(constraintBinding.getRoot());
            Intrinsics.checkNotNullParameter(constraintBinding, "binding");
            this.binding = constraintBinding;
            this.viewModel = new MultipleOperationViewModel();
        }
    }

    public MultipleOperationAdapter(Function1<? super MultipleOperation, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.loadingViewType = 1;
        this.listener = listener;
        this.operations = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int getItemCount() {
        ArrayList<MultipleOperation> arrayList = this.operations;
        // Returns the size when the list is non-null and non-empty, otherwise 0. For example, an
        // empty list takes the inner 1 and gives 0, and a list of five gives 5.
        return (arrayList != null && !arrayList.isEmpty() ? 0 : 1) == 0 ? this.operations.size() : 0;
    }

    // A null entry in the list stands for the loading row.
    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int getItemViewType(int position) {
        return this.operations.get(position) == null ? this.loadingViewType : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Progress holders fail this test and are left alone, which keeps null entries away from
        // the not-null checks below.
        if (viewHolder instanceof MultipleOperationViewHolder) {
            MultipleOperationViewHolder multipleOperationViewHolder = (MultipleOperationViewHolder) viewHolder;
            ArrayList<MultipleOperation> arrayList = this.operations;
            Intrinsics.checkNotNull(arrayList.get(position));
            Object obj = arrayList.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "operationList[position]!!");
            MultipleOperation multipleOperation = (MultipleOperation) obj;
            Function1<? super MultipleOperation, Unit> listener = this.listener;
            Intrinsics.checkNotNullParameter(multipleOperation, "operation");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // A new listener per bind captures this position's operation, so a recycled row never
            // reports its previous entry.
            multipleOperationViewHolder.binding.rootLayout.setOnClickListener(new MultipleOperationClickListener(listener, multipleOperation));
            MultipleOperationViewModel multipleOperationViewModel = multipleOperationViewHolder.viewModel;
            Intrinsics.checkNotNullParameter(multipleOperation, "operation");
            multipleOperationViewModel.operationLiveData.setValue(multipleOperation);
            multipleOperationViewHolder.binding.setViewModel(multipleOperationViewHolder.viewModel);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Any other type, here loadingViewType, falls through to the progress layout.
        if (viewType == 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(from, R.layout.item_operation, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…operation, parent, false)");
            return new MultipleOperationViewHolder((ConstraintBinding) binding);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LoadingViewHolder(inflate);
    }
}

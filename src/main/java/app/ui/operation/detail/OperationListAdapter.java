/*
 * RecyclerView adapter that lists SimpleOperation entries with a single row type.
 * onCreateViewHolder inflates one data-bound layout per holder. onBindViewHolder puts the
 * position's operation into the holder's SimpleOperationViewModel, sets that view model as the
 * binding's summary model, and attaches a click listener that passes the operation to listener.
 * The operations list is public, so code that replaces or edits it must notify the adapter itself.
 */
package app.ui.operation.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ModelButtonBaseBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OperationListAdapter extends RecyclerView.Adapter {
    /**
     * Entries must be non-null: binding checks each one and throws on null.
     */
    public ArrayList<SimpleOperation> operations;
    public Function1<? super SimpleOperation, Unit> listener;

    public static final class OperationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created with the holder and reused; each bind replaces the operation it holds.
         */
        public final SimpleOperationViewModel viewModel;
        public final ModelButtonBaseBinding binding;

        public OperationViewHolder(ModelButtonBaseBinding modelButtonBaseBinding) {
            super(modelButtonBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(modelButtonBaseBinding, "binding");
            this.binding = modelButtonBaseBinding;
            this.viewModel = new SimpleOperationViewModel();
        }
    }

    public OperationListAdapter(Function1<? super SimpleOperation, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.operations = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int getItemCount() {
        ArrayList<SimpleOperation> arrayList = this.operations;
        // Returns the size when the list is non-null and non-empty, otherwise 0. For example, four
        // operations give 4 and a null list gives 0.
        return (arrayList != null && !arrayList.isEmpty() ? 0 : 1) == 0 ? this.operations.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever returns
        // OperationViewHolder.
        OperationViewHolder operationViewHolder = (OperationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(operationViewHolder, "holder");
        Object obj = this.operations.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "operationList[position]");
        SimpleOperation simpleOperation = (SimpleOperation) obj;
        Function1<? super SimpleOperation, Unit> listener = this.listener;
        Intrinsics.checkNotNullParameter(simpleOperation, "operation");
        Intrinsics.checkNotNullParameter(listener, "listener");
        SimpleOperationViewModel simpleOperationViewModel = operationViewHolder.viewModel;
        Intrinsics.checkNotNullParameter(simpleOperation, "operation");
        simpleOperationViewModel.operationLiveData.setValue(simpleOperation);
        // The click goes on the action button, not the whole row. A new listener per bind keeps a
        // recycled row pointing at its current entry.
        operationViewHolder.binding.actionButton.setOnClickListener(new OperationClickListener(listener, simpleOperation));
        operationViewHolder.binding.setSummaryModel(operationViewHolder.viewModel);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored because there is only one row kind.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_detail_muliple, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…ail_muliple,parent,false)");
        return new OperationViewHolder((ModelButtonBaseBinding) binding);
    }
}

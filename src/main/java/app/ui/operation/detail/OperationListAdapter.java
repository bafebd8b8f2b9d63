package app.ui.operation.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ModelButtonBaseBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import java.util.ArrayList;

import k.l.e;

import p.k_2;
import p.p.b.l_2;
import p.p.c.h;

/**
 * Lists simple operations. Each row gets its own view model and a click listener tied to its
 * operation.
 */
public final class OperationListAdapter extends RecyclerView.e {
    public ArrayList<SimpleOperation> operations;
    public l_2<? super SimpleOperation, k_2> listener;

    public static final class OperationViewHolder extends RecyclerView.b0 {
        public final SimpleOperationViewModel viewModel;
        public final ModelButtonBaseBinding binding;

        public OperationViewHolder(ModelButtonBaseBinding modelButtonBaseBinding) {
            super(modelButtonBaseBinding.f);
            h.e(modelButtonBaseBinding, "binding");
            this.binding = modelButtonBaseBinding;
            this.viewModel = new SimpleOperationViewModel();
        }
    }

    public OperationListAdapter(l_2<? super SimpleOperation, k_2> listener) {
        h.e(listener, "listener");
        this.listener = listener;
        this.operations = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int g() {
        ArrayList<SimpleOperation> arrayList = this.operations;
        // Returns 0 when the list is null or empty, and otherwise its size.
        return (arrayList != null && !arrayList.isEmpty() ? 0 : 1) == 0 ? this.operations.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void o(RecyclerView.b0 viewHolder, int position) {
        OperationViewHolder operationViewHolder = (OperationViewHolder) viewHolder;
        h.e(operationViewHolder, "holder");
        Object obj = this.operations.get(position);
        h.d(obj, "operationList[position]");
        SimpleOperation simpleOperation = (SimpleOperation) obj;
        l_2<? super SimpleOperation, k_2> listener = this.listener;
        h.e(simpleOperation, "operation");
        h.e(listener, "listener");
        SimpleOperationViewModel simpleOperationViewModel = operationViewHolder.viewModel;
        h.e(simpleOperation, "operation");
        // Rebinding replaces both the holder's operation and its listener, so a reused holder
        // shows the current position.
        simpleOperationViewModel.operationLiveData.j(simpleOperation);
        operationViewHolder.binding.actionButton.setOnClickListener(new OperationClickListener(listener, simpleOperation));
        operationViewHolder.binding.setSummaryModel(operationViewHolder.viewModel);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.b0 p(ViewGroup viewGroup, int viewType) {
        h.e(viewGroup, "parent");
        // Every view type inflates the same layout. Its binding must be ModelButtonBaseBinding, or
        // the cast fails.
        ViewDataBinding binding = e.c(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_detail_muliple, viewGroup, false);
        h.d(binding, "DataBindingUtil.inflate(…ail_muliple,parent,false)");
        return new OperationViewHolder((ModelButtonBaseBinding) binding);
    }
}

/*
 * Shows a list of Faq entries in a RecyclerView, one item_faq row per entry. onCreateViewHolder
 * inflates the row's data binding into a FaqViewHolder. onBindViewHolder wraps the entry at that
 * position in a fresh FaqLiveDataHolder, gives it to the binding, and makes a tap on the row's
 * label call listener with that Faq. faqs must be assigned before the RecyclerView asks for the
 * item count.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SplitItemBinding;

import es.syteza.appbizum.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    /**
     * Assigned from outside the adapter. While it is null, getItemCount and onBindViewHolder throw
     * UninitializedPropertyAccessException, and assigning it does not notify the RecyclerView.
     */
    public ArrayList<Faq> faqs;
    public Function1<? super Faq, Unit> listener;

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_faq, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026.item_faq, parent, false)");
        // The cast relies on item_faq's generated binding being a SplitItemBinding.
        return new FaqViewHolder((SplitItemBinding) binding);
    }

    @Override
    public int getItemCount() {
        if (faqs == null)
            Intrinsics.throwUninitializedPropertyAccessException("faqList");
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (faqs == null)
            Intrinsics.throwUninitializedPropertyAccessException("faqList");
        final Faq faq = faqs.get(position);
        Intrinsics.checkNotNullExpressionValue(faq, "faqList[position]");
        final Function1<? super Faq, ? extends Object> listener = this.listener;
        Intrinsics.checkNotNullParameter(faq, "faq");
        Intrinsics.checkNotNullParameter(listener, "listener");
        FaqLiveDataHolder viewModel = new FaqLiveDataHolder();
        // A new FaqClickListener per bind captures this position's Faq, so a recycled row reports
        // the entry it shows now, not the one bound before.
        holder.binding.labelView.setOnClickListener((View.OnClickListener) (new FaqClickListener(listener, faq)));
        Intrinsics.checkNotNullParameter(faq, "faq");
        viewModel.liveFaqs.setValue(faq);
        holder.binding.setItemViewModel(viewModel);
    }

    public FaqAdapter(Function1<? super Faq, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final SplitItemBinding binding;

        public FaqViewHolder(SplitItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}

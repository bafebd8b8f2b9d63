/*
 * Shows one row per contact from the "contacts" argument and lets the user assign each one a
 * percentage of the "amount" argument. Row edits go through per-row listeners into a
 * fragment-scoped view model. Its redistributed debts flow back to the adapter, which rebinds
 * every row, and those debts and the fully-distributed flag are both copied into the
 * activity-scoped shared view model. onCreateView sets the view model's amount before observing,
 * so redistribution uses the passed total.
 */
package app.distribution.fragment;

import kotlin.LazyKt;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BaseContactDebtBinding;
import app.databinding.RecyclerListBinding;
import app.distribution.DistributionViewModel;
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PercentageDistributionFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * View model scoped to this fragment. On first access it is seeded with the debts of the
     * "expense" argument when one is present, so the list starts from that split.
     * A retained view model whose list is not empty is not seeded again.
     */
    public final kotlin.Lazy percentageViewModel$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<PercentageDistributionViewModel>() {
        @Override
        public PercentageDistributionViewModel invoke() {
            Expense expense;
            PercentageDistributionViewModel percentageDistributionViewModel = (PercentageDistributionViewModel) new ViewModelProvider(PercentageDistributionFragment.this).get(PercentageDistributionViewModel.class);
            Bundle bundle = PercentageDistributionFragment.this.getArguments();
            if (bundle == null) {
                expense = null;
            } else {
                // getParcelable returns null for a missing key, and a missing bundle also leaves
                // expense null, so the list then starts empty.
                expense = (Expense) bundle.getParcelable("expense");
            }
            // A retained list (after recreation) already holds the user's edits and stays.
            if (expense != null && (percentageDistributionViewModel.debts.getValue() == null
                    || percentageDistributionViewModel.debts.getValue().isEmpty())) {
                List<GroupDebt> debts = expense.getDebts();
                Intrinsics.checkNotNullParameter(debts, "debts");
                // toMutableList copies the expense's debts into a new list, so edits made through
                // the view model change this copy, not the expense's own list.
                percentageDistributionViewModel.debts.setValue(kotlin.collections.CollectionsKt.toMutableList(debts));
            }
            Intrinsics.checkNotNullExpressionValue(percentageDistributionViewModel, "ViewModelProvider(this).\u2026it.debts) }\n            }");
            return percentageDistributionViewModel;
        }
    });
    /**
     * Comes from a provider built on requireActivity() rather than on this fragment. The observers below push
     * the completion flag and the debt list into it.
     */
    public final kotlin.Lazy sharedViewModel$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<DistributionViewModel>() {
        @Override
        public DistributionViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(PercentageDistributionFragment.this.requireActivity()).get(DistributionViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026nseViewModel::class.java)");
            return (DistributionViewModel) viewModel;
        }
    });

    /**
     * Resolves the view model lazily on first call; every row listener reaches the split through
     * this method.
     */
    public final PercentageDistributionViewModel getViewModel() {
        return (PercentageDistributionViewModel) this.percentageViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RecyclerListBinding recyclerListBinding = (RecyclerListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_percentage_distribution, viewGroup, false);
        recyclerListBinding.setLifecycleOwner(getViewLifecycleOwner());
        recyclerListBinding.setViewModel(getViewModel());
        RecyclerView recyclerView = recyclerListBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        // The arguments are required here: checkNotNull throws when the bundle or the "contacts"
        // list is missing.
        Intrinsics.checkNotNull(arguments);
        List<Contact> parcelableArrayList = arguments.getParcelableArrayList("contacts");
        Intrinsics.checkNotNull(parcelableArrayList);
        // The contacts list fixes the row count and order. A contact with no entry in the split
        // still gets a row, bound with a null debt.
        final ContactAdapter contactAdapter = new ContactAdapter(parcelableArrayList);
        // The stable ids are the row positions, because getItemId returns the index.
        contactAdapter.setHasStableIds(true);
        RecyclerView recyclerView2 = recyclerListBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(contactAdapter);
        PercentageDistributionViewModel viewModel = getViewModel();
        Bundle amountArguments = getArguments();
        Intrinsics.checkNotNull(amountArguments);
        // Set before the observers below are registered, so the redistribution they trigger uses
        // the passed amount. getFloat reads a missing key as 0.
        viewModel.amount = amountArguments.getFloat("amount");
        // Forwards each completion flag into the shared view model's isValid, tied to this view's
        // lifecycle.
        viewModel.isFullyDistributed.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean bool = (Boolean) o;
                ((DistributionViewModel) PercentageDistributionFragment.this.sharedViewModel$delegate.getValue()).isValid.setValue(bool);

            }
        });
        viewModel.percentageDebts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Intrinsics.checkNotNullParameter(list, "debts");
                // Replaces the adapter's debt list and rebinds every row, which builds fresh
                // listeners holding each row's new debt. The same list then goes to the shared
                // view model.
                contactAdapter.debts = list;
                contactAdapter.notifyDataSetChanged();
                ((DistributionViewModel) PercentageDistributionFragment.this.sharedViewModel$delegate.getValue()).debts.setValue(list);
            }
        });
        Intrinsics.checkNotNullExpressionValue(recyclerListBinding, "binding");
        return recyclerListBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Row holder built once per created view; it keeps the row's binding so listeners can read and
     * focus its amount field.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final BaseContactDebtBinding binding;
        // Owning fragment, reached by the item's listeners
        public final PercentageDistributionFragment fragment;

        public ContactViewHolder(BaseContactDebtBinding baseContactDebtBinding) {
            super(baseContactDebtBinding.getRoot());
            Intrinsics.checkNotNullParameter(baseContactDebtBinding, "binding");
            this.binding = baseContactDebtBinding;
            this.fragment = PercentageDistributionFragment.this;
        }
    }

    /**
     * Adapter over the fixed contact list, looking up the current redistributed debts for each row
     * by contact id.
     */
    public final class ContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;
        /**
         * Starts empty, so rows bound before the first emission show no debt.
         */
        public List<GroupDebt> debts;

        public ContactAdapter(List<Contact> list) {
            Intrinsics.checkNotNullParameter(list, "contacts");
            this.contacts = list;
            this.debts = (List) kotlin.collections.CollectionsKt.emptyList();
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            BaseContactDebtBinding baseContactDebtBinding = (BaseContactDebtBinding) DataBindingUtil.inflate(PercentageDistributionFragment.this.getLayoutInflater(), R.layout.list_item_percentage_distribution_contact, viewGroup, false);
            PercentageDistributionFragment percentageDistributionFragment = PercentageDistributionFragment.this;
            Intrinsics.checkNotNullExpressionValue(baseContactDebtBinding, "binding");
            ContactViewHolder holder = percentageDistributionFragment.new ContactViewHolder(baseContactDebtBinding);
            // The text watcher is added once per created holder rather than in onBindViewHolder,
            // so recycled rows do not gather extra watchers. The focus and toggle listeners are
            // set on each bind instead, and each one replaces the last.
            holder.binding.amount.addTextChangedListener(new PercentageWatcher(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Object obj;
            ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(contactViewHolder, "holder");
            Contact contact = this.contacts.get(i);
            // Linear search for the first debt whose contact id matches this row's contact; if
            // none matches, obj stays null.
            Iterator<GroupDebt> it = this.debts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((GroupDebt) obj).getContact().getId(), contact.getId())) {
                    break;
                }
            }
            GroupDebt groupDebt = (GroupDebt) obj;
            Intrinsics.checkNotNullParameter(contact, "contact");
            contactViewHolder.binding.setContact(contact);
            contactViewHolder.binding.setDebt(groupDebt);
            // The toggle listener keeps this bind's debt, so its add-or-remove choice reflects the
            // list as of the last rebind.
            contactViewHolder.binding.setToggleCallback(new ContactToggleListener(contactViewHolder, groupDebt, contact));
            contactViewHolder.binding.amount.setOnFocusChangeListener(new AmountFocusListener2(contactViewHolder, contact));
            EditText editText = contactViewHolder.binding.amount;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.amount");
            Context context = contactViewHolder.fragment.getContext();
            // The fragment must be attached here: checkNotNull throws when getContext returns
            // null.
            Intrinsics.checkNotNull(context);
            editText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.muli_light));
            TextInputLayout textInputLayout = contactViewHolder.binding.debtBox;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.debtBox");
            TextView suffixTextView = textInputLayout.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView, "binding.debtBox.suffixTextView");
            Context context2 = contactViewHolder.fragment.getContext();
            Intrinsics.checkNotNull(context2);
            suffixTextView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context2, R.font.muli_light));
            TextInputLayout textInputLayout2 = contactViewHolder.binding.debtBox;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.debtBox");
            TextView suffixTextView2 = textInputLayout2.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView2, "binding.debtBox.suffixTextView");
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the suffix is as wide as its text
            // and as tall as the box.
            suffixTextView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
            TextInputLayout textInputLayout3 = contactViewHolder.binding.debtBox;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.debtBox");
            TextView suffixTextView3 = textInputLayout3.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView3, "binding.debtBox.suffixTextView");
            // 17 is Gravity.CENTER, which centres the suffix text within that full height.
            suffixTextView3.setGravity(17);
            // Applies the new contact, debt and callback at once, so a recycled row does not
            // briefly show the previous contact's values.
            contactViewHolder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return this.contacts.size();
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }
    }

    /**
     * Callback a row's binding receives as its toggle action; ContactToggleListener implements it
     * on each bind.
     */
    public interface DebtToggleCallback {
        void onToggle();
    }
}

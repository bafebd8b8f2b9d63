/*
 * Screen step where each passed contact may be given an exact amount. Rows toggle a contact in a
 * fragment-scoped view model and hold an amount field whose focus and text changes also feed that
 * view model. The view model's exactDebts list comes back into the adapter and into the
 * activity-scoped DistributionViewModel, and its isBalanced flag becomes the shared isValid. View
 * models are built lazily and seeded once from an "expense" argument; the "contacts" argument is
 * required when the view is created.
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

import app.databinding.EditContactBaseBinding;
import app.databinding.ExpenseTotalBinding;
import app.groups.BindingAdapters;
import app.syteza.core.DecimalInputFilter;
import app.distribution.DistributionViewModel;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ExactDistributionFragment extends Fragment {
    public static final int NO_INDEX;
    /**
     * Resolved on first access and cached. One is scoped to this fragment and one to the hosting
     * activity, so sibling steps share the second.
     */
    public final kotlin.Lazy viewModel$delegate;
    public final kotlin.Lazy sharedViewModel$delegate;

    static {
        NO_INDEX = 0;
    }

    public ExactDistributionFragment() {
        // Builds this fragment's view model, seeded with the debts of the passed expense
        final class ViewModelProducer extends kotlin.jvm.internal.Lambda<ExactDistributionViewModel> implements kotlin.jvm.functions.Function0<ExactDistributionViewModel> {
            @Override
            public ExactDistributionViewModel invoke() {
                // Scoped to this fragment, so each step keeps its own debts.
                ViewModel m = new ViewModelProvider(ExactDistributionFragment.this).get(ExactDistributionViewModel.class);
                ExactDistributionViewModel viewModel = (ExactDistributionViewModel) m;
                Bundle bundle = ExactDistributionFragment.this.getArguments();
                Expense expense;
                // With no arguments or no "expense" entry, the list keeps whatever value it
                // already holds.
                if (bundle != null) {
                    expense = (Expense) bundle.getParcelable("expense");
                } else {
                    expense = null;
                }
                // Expense debts seed the list only when the arguments carry an "expense".
                // A retained list (after recreation) already holds the user's edits and stays.
                if (expense != null && (viewModel.debts.getValue() == null
                        || ((List<?>) viewModel.debts.getValue()).isEmpty())) {
                    List<GroupDebt> debts = expense.getDebts();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(debts, "debts");
                    // Copied into a mutable list so later adds and removals do not touch the
                    // expense's own list.
                    viewModel.debts.setValue(kotlin.collections.CollectionsKt.toMutableList(debts));
                }
                Intrinsics.checkNotNullExpressionValue(m, "ViewModelProvider(this).\u2026it.debts) }\n            }");
                return (ExactDistributionViewModel) m;
            }

            public ViewModelProducer() {
                super(0);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelProducer());
        // View model shared with the hosting activity
        final class SharedViewModelProducer extends kotlin.jvm.internal.Lambda<DistributionViewModel> implements kotlin.jvm.functions.Function0<DistributionViewModel> {
            @Override
            public DistributionViewModel invoke() {
                // requireActivity throws if this first runs while the fragment is detached.
                ViewModel m = new ViewModelProvider(ExactDistributionFragment.this.requireActivity()).get(DistributionViewModel.class);
                Intrinsics.checkNotNullExpressionValue(m, "ViewModelProvider(requir\u2026nseViewModel::class.java)");
                return (DistributionViewModel) m;
            }

            public SharedViewModelProducer() {
                super(0);
            }
        }
        sharedViewModel$delegate = LazyKt.lazy(new SharedViewModelProducer());
    }

    /**
     * The first call builds and seeds the view model; row listeners and focus handlers all go
     * through here.
     */
    public final ExactDistributionViewModel getViewModel() {
        return (ExactDistributionViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view lifecycle owns the binding, so bound LiveData stops updating once the view is
        // destroyed.
        ExpenseTotalBinding expenseTotalBinding = (ExpenseTotalBinding) DataBindingUtil.inflate(inflater,
                es.syteza.appbizum.R.layout.fragment_exact_distribution, container, false);
        expenseTotalBinding.setLifecycleOwner(getViewLifecycleOwner());
        expenseTotalBinding.setViewModel(getViewModel());
        RecyclerView recyclerView = expenseTotalBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // Missing arguments or a missing "contacts" list make these checks throw.
        Intrinsics.checkNotNull(bundle);
        ArrayList contacts = bundle.getParcelableArrayList("contacts");
        Intrinsics.checkNotNull(contacts);
        final ExactContactAdapter exactContactAdapter = new ExactContactAdapter(contacts);
        // Must be set before the adapter is attached to the RecyclerView. Stable ids let a full
        // refresh rebind each row into its existing holder rather than recycling it.
        exactContactAdapter.setHasStableIds(true);
        RecyclerView recyclerView2 = expenseTotalBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(exactContactAdapter);
        ExactDistributionViewModel viewModel = getViewModel();
        Bundle bundle2 = getArguments();
        Intrinsics.checkNotNull(bundle2);
        // Read from the arguments each time the view is created; getFloat gives 0 when the key is
        // absent.
        viewModel.amount = bundle2.getFloat("amount");
        // The balance state drives the shared isValid flag.
        viewModel.isBalanced.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean it = (Boolean) o;
                ((DistributionViewModel) ExactDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .isValid.setValue(it);
            }
        });
        // Each new list replaces the adapter's list and redraws every row, then is published to
        // the shared view model as the chosen debts.
        viewModel.exactDebts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List it = (List) o;
                ExactContactAdapter adapter = exactContactAdapter;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(it, "debts");
                adapter.debts = it;
                // Rebinding every row also gives each one a new action listener and focus listener
                // holding its current debt.
                adapter.notifyDataSetChanged();
                ((DistributionViewModel) ExactDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .debts.setValue(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(expenseTotalBinding, "binding");
        return expenseTotalBinding.getRoot();
    }

    /**
     * Action callback bound to each row; which way it goes depends on the debt captured at bind
     * time.
     */
    public interface ExactDistributionListener {
        void onDebtAction();
    }

    /**
     * Carries the fragment so listeners created for the row can reach its view model.
     */
    public final class ExactContactViewHolder extends RecyclerView.ViewHolder {
        public final EditContactBaseBinding binding;
        public final ExactDistributionFragment fragment;

        public ExactContactViewHolder(EditContactBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.fragment = ExactDistributionFragment.this;
        }
    }

    /**
     * One row per contact; debts only decides what each row shows. debts holds kotlin.collections.CollectionsKt.emptyList() until the
     * first list arrives.
     */
    public final class ExactContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;
        public List<GroupDebt> debts;

        public ExactContactAdapter(List<Contact> contacts) {
            super();
            Intrinsics.checkNotNullParameter(contacts, "contacts");
            this.contacts = contacts;
            this.debts = kotlin.collections.CollectionsKt.emptyList();
        }

        @Override
        public long getItemId(int position) {
            // Position works as an id because the contact list is fixed when the adapter is
            // created and nothing here edits it.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ExactContactViewHolder holder = (ExactContactViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Linear scan for the first debt whose contact id matches. The result is null when the
            // contact has none, which both listeners treat as not yet selected.
            Contact contact = this.contacts.get(position);
            Iterator<GroupDebt> iterator = this.debts.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((GroupDebt) found).getContact().getId(), contact.getId()));
            GroupDebt debt = (GroupDebt) found;
            Intrinsics.checkNotNullParameter(contact, "contact");
            holder.binding.setContact(contact);
            holder.binding.setDebt(debt);
            holder.binding.setListener(new ExactDebtListener(holder, debt, contact));
            EditText amount = holder.binding.amountInput;
            Intrinsics.checkNotNullExpressionValue(amount, "binding.amount");
            // Replaces any earlier filters with the single decimal filter, so rebinding does not
            // stack them.
            amount.setFilters(new DecimalInputFilter[]{DecimalInputFilter.INSTANCE});
            // setOnFocusChangeListener replaces the previous one, so each row has exactly one
            // focus listener, holding the latest debt.
            holder.binding.amountInput.setOnFocusChangeListener(new AmountFocusListener(holder, debt, contact));
            EditText amount2 = holder.binding.amountInput;
            Intrinsics.checkNotNullExpressionValue(amount2, "binding.amount");
            Context context = holder.fragment.getContext();
            Intrinsics.checkNotNull(context);
            // getContext is checked non-null, so binding a row while the fragment is detached
            // throws here.
            amount2.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, es.syteza.appbizum.R.font.muli_light));
            TextInputLayout debtBox = holder.binding.inputLayout;
            Intrinsics.checkNotNullExpressionValue(debtBox, "binding.debtBox");
            TextView suffixTextView = debtBox.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView, "binding.debtBox.suffixTextView");
            Context context1 = holder.fragment.getContext();
            Intrinsics.checkNotNull(context1);
            suffixTextView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context1, es.syteza.appbizum.R.font.muli_light));
            TextInputLayout debtBox1 = holder.binding.inputLayout;
            Intrinsics.checkNotNullExpressionValue(debtBox1, "binding.debtBox");
            TextView suffixTextView1 = debtBox1.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView1, "binding.debtBox.suffixTextView");
            // Suffix view sized WRAP_CONTENT wide and MATCH_PARENT tall.
            suffixTextView1.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
            TextInputLayout debtBox2 = holder.binding.inputLayout;
            Intrinsics.checkNotNullExpressionValue(debtBox2, "binding.debtBox");
            TextView suffixTextView2 = debtBox2.getSuffixTextView();
            Intrinsics.checkNotNullExpressionValue(suffixTextView2, "binding.debtBox.suffixTextView");
            // 17 is Gravity.CENTER, centering the suffix text within that full height.
            suffixTextView2.setGravity(17);
            // Applies the binding changes now rather than on the next frame, so the row has its
            // final content before it is measured.
            holder.binding.executePendingBindings();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            EditContactBaseBinding binding = (EditContactBaseBinding) DataBindingUtil.inflate(ExactDistributionFragment.this.getLayoutInflater(),
                    es.syteza.appbizum.R.layout.list_item_exact_distribution_contact, parent, false);
            ExactDistributionFragment fragment = ExactDistributionFragment.this;
            Intrinsics.checkNotNullExpressionValue(binding, "binding");
            ExactContactViewHolder holder = fragment.new ExactContactViewHolder(binding);
            // Added once per holder here rather than in onBindViewHolder, because
            // addTextChangedListener appends and rebinding would stack watchers.
            holder.binding.amountInput.addTextChangedListener(new DecimalAmountWatcher(holder));
            return holder;
        }

        @Override
        public int getItemCount() {
            // Every passed contact gets a row whether or not it has a debt.
            return this.contacts.size();
        }
    }
}

/*
 * Screen step that splits an amount equally among a fixed list of contacts passed in the
 * arguments. Each contact gets a row, and a row's action adds or removes that contact's debt in a
 * fragment-scoped view model. The view model's redistributed list flows back into the adapter and,
 * with a non-empty flag, into the activity-scoped DistributionViewModel as debts and isValid. Both
 * view models are created lazily on first use, so the arguments must already be set when
 * onCreateView or getViewModel first runs.
 */
package app.distribution.fragment;

import kotlin.LazyKt;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactDebtBinding2;
import app.databinding.RecyclerViewBinding;
import app.groups.BindingAdapters;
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

public final class EqualDistributionFragment extends Fragment {
    public static final int NO_INDEX;
    /**
     * Resolved on first access and cached. The first is scoped to this fragment; the second is
     * scoped to the hosting activity, so sibling steps see the same instance.
     */
    public final kotlin.Lazy viewModel$delegate;
    public final kotlin.Lazy sharedViewModel$delegate;

    static {
        NO_INDEX = 0;
    }

    public EqualDistributionFragment() {
        // Builds this fragment's view model, seeded with the debts of the passed expense
        final class ViewModelProducer extends kotlin.jvm.internal.Lambda<EqualDistributionViewModel> implements kotlin.jvm.functions.Function0<EqualDistributionViewModel> {
            @Override
            public EqualDistributionViewModel invoke() {
                // Retained per fragment, so the same instance and its debts come back after a
                // configuration change.
                ViewModel m = new ViewModelProvider(EqualDistributionFragment.this).get(EqualDistributionViewModel.class);
                EqualDistributionViewModel viewModel = (EqualDistributionViewModel) m;
                Bundle bundle = EqualDistributionFragment.this.getArguments();
                Expense expense;
                // With no arguments or no "expense" entry, the list keeps its current value, which
                // starts as an empty list.
                if (bundle != null) {
                    expense = (Expense) bundle.getParcelable("expense");
                } else {
                    expense = null;
                }
                // Expense debts seed the list only when the arguments carry an "expense" and the
                // retained list is still empty. Otherwise the list keeps its current value.
                if (expense != null && (viewModel.debts.getValue() == null
                        || ((List<?>) viewModel.debts.getValue()).isEmpty())) {
                    List<GroupDebt> debts = expense.getDebts();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(debts, "debts");
                    // Stored as a mutable copy because the row listeners add to and remove from
                    // this list in place.
                    viewModel.debts.setValue(kotlin.collections.CollectionsKt.toMutableList(debts));
                }
                Intrinsics.checkNotNullExpressionValue(m, "ViewModelProvider(this).\u2026it.debts) }\n            }");
                return (EqualDistributionViewModel) m;
            }

            public ViewModelProducer() {
                super(0);
            }
        }
        // Only wraps the producer; nothing is built until getViewModel is first called.
        viewModel$delegate = LazyKt.lazy(new ViewModelProducer());
        // View model shared with the hosting activity
        final class SharedViewModelProducer extends kotlin.jvm.internal.Lambda<DistributionViewModel> implements kotlin.jvm.functions.Function0<DistributionViewModel> {
            @Override
            public DistributionViewModel invoke() {
                // requireActivity throws if the fragment is not attached when this first runs.
                ViewModel m = new ViewModelProvider(EqualDistributionFragment.this.requireActivity()).get(DistributionViewModel.class);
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
     * The first call creates and seeds the view model; the row listeners reach it through their
     * holder's fragment.
     */
    public final EqualDistributionViewModel getViewModel() {
        return (EqualDistributionViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view lifecycle owns the binding, so bound LiveData stops updating once the view is
        // destroyed.
        RecyclerViewBinding recyclerViewBinding = (RecyclerViewBinding) DataBindingUtil.inflate(inflater,
                es.syteza.appbizum.R.layout.fragment_equally_distribution, container, false);
        recyclerViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        recyclerViewBinding.setViewModel(getViewModel());
        RecyclerView recyclerView = recyclerViewBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // Arguments are required here: missing arguments or a missing "contacts" list makes these
        // checks throw.
        Intrinsics.checkNotNull(bundle);
        ArrayList contacts = bundle.getParcelableArrayList("contacts");
        Intrinsics.checkNotNull(contacts);
        final EqualContactAdapter equalContactAdapter = new EqualContactAdapter(contacts);
        RecyclerView recyclerView2 = recyclerViewBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(equalContactAdapter);
        EqualDistributionViewModel viewModel = getViewModel();
        Bundle bundle2 = getArguments();
        Intrinsics.checkNotNull(bundle2);
        // getFloat yields 0 when "amount" is absent. The value is set before the observers attach
        // because the redistribution reads amount when it runs, and it first runs once these
        // observers become active.
        viewModel.amount = bundle2.getFloat("amount");
        // Whether any debt exists drives the shared isValid flag.
        viewModel.hasDebts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean it = (Boolean) o;
                ((DistributionViewModel) EqualDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .isValid.setValue(it);
            }
        });
        // Each new redistributed list replaces the adapter's list and redraws every row. It is
        // then published to the shared view model so later steps see the split.
        viewModel.redistributedDebts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List it = (List) o;
                EqualContactAdapter adapter = equalContactAdapter;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(it, "debts");
                adapter.debts = it;
                // A full refresh rebinds every row, which also rebuilds each row's listener with
                // its current debt.
                adapter.notifyDataSetChanged();
                ((DistributionViewModel) EqualDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .debts.setValue(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(recyclerViewBinding, "binding");
        return recyclerViewBinding.getRoot();
    }

    /**
     * Callback bound to each row's action; the listener picks add or remove from the debt it was
     * bound with.
     */
    public interface EqualDistributionListener {
        void onDebtAction();
    }

    /**
     * Keeps a reference to the fragment so a row listener can reach the fragment's view model.
     */
    public final class EqualContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactDebtBinding2 binding;
        public final EqualDistributionFragment fragment;

        public EqualContactViewHolder(ContactDebtBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.fragment = EqualDistributionFragment.this;
        }
    }

    /**
     * One row per contact; debts only decides what each row shows. debts holds kotlin.collections.CollectionsKt.emptyList() until the
     * first redistributed list arrives.
     */
    public final class EqualContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;
        public List<GroupDebt> debts;

        public EqualContactAdapter(List<Contact> contacts) {
            super();
            Intrinsics.checkNotNullParameter(contacts, "contacts");
            this.contacts = contacts;
            this.debts = kotlin.collections.CollectionsKt.emptyList();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            EqualContactViewHolder holder = (EqualContactViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Linear scan for the first debt with this contact's id. With no match, debt stays
            // null, which the listener treats as an add.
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
            // A fresh listener per bind captures the debt as it is now.
            holder.binding.setListener(new EqualDebtListener(holder, debt, contact));
            holder.binding.executePendingBindings();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated with attachToParent false because the RecyclerView attaches row views
            // itself.
            ContactDebtBinding2 binding = (ContactDebtBinding2) DataBindingUtil.inflate(EqualDistributionFragment.this.getLayoutInflater(),
                    es.syteza.appbizum.R.layout.list_item_equally_distribution_contact, parent, false);
            EqualDistributionFragment fragment = EqualDistributionFragment.this;
            Intrinsics.checkNotNullExpressionValue(binding, "binding");
            return fragment.new EqualContactViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // Every passed contact gets a row, with or without a debt.
            return this.contacts.size();
        }
    }
}

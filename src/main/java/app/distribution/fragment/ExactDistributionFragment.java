package app.distribution.fragment;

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
import app.mobile.core.groups.BindingAdapters;
import app.syteza.core.DecimalInputFilter;
import app.distribution.DistributionViewModel;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.GroupDebt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k.q.d0;
import k.q.m0;
import k.q.n0;

/**
 * Lists every passed contact with an amount input. Rows add or remove contacts in
 * ExactDistributionViewModel, and its results go to the shared DistributionViewModel.
 */
public final class ExactDistributionFragment extends Fragment {
    public static final int NO_INDEX;
    public final p.c viewModel$delegate;
    public final p.c sharedViewModel$delegate;

    static {
        NO_INDEX = 0;
    }

    public ExactDistributionFragment() {
        // Builds this fragment's view model, seeded with the debts of the passed expense
        final class ViewModelProducer extends p.p.c.i_2 implements p.p.b.a<ExactDistributionViewModel> {
            @Override
            public ExactDistributionViewModel invoke() {
                m0 m = new n0(ExactDistributionFragment.this).a(ExactDistributionViewModel.class);
                ExactDistributionViewModel viewModel = (ExactDistributionViewModel) m;
                Bundle bundle = ExactDistributionFragment.this.t2;
                Expense expense;
                if (bundle != null) {
                    expense = (Expense) bundle.getParcelable("expense");
                } else {
                    expense = null;
                }
                // Expense debts seed the list only when the arguments carry an "expense".
                if (expense != null) {
                    List<GroupDebt> debts = expense.getDebts();
                    Objects.requireNonNull(viewModel);
                    p.p.c.h.e(debts, "debts");
                    viewModel.debts.j(p.l.c.l(debts));
                }
                p.p.c.h.d(m, "ViewModelProvider(this).\u2026it.debts) }\n            }");
                return (ExactDistributionViewModel) m;
            }

            public ViewModelProducer() {
                super(0);
            }
        }
        viewModel$delegate = BindingAdapters.lazy(new ViewModelProducer());
        // View model shared with the hosting activity
        final class SharedViewModelProducer extends p.p.c.i_2 implements p.p.b.a<DistributionViewModel> {
            @Override
            public DistributionViewModel invoke() {
                m0 m = new n0(ExactDistributionFragment.this.w0()).a(DistributionViewModel.class);
                p.p.c.h.d(m, "ViewModelProvider(requir\u2026nseViewModel::class.java)");
                return (DistributionViewModel) m;
            }

            public SharedViewModelProducer() {
                super(0);
            }
        }
        sharedViewModel$delegate = BindingAdapters.lazy(new SharedViewModelProducer());
    }

    public final ExactDistributionViewModel getViewModel() {
        return (ExactDistributionViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p.p.c.h.e(inflater, "inflater");
        ExpenseTotalBinding expenseTotalBinding = (ExpenseTotalBinding) k.l.e.c(inflater,
                es.syteza.appbizum.R.layout.fragment_exact_distribution, container, false);
        expenseTotalBinding.t(K());
        expenseTotalBinding.setViewModel(getViewModel());
        RecyclerView recyclerView = expenseTotalBinding.recyclerView;
        p.p.c.h.d(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        Bundle bundle = this.t2;
        p.p.c.h.c(bundle);
        // The arguments must carry a "contacts" list, whose order and size fix the rows.
        ArrayList contacts = bundle.getParcelableArrayList("contacts");
        p.p.c.h.c(contacts);
        final ExactContactAdapter exactContactAdapter = new ExactContactAdapter(contacts);
        exactContactAdapter.v(true);
        RecyclerView recyclerView2 = expenseTotalBinding.recyclerView;
        p.p.c.h.d(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(exactContactAdapter);
        ExactDistributionViewModel viewModel = getViewModel();
        Bundle bundle2 = this.t2;
        p.p.c.h.c(bundle2);
        // A missing "amount" reads as 0. It is set only after the view model is built and seeded.
        viewModel.amount = bundle2.getFloat("amount");
        // The balance state drives the shared loading flag.
        viewModel.isBalanced.f(K(), new d0() {
            @Override
            public void d(Object o) {
                Boolean it = (Boolean) o;
                ((DistributionViewModel) ExactDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .loading.j(it);
            }
        });
        // The adapter gets the list first, then the shared view model receives the same list.
        viewModel.exactDebts.f(K(), new d0() {
            @Override
            public void d(Object o) {
                List it = (List) o;
                ExactContactAdapter adapter = exactContactAdapter;
                p.p.c.h.d(it, "it");
                Objects.requireNonNull(adapter);
                p.p.c.h.e(it, "debts");
                adapter.debts = it;
                adapter.o2.b();
                ((DistributionViewModel) ExactDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .debts.j(it);
            }
        });
        p.p.c.h.d(expenseTotalBinding, "binding");
        return expenseTotalBinding.f;
    }

    @Override
    public void b0() {
        Q2 = true;
    }

    public interface ExactDistributionListener {
        void onDebtAction();
    }

    /**
     * Keeps the fragment so row listeners can reach its view model.
     */
    public final class ExactContactViewHolder extends RecyclerView.ViewHolder {
        public final EditContactBaseBinding binding;
        public final ExactDistributionFragment fragment;

        public ExactContactViewHolder(EditContactBaseBinding binding) {
            super(binding.f);
            p.p.c.h.e(binding, "binding");
            this.binding = binding;
            this.fragment = ExactDistributionFragment.this;
        }
    }

    /**
     * One row per contact; debts only decides what each row shows. debts holds p.l.f.o2 until the
     * first list arrives.
     */
    public final class ExactContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;
        public List<GroupDebt> debts;

        public ExactContactAdapter(List<Contact> contacts) {
            super();
            p.p.c.h.e(contacts, "contacts");
            this.contacts = contacts;
            this.debts = p.l.f.o2;
        }

        /**
         * The row position serves as the id, so a row's id follows its position, not its contact.
         */
        @Override
        public long h(int position) {
            return position;
        }

        @Override
        public void o(RecyclerView.ViewHolder viewHolder, int position) {
            ExactContactViewHolder holder = (ExactContactViewHolder) viewHolder;
            p.p.c.h.e(holder, "holder");
            Contact contact = this.contacts.get(position);
            // Linear search by contact id. A null debt marks the contact as outside the split, and
            // both row listeners branch on it.
            Iterator<GroupDebt> iterator = this.debts.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!p.p.c.h.a(((GroupDebt) found).getContact().getId(), contact.getId()));
            GroupDebt debt = (GroupDebt) found;
            p.p.c.h.e(contact, "contact");
            holder.binding.setContact(contact);
            holder.binding.setDebt(debt);
            holder.binding.setListener(new ExactDebtListener(holder, debt, contact));
            EditText amount = holder.binding.amountInput;
            p.p.c.h.d(amount, "binding.amount");
            // setFilters replaces any earlier filters, so only DecimalInputFilter applies to the
            // amount.
            amount.setFilters(new DecimalInputFilter[]{DecimalInputFilter.instance});
            // Replaced on every bind so the focus listener holds this row's current debt and
            // contact.
            holder.binding.amountInput.setOnFocusChangeListener(new AmountFocusListener(holder, debt, contact));
            holder.binding.amountInput.addTextChangedListener(new DecimalAmountWatcher(holder));
            EditText amount2 = holder.binding.amountInput;
            p.p.c.h.d(amount2, "binding.amount");
            Context context = holder.fragment.m();
            p.p.c.h.c(context);
            // The input and its suffix use the same font.
            amount2.setTypeface(k.i.c.b.h.a(context, es.syteza.appbizum.R.font.muli_light));
            TextInputLayout debtBox = holder.binding.inputLayout;
            p.p.c.h.d(debtBox, "binding.debtBox");
            TextView suffixTextView = debtBox.getSuffixTextView();
            p.p.c.h.d(suffixTextView, "binding.debtBox.suffixTextView");
            Context context1 = holder.fragment.m();
            p.p.c.h.c(context1);
            suffixTextView.setTypeface(k.i.c.b.h.a(context1, es.syteza.appbizum.R.font.muli_light));
            TextInputLayout debtBox1 = holder.binding.inputLayout;
            p.p.c.h.d(debtBox1, "binding.debtBox");
            TextView suffixTextView1 = debtBox1.getSuffixTextView();
            p.p.c.h.d(suffixTextView1, "binding.debtBox.suffixTextView");
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the suffix is as wide as its text and
            // as tall as the box.
            suffixTextView1.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
            TextInputLayout debtBox2 = holder.binding.inputLayout;
            p.p.c.h.d(debtBox2, "binding.debtBox");
            TextView suffixTextView2 = debtBox2.getSuffixTextView();
            p.p.c.h.d(suffixTextView2, "binding.debtBox.suffixTextView");
            // 17 is Gravity.CENTER, which centres the suffix text within that height.
            suffixTextView2.setGravity(17);
            holder.binding.f();
        }

        @Override
        public RecyclerView.ViewHolder p(ViewGroup parent, int viewType) {
            p.p.c.h.e(parent, "parent");
            EditContactBaseBinding binding = (EditContactBaseBinding) k.l.e.c(ExactDistributionFragment.this.z(),
                    es.syteza.appbizum.R.layout.list_item_exact_distribution_contact, parent, false);
            ExactDistributionFragment fragment = ExactDistributionFragment.this;
            p.p.c.h.d(binding, "binding");
            return fragment.new ExactContactViewHolder(binding);
        }

        @Override
        public int g() {
            return this.contacts.size();
        }
    }
}

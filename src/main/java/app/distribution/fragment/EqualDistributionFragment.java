package app.distribution.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactDebtBinding2;
import app.databinding.RecyclerViewBinding;
import app.mobile.core.groups.BindingAdapters;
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
 * Lists every passed contact. Tapping a row toggles that contact in the equal split, and the
 * results go to the shared DistributionViewModel.
 */
public final class EqualDistributionFragment extends Fragment {
    public static final int NO_INDEX;
    public final p.c viewModel$delegate;
    public final p.c sharedViewModel$delegate;

    static {
        NO_INDEX = 0;
    }

    public EqualDistributionFragment() {
        // Builds this fragment's view model, seeded with the debts of the passed expense
        final class ViewModelProducer extends p.p.c.i_2 implements p.p.b.a<EqualDistributionViewModel> {
            @Override
            public EqualDistributionViewModel invoke() {
                m0 m = new n0(EqualDistributionFragment.this).a(EqualDistributionViewModel.class);
                EqualDistributionViewModel viewModel = (EqualDistributionViewModel) m;
                Bundle bundle = EqualDistributionFragment.this.t2;
                Expense expense;
                if (bundle != null) {
                    expense = (Expense) bundle.getParcelable("expense");
                } else {
                    expense = null;
                }
                // Expense debts seed the list only when the arguments carry an "expense".
                // Otherwise the list keeps its initial empty value.
                if (expense != null) {
                    List<GroupDebt> debts = expense.getDebts();
                    Objects.requireNonNull(viewModel);
                    p.p.c.h.e(debts, "debts");
                    viewModel.debts.j(p.l.c.l(debts));
                }
                p.p.c.h.d(m, "ViewModelProvider(this).\u2026it.debts) }\n            }");
                return (EqualDistributionViewModel) m;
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
                m0 m = new n0(EqualDistributionFragment.this.w0()).a(DistributionViewModel.class);
                p.p.c.h.d(m, "ViewModelProvider(requir\u2026nseViewModel::class.java)");
                return (DistributionViewModel) m;
            }

            public SharedViewModelProducer() {
                super(0);
            }
        }
        sharedViewModel$delegate = BindingAdapters.lazy(new SharedViewModelProducer());
    }

    public final EqualDistributionViewModel getViewModel() {
        return (EqualDistributionViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p.p.c.h.e(inflater, "inflater");
        // The arguments must carry a "contacts" list, whose order and size fix the rows.
        RecyclerViewBinding recyclerViewBinding = (RecyclerViewBinding) k.l.e.c(inflater,
                es.syteza.appbizum.R.layout.fragment_equally_distribution, container, false);
        recyclerViewBinding.t(K());
        recyclerViewBinding.setViewModel(getViewModel());
        RecyclerView recyclerView = recyclerViewBinding.recyclerView;
        p.p.c.h.d(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        Bundle bundle = this.t2;
        p.p.c.h.c(bundle);
        ArrayList contacts = bundle.getParcelableArrayList("contacts");
        p.p.c.h.c(contacts);
        final EqualContactAdapter equalContactAdapter = new EqualContactAdapter(contacts);
        RecyclerView recyclerView2 = recyclerViewBinding.recyclerView;
        p.p.c.h.d(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(equalContactAdapter);
        EqualDistributionViewModel viewModel = getViewModel();
        Bundle bundle2 = this.t2;
        p.p.c.h.c(bundle2);
        // A missing "amount" reads as 0. It is set only after the view model is built and seeded,
        // and DebtMapper reads this field each time it runs.
        viewModel.amount = bundle2.getFloat("amount");
        // Whether any debt exists drives the shared loading flag.
        viewModel.hasDebts.f(K(), new d0() {
            @Override
            public void d(Object o) {
                Boolean it = (Boolean) o;
                ((DistributionViewModel) EqualDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .loading.j(it);
            }
        });
        // The adapter gets the list first, then the shared view model receives the same list.
        viewModel.redistributedDebts.f(K(), new d0() {
            @Override
            public void d(Object o) {
                List it = (List) o;
                EqualContactAdapter adapter = equalContactAdapter;
                p.p.c.h.d(it, "it");
                Objects.requireNonNull(adapter);
                p.p.c.h.e(it, "debts");
                adapter.debts = it;
                adapter.o2.b();
                ((DistributionViewModel) EqualDistributionFragment.this.sharedViewModel$delegate.getValue())
                        .debts.j(it);
            }
        });
        p.p.c.h.d(recyclerViewBinding, "binding");
        return recyclerViewBinding.f;
    }

    @Override
    public void b0() {
        Q2 = true;
    }

    public interface EqualDistributionListener {
        void onDebtAction();
    }

    /**
     * Keeps the fragment so row listeners can reach its view model.
     */
    public final class EqualContactViewHolder extends RecyclerView.ViewHolder {
        public final ContactDebtBinding2 binding;
        public final EqualDistributionFragment fragment;

        public EqualContactViewHolder(ContactDebtBinding2 binding) {
            super(binding.f);
            p.p.c.h.e(binding, "binding");
            this.binding = binding;
            this.fragment = EqualDistributionFragment.this;
        }
    }

    /**
     * One row per contact; debts only decides what each row shows. debts holds p.l.f.o2 until the
     * first redistributed list arrives.
     */
    public final class EqualContactAdapter extends RecyclerView.Adapter {
        public final List<Contact> contacts;
        public List<GroupDebt> debts;

        public EqualContactAdapter(List<Contact> contacts) {
            super();
            p.p.c.h.e(contacts, "contacts");
            this.contacts = contacts;
            this.debts = p.l.f.o2;
        }

        @Override
        public void o(RecyclerView.ViewHolder viewHolder, int position) {
            EqualContactViewHolder holder = (EqualContactViewHolder) viewHolder;
            p.p.c.h.e(holder, "holder");
            Contact contact = this.contacts.get(position);
            // Linear search by contact id. A null debt means the contact is outside the split,
            // which makes the listener add rather than remove.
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
            holder.binding.setListener(new EqualDebtListener(holder, debt, contact));
            holder.binding.f();
        }

        @Override
        public RecyclerView.ViewHolder p(ViewGroup parent, int viewType) {
            p.p.c.h.e(parent, "parent");
            ContactDebtBinding2 binding = (ContactDebtBinding2) k.l.e.c(EqualDistributionFragment.this.z(),
                    es.syteza.appbizum.R.layout.list_item_equally_distribution_contact, parent, false);
            EqualDistributionFragment fragment = EqualDistributionFragment.this;
            p.p.c.h.d(binding, "binding");
            return fragment.new EqualContactViewHolder(binding);
        }

        @Override
        public int g() {
            return this.contacts.size();
        }
    }
}

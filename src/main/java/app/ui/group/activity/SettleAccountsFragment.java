package app.ui.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.mobile.app.data.Extensions;
import com.mobile.app.databinding.GroupAccountBinding;
import app.databinding.RecyclerViewBaseBinding;
import app.ui.group.dialogs.MaxAmountAccountDialogFragment;
import app.ui.group.dialogs.MaxAmountAccountListener;
import app.ui.group.dialogs.MinAmountAccountDialogFragment;
import app.ui.sheet.ParentHost;

import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.settleaccount.SettleAccountActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.List;

import k.q.d0;
import k.q.m0;
import k.q.n0;

public final class SettleAccountsFragment extends Fragment implements MaxAmountAccountListener, ParentHost {
    public static final int DEFAULT_VALUE;
    public final p.c settleAccountsViewModel;
    public final p.c groupViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    // Gives the observers access to the lazily created view model.
    public static final SettleAccountsViewModel getSettleAccountsViewModel(SettleAccountsFragment fragment) {
        return (SettleAccountsViewModel) fragment.settleAccountsViewModel.getValue();
    }

    public final void openSettleActivity(GroupAccount groupAccount) {
        Context context = m();
        // Throws if the shared group has not been loaded yet; the settle screen needs the whole
        // group.
        Object value = ((GroupViewModel) groupViewModel.getValue()).group.d();
        p.p.c.h.c(value);
        p.p.c.h.d(value, "groupViewModel.group.value!!");
        Group group = (Group) value;
        p.p.c.h.e(group, "group");
        p.p.c.h.e(groupAccount, "groupAccount");
        Intent intent = new Intent(context, SettleAccountActivity.class);
        // These extra keys are what SettleAccountActivity is handed. Renaming one side alone drops
        // the data.
        intent.putExtra("group", group);
        intent.putExtra("group_account", groupAccount);
        J0(intent);
        Activity activity = g();
        // Skipped when g() returns null; the activity is still started.
        if (activity != null) {
            activity.overridePendingTransition(es.syteza.appbizum.R.anim.slide_in_right,
                    es.syteza.appbizum.R.anim.slide_out_left);
        }
    }

    /**
     * The order of these checks decides which screen opens. Settled accounts do nothing. Receiving
     * money skips both limit dialogs. The maximum is checked before the minimum.
     */
    public final void handleAccountClick(GroupAccount groupAccount) {
        if (groupAccount.isSettled()) {
            return;
        }
        if (groupAccount.getAreYouReceivingMoney()) {
            openSettleActivity(groupAccount);
            return;
        }
        if (groupAccount.isAboveMax()) {
            AppSytezaBase base = AppSytezaBase.instance;
            FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
            // Each view of a limit dialog is logged as an appView event. The event carries the
            // screen name, type, category, hierarchy and group id.
            Bundle bundle = l.a.a.a.a.f("screenName", "key", "Maximo de Gasto Fraccionado", "value", "screenName",
                    "Maximo de Gasto Fraccionado", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            l.a.a.a.a.g0("screenCategory", "key", "Ver Grupo", "value", bundle, "screenCategory", "Ver Grupo",
                    "jerarquia", "key", "Grupos-Ver Grupo-Maximo de Gasto Fraccionado", "value", "jerarquia",
                    "Grupos-Ver Grupo-Maximo de Gasto Fraccionado");
            // Throws if this fragment's view model has no group id yet. The rows only exist after
            // that id is set.
            String groupId = (String) l.a.a.a.a.g(((SettleAccountsViewModel) settleAccountsViewModel.getValue()).groupId,
                    "settleAccountsViewModel.groupId.value!!");
            l.a.a.a.a.f0("idGrupo", "key", groupId, "value", bundle, "idGrupo", groupId);
            analytics.a("appView", bundle);
            p.p.c.h.e(groupAccount, "groupAccount");
            MaxAmountAccountDialogFragment maxAmountAccountDialogFragment = new MaxAmountAccountDialogFragment();
            Bundle arguments = new Bundle();
            // The dialog reads the account back under the key "account".
            arguments.putParcelable("account", groupAccount);
            maxAmountAccountDialogFragment.C0(arguments);
            maxAmountAccountDialogFragment.show(this);
        } else if (groupAccount.isBelowMin()) {
            AppSytezaBase base = AppSytezaBase.instance;
            FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
            // Same logging as the maximum case, but under the minimum-payment screen names.
            Bundle bundle = l.a.a.a.a.f("screenName", "key", "Mínimo de pago no alcanzado", "value", "screenName",
                    "Mínimo de pago no alcanzado", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            l.a.a.a.a.g0("screenCategory", "key", "Ver Grupo", "value", bundle, "screenCategory", "Ver Grupo",
                    "jerarquia", "key", "Grupos-Ver Grupo-Mínimo de pago no alcanzado", "value", "jerarquia",
                    "Grupos-Ver Grupo-Mínimo de pago no alcanzado");
            String groupId = (String) l.a.a.a.a.g(((SettleAccountsViewModel) settleAccountsViewModel.getValue()).groupId,
                    "settleAccountsViewModel.groupId.value!!");
            l.a.a.a.a.f0("idGrupo", "key", groupId, "value", bundle, "idGrupo", groupId);
            analytics.a("appView", bundle);
            p.p.c.h.e(groupAccount, "groupAccount");
            MinAmountAccountDialogFragment minAmountAccountDialogFragment = new MinAmountAccountDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("account", groupAccount);
            minAmountAccountDialogFragment.C0(arguments);
            minAmountAccountDialogFragment.show(this);
        } else {
            openSettleActivity(groupAccount);
        }
    }

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p.p.c.h.e(inflater, "inflater");
        RecyclerViewBaseBinding binding = (RecyclerViewBaseBinding) k.l.e.c(inflater,
                es.syteza.appbizum.R.layout.fragment_settle_accounts, container, false);
        binding.t(K());
        RecyclerView recyclerView = binding.recyclerView;
        p.p.c.h.d(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        ((GroupViewModel) groupViewModel.getValue()).groupId.f(K(), new d0() {
            @Override
            public void d(Object o) {
                String it = (String) o;
                SettleAccountsFragment.getSettleAccountsViewModel(SettleAccountsFragment.this).groupId.j(it);
            }
        });
        ((SettleAccountsViewModel) settleAccountsViewModel.getValue()).accounts.f(K(), new d0() {
            @Override
            public void d(Object o) {
                List groupAccounts = (List) o;
                RecyclerView accountsView = binding.recyclerView;
                p.p.c.h.d(accountsView, "binding.recyclerView");
                SettleAccountsFragment fragment = SettleAccountsFragment.this;
                p.p.c.h.d(groupAccounts, "it");
                accountsView.setAdapter(fragment.new AccountsAdapter(groupAccounts));
            }
        });
        p.p.c.h.d(binding, "binding");
        return binding.f;
    }

    @Override
    public void b0() {
        Q2 = true;
    }

    /**
     * Both view models are created on their first getValue, not when the fragment is constructed.
     */
    public SettleAccountsFragment() {
        final class SettleAccountsViewModelInitializer extends p.p.c.i_2 implements p.p.b.a<SettleAccountsViewModel> {
            @Override
            public SettleAccountsViewModel invoke() {
                // Scoped to this fragment, so each instance of the fragment gets its own accounts
                // state.
                m0 model = new n0(SettleAccountsFragment.this).a(SettleAccountsViewModel.class);
                p.p.c.h.d(model, "ViewModelProvider(this).…ntsViewModel::class.java)");
                return (SettleAccountsViewModel) model;
            }

            public SettleAccountsViewModelInitializer() {
                super(0);
            }
        }
        settleAccountsViewModel = Extensions.lazy(new SettleAccountsViewModelInitializer());
        final class GroupViewModelInitializer extends p.p.c.i_2 implements p.p.b.a<GroupViewModel> {
            @Override
            public GroupViewModel invoke() {
                // Scoped to w0() rather than to this fragment, so other owners of that scope share
                // the same group state.
                m0 model = new n0(SettleAccountsFragment.this.w0()).a(GroupViewModel.class);
                p.p.c.h.d(model, "ViewModelProvider(requir…oupViewModel::class.java)");
                return (GroupViewModel) model;
            }

            public GroupViewModelInitializer() {
                super(0);
            }
        }
        groupViewModel = Extensions.lazy(new GroupViewModelInitializer());
    }

    @Override
    public void onAccountConfirmed(GroupAccount groupAccount) {
        p.p.c.h.e(groupAccount, "groupAccount");
        handleAccountClick(groupAccount);
    }

    @Override
    public k.n.b.r_2 getParentFragmentManager() {
        k.n.b.r_2 manager = C();
        p.p.c.h.d(manager, "parentFragmentManager");
        return manager;
    }

    public final class AccountViewHolder extends RecyclerView.b0 {
        public final GroupAccountBinding binding;

        public AccountViewHolder(GroupAccountBinding binding) {
            super(binding.f);
            p.p.c.h.e(binding, "binding");
            this.binding = binding;
        }

        /**
         * Lets the row's click listener reach the outer fragment.
         */
        SettleAccountsFragment getFragment() {
            return SettleAccountsFragment.this;
        }
    }

    public final class AccountsAdapter extends RecyclerView.e {
        public final List<GroupAccount> accounts;

        @Override
        public void o(RecyclerView.b0 viewHolder, int position) {
            AccountViewHolder holder = (AccountViewHolder) viewHolder;
            p.p.c.h.e(holder, "holder");
            // Each row gets a listener bound to its own account, so clicks never depend on the
            // row's position later.
            GroupAccount account = accounts.get(position);
            p.p.c.h.e(account, "account");
            holder.binding.setGroupAccount(account);
            holder.binding.setBalance(new AccountClickListener(holder, account));
            holder.binding.f();
        }

        @Override
        public RecyclerView.b0 p(ViewGroup parent, int viewType) {
            p.p.c.h.e(parent, "parent");
            GroupAccountBinding binding = (GroupAccountBinding) k.l.e.c(SettleAccountsFragment.this.z(),
                    es.syteza.appbizum.R.layout.list_item_group_account, parent, false);
            SettleAccountsFragment fragment = SettleAccountsFragment.this;
            p.p.c.h.d(binding, "binding");
            return fragment.new AccountViewHolder(binding);
        }

        public AccountsAdapter(List<GroupAccount> accounts) {
            super();
            p.p.c.h.e(accounts, "accounts");
            this.accounts = accounts;
        }

        @Override
        public int g() {
            // An empty list shows no rows.
            return accounts.size();
        }
    }

    public interface AccountActionListener {
        void onAccountClick();
    }
}

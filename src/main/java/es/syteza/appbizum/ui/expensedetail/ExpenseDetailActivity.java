package es.syteza.appbizum.ui.expensedetail;

import kotlin.LazyKt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.ExpenseDetailBinding;
import app.databinding.GroupDebtBinding;
import app.groups.BindingAdapters;
import app.shared.core.groups.DeleteExpenseBlock;
import app.groups.GroupsRepository;
import app.base.BaseViewModel;
import app.base.SessionExpiredActivity;
import ui.expensedetail.ExpenseDetailViewModel;
import ui.expensedetail.RemoveExpenseErrorHandler;
import ui.expensedetail.dialog.RemoveExpenseDialog;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import i.a.z1.i_2;
import i.a.z1.m_2;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;

import l.outline.shared.helpers.SharedHelpers;

/**
 * Shows one expense of a group with its debts, and hosts the delete confirmation dialog, which
 * calls back into removeExpense.
 */
public final class ExpenseDetailActivity extends SessionExpiredActivity implements RemoveExpenseDialog.RemoveExpenseHost {
    public static final int DEFAULT_FLAGS = 0;
    public final Lazy viewModelLazy;

    public final ExpenseDetailViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        ExpenseDetailViewModel viewModel = (ExpenseDetailViewModel) lazy.getValue();
        return viewModel;
    }

    /**
     * Expects the expense to be loaded already, since its id is read from the current LiveData
     * value.
     */
    @Override
    public void removeExpense() {
        ExpenseDetailViewModel viewModel = this.getViewModel();
        GroupsRepository repository = GroupsRepository.INSTANCE;
        String groupId = viewModel.getGroup().getId();
        String expenseId = ((Expense) viewModel.expense.getValue()).getId();

        // Delete the expense and go back once the flow emits, errors being handled by the view model
        Flow flow = BindingAdapters.createFlow(new m_2<>(new DeleteExpenseBlock(groupId, expenseId, null)), viewModel);
        RemoveExpenseErrorHandler handler = new RemoveExpenseErrorHandler(viewModel, null);
        // Tied to this activity's lifecycle, so the observation ends when the activity is
        // destroyed; any emitted value closes the screen.
        FlowLiveDataConversions.asLiveData(new i_2(flow, handler)).observe(this, new Observer() {
            @Override
            public void onChanged(Object message) {
                ExpenseDetailActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        this.navigator.navigateUp();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_expense_detail);
        ExpenseDetailBinding binding = (ExpenseDetailBinding) viewDataBinding;
        ExpenseDetailViewModel viewModel = this.getViewModel();
        // Both "group" and "expense_id" extras are required; a missing one throws at creation.
        Parcelable parcelableExtra = this.getIntent().getParcelableExtra("group");
        Objects.requireNonNull(parcelableExtra);
        Group group = (Group) parcelableExtra;
        viewModel.group = group;
        MutableLiveData<String> expenseIdQuery = viewModel.expenseIdQuery;
        String expenseIdExtra = this.getIntent().getStringExtra("expense_id");
        Objects.requireNonNull(expenseIdExtra);
        expenseIdQuery.setValue(expenseIdExtra);
        viewModel = this.getViewModel();
        binding.setDetail(viewModel);
        // Without a lifecycle owner, LiveData referenced from the layout would not update the
        // bound views.
        binding.setLifecycleOwner(this);
        binding.setActivity(new ExpenseDetailListener() {
            @Override
            public void onSplit() {
                ExpenseDetailActivity hostActivity = ExpenseDetailActivity.this;
                int flags = ExpenseDetailActivity.DEFAULT_FLAGS;
                Group group = hostActivity.getViewModel().getGroup();
                Object value = ExpenseDetailActivity.this.getViewModel().expense.getValue();
                Objects.requireNonNull(value);
                Expense expense = (Expense) value;
                Intent intent = new Intent(hostActivity, SplitExpenseActivity.class);
                intent.putExtra("group", group);
                // Amount and concept travel as separate extras next to the whole expense.
                intent.putExtra("amount", expense.getAmount());
                intent.putExtra("concept", expense.getConcept());
                intent.putExtra("expense", expense);
                hostActivity.startActivity(intent);

                ExpenseDetailActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void onDelete() {
                ExpenseDetailActivity hostActivity = ExpenseDetailActivity.this;
                int flags = ExpenseDetailActivity.DEFAULT_FLAGS;
                AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                // Screen-view event for the delete dialog. The hierarchy value joins type,
                // category and name with hyphens: "Grupos-Ver Grupo-Eliminar actividad".
                Bundle dt = SharedHelpers.createBundleOfStrings("screenName", "key", "Eliminar actividad", "value", "screenName", "Eliminar actividad", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", dt, "screenCategory", "Ver Grupo", "jerarquia", "key", "Grupos-Ver Grupo-Eliminar actividad", "value", "jerarquia", "Grupos-Ver Grupo-Eliminar actividad");

                String idGrupo = hostActivity.getViewModel().getGroup().getId();
                dt.putString("idGrupo", idGrupo);
                // Logged before the dialog opens, so a cancelled deletion still counts as a view.
                firebaseAnalytics.logEvent("appView", dt);
                // end of screen view code

                Object value = hostActivity.getViewModel().expense.getValue();
                Objects.requireNonNull(value);
                Expense expense = (Expense) value;
                RemoveExpenseDialog totalDialog = new RemoveExpenseDialog();
                Bundle arguments = new Bundle();
                arguments.putParcelable("expense", expense);
                totalDialog.setArguments(arguments);
                totalDialog.show(hostActivity);
            }
        });

        View appbar = binding.appbar;
        ((Toolbar) appbar.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ExpenseDetailActivity.this.onBackPressed();
            }
        });
        RecyclerView recyclerView = binding.recyclerView;
        // Vertical list (orientation 1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // Every new expense value rebuilds the adapter and logs a fresh screen view, so a reload
        // is counted again.
        this.getViewModel().expense.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                Expense it = (Expense) value;
                RecyclerView debtList = binding.recyclerView;
                debtList.setAdapter(new DebtAdapter(it.getDebts()));
                String screenName;

                // The screen name depends on the creator. For the current user the hierarchy
                // becomes "Grupos-Ver Grupo-Gasto añadido por ti".
                if (it.getCreatedBy().isCurrentUser()) {
                    screenName = "Gasto añadido por ti";
                } else {
                    screenName = "Gasto añadido por otro miembro";
                }

                AppSytezaBase app = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundle = SharedHelpers.createBundleOfStrings("screenName", "key", screenName, "value", "screenName", screenName, "screenType", "key", "Grupos", "value", "screenType", "Grupos");
                bundle.putString("screenCategory", "Ver Grupo");
                String hierarchy = "Grupos-Ver Grupo-" + screenName;
                SharedHelpers.putStringPair("jerarquia", "key", hierarchy, "value", bundle, "jerarquia", hierarchy);
                ExpenseDetailActivity hostActivity = ExpenseDetailActivity.this;
                int flags = ExpenseDetailActivity.DEFAULT_FLAGS;
                String idGrupo = hostActivity.getViewModel().getGroup().getId();
                bundle.putString("idGrupo", idGrupo);
                firebaseAnalytics.logEvent("appView", bundle);
                // end of screen view code
            }
        });
        BaseViewModel baseViewModel = this.getViewModel();
        baseViewModel.errorMessage.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer it = (Integer) value;
                // Null values are ignored; only an actual error message closes the screen.
                if (it != null) {
                    // Report result code 10 to the caller and close
                    ExpenseDetailActivity.this.setResult(10);
                    ExpenseDetailActivity.this.finish();
                }

            }
        });
        BindingAdapters.observeErrors(this, baseViewModel);
    }

    /**
     * Calling ViewModelProvider here would fail because the activity is not yet attached to its
     * application. Deferring it until first use in onCreate avoids that.
     */
    public ExpenseDetailActivity() {
        // The view model is created on first access
        this.viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(ExpenseDetailActivity.this).get(ExpenseDetailViewModel.class));
    }

    /**
     * Holds the debt list it is given; changes are shown by building a new adapter, not by
     * notifying this one.
     */
    public final class DebtAdapter extends RecyclerView.Adapter {
        public final List<GroupDebt> debts;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches the row itself.
            GroupDebtBinding viewHolder = (GroupDebtBinding) DataBindingUtil.inflate(ExpenseDetailActivity.this.getLayoutInflater(), R.layout.list_item_add_expense_summary_contact, parent, false);
            return new DebtViewHolder(viewHolder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DebtViewHolder debtHolder = (DebtViewHolder) holder;
            GroupDebt debt = this.debts.get(position);
            debtHolder.binding.setDebt(debt);
            // Binds immediately so a recycled row never shows the previous debt for a frame.
            debtHolder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return this.debts.size();
        }

        public DebtAdapter(List<GroupDebt> debts) {
            super();
            this.debts = debts;
        }
    }

    public final class DebtViewHolder extends RecyclerView.ViewHolder {
        public final GroupDebtBinding binding;

        public DebtViewHolder(GroupDebtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ExpenseDetailListener {
        void onSplit();

        void onDelete();
    }
}

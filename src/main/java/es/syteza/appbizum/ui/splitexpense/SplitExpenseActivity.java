package es.syteza.appbizum.ui.splitexpense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.SessionExpiredActivity;
import app.databinding.SplitExpenseBinding;
import app.distribution.DistributionViewModel;
import app.distribution.fragment.EqualDistributionFragment;
import app.distribution.fragment.ExactDistributionFragment;
import app.distribution.fragment.PercentageDistributionFragment;
import app.distribution.fragment.ShareDistributionFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupDebt;
import es.syteza.appbizum.ui.addexpense.AddExpenseSummaryActivity;
import es.syteza.appbizum.ui.editexpense.EditExpenseSummaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Second step of adding (or editing) an expense: how the amount is split among the members. The
 * dropdown picks the distribution type, whose fragment fills the shared DistributionViewModel;
 * next() takes its debts to the summary. Extras: "group", "amount", "concept", and "expense" when
 * an existing expense is edited.
 */
public final class SplitExpenseActivity extends SessionExpiredActivity {

    public interface DistributionContainerListener {
        void next();
    }

    public Group group;
    public float amount;
    public String concept;
    /** The expense being edited; null when a new one is added. */
    public Expense expense;
    public DistributionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplitExpenseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_split_expense);
        group = Objects.requireNonNull(getIntent().getParcelableExtra("group"));
        amount = getIntent().getFloatExtra("amount", 0f);
        concept = getIntent().getStringExtra("concept");
        expense = getIntent().getParcelableExtra("expense");

        viewModel = new ViewModelProvider(this).get(DistributionViewModel.class);
        viewModel.amount = amount;
        // An edited expense opens on its own distribution type.
        if (expense != null && savedInstanceState == null) {
            viewModel.distributionTab.setValue(expense.getDistributionType().ordinal());
        }
        binding.setViewModel(viewModel);
        binding.setActivity(new DistributionContainerListener() {
            @Override
            public void next() {
                SplitExpenseActivity.this.next();
            }
        });
        binding.setLifecycleOwner(this);

        ((Toolbar) binding.appbar.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewModel.distributionTab.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (index != null) {
                    showDistribution(index);
                }
            }
        });
    }

    /**
     * Puts the fragment of the distribution type at index (the order of Expense.DistributionType:
     * equally, exact, percentages, shares) in the container, unless it is already there.
     */
    public final void showDistribution(int index) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment fragment;
        if (index == 1) {
            fragment = new ExactDistributionFragment();
        } else if (index == 2) {
            fragment = new PercentageDistributionFragment();
        } else if (index == 3) {
            fragment = new ShareDistributionFragment();
        } else {
            fragment = new EqualDistributionFragment();
        }
        if (current != null && current.getClass() == fragment.getClass()) {
            return;
        }
        // The current user takes part in the split too, first in the list.
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(Contact.Companion.placeholderForCurrentUser());
        contacts.addAll(group.getContacts());
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("contacts", contacts);
        arguments.putFloat("amount", amount);
        // The edited expense's debts only seed the fragment of its own distribution type.
        if (expense != null && expense.getDistributionType().ordinal() == index) {
            arguments.putParcelable("expense", expense);
        }
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Opens the summary with the debts of the chosen split: the add summary for a new expense, the
     * edit summary for an edited one.
     */
    public final void next() {
        List<GroupDebt> debts = viewModel.debts.getValue();
        Integer index = viewModel.distributionTab.getValue();
        Expense.DistributionType type = Expense.DistributionType.values()[index != null ? index : 0];
        Intent intent;
        if (expense == null) {
            intent = new Intent(this, AddExpenseSummaryActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("concept", concept);
        } else {
            intent = new Intent(this, EditExpenseSummaryActivity.class);
            intent.putExtra("expense", expense);
        }
        intent.putExtra("group", group);
        intent.putParcelableArrayListExtra("debts", new ArrayList<>(debts != null ? debts : new ArrayList<GroupDebt>()));
        intent.putExtra("distribution_type", type);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

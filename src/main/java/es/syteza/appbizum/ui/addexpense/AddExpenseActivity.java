package es.syteza.appbizum.ui.addexpense;

import kotlin.LazyKt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.AddExpenseBinding;
import app.syteza.core.MaxAmountInputFilter;
import app.base.SessionExpiredActivity;
import app.main.core.ui.expense.AddExpenseViewModel;
import app.groups.BindingAdapters;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Entry screen for an expense amount and concept for the group in the "group" extra. Next opens
 * SplitExpenseActivity with those values.
 */
public final class AddExpenseActivity extends SessionExpiredActivity {
    public final Lazy addExpenseViewModel;

    @Override
    public void onBackPressed() {
        getArguments().a();
        // Slides opposite to the forward transition used when opening the split screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public AddExpenseActivity() {
        Function0 initializer = new ViewModelInitializer();
        // Built on first access, so ViewModelProvider runs only after the activity is attached.
        this.addExpenseViewModel = LazyKt.lazy(initializer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_add_expense);

        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…out.activity_add_expense)");
        AddExpenseBinding dataBinding = (AddExpenseBinding) binding;

        Parcelable parcelableExtra = getIntent().getParcelableExtra("group");
        // The "group" extra is required; a missing one throws here.
        Intrinsics.checkNotNull(parcelableExtra);
        Group selectedGroup = (Group) parcelableExtra;

        dataBinding.setViewModel((AddExpenseViewModel) this.addExpenseViewModel.getValue());
        dataBinding.setLifecycleOwner(this);
        dataBinding.setListener(new NextListener() {
            @Override
            public void next() {
                AddExpenseViewModel viewModel = (AddExpenseViewModel) AddExpenseActivity.this.addExpenseViewModel.getValue();
                String primaryValidatedValue = viewModel.primaryInput.getValue();
                // A null input gives 0.0. A string that parseFloat cannot read throws
                // NumberFormatException.
                float amount = primaryValidatedValue != null
                        ? Float.parseFloat(StringsKt.u(primaryValidatedValue, ",", ".", false, 4))
                        : 0.0f;
                // Fails on a null concept, before any intent is built.
                String concept = (String) SharedHelpers.getValidatedValue(((AddExpenseViewModel) AddExpenseActivity.this.addExpenseViewModel.getValue()).concept, "addExpenseViewModel.concept.value!!");
                AddExpenseActivity addExpenseActivity = AddExpenseActivity.this;
                Group group = selectedGroup;
                Intrinsics.checkNotNullParameter(group, "group");
                Intrinsics.checkNotNullParameter(concept, "concept");
                Intent intent = new Intent(addExpenseActivity, SplitExpenseActivity.class);
                intent.putExtra("group", group);
                // Stored as a float extra, so the receiver has to read it as a float.
                intent.putExtra("amount", amount);
                intent.putExtra("concept", concept);
                addExpenseActivity.startActivity(intent);
                AddExpenseActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        View view = dataBinding.appbar;
        Intrinsics.checkNotNullExpressionValue(view, "appbar");
        View findViewById = view.findViewById(R.id.toolbar);
        ((Toolbar) findViewById).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        EditText editText = dataBinding.amount;
        Intrinsics.checkNotNullExpressionValue(editText, "amount");
        // setFilters replaces every filter on the field, including any from the layout.
        editText.setFilters(new MaxAmountInputFilter[]{MaxAmountInputFilter.instance});

        {
            // Runs on every onCreate, so a recreated activity logs the appView event again.
            FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
            Bundle bound = SharedHelpers.createBundleOfStrings("screenName", "key", "Cantidad a añadir", "value", "screenName",
                    "Cantidad a añadir", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", bound, "screenCategory", "Ver Grupo", "jerarquia",
                    "key", "Grupos-Ver Grupo-Cantidad a añadir", "value", "jerarquia", "Grupos-Ver Grupo-Cantidad a añadir");
            // Adds the group id under the "idGrupo" key.
            SharedHelpers.putGroupIdBundle(selectedGroup, "idGrupo", "key", "value", bound, "idGrupo");
            analytics.logEvent("appView", bound);
        }
    }

    final class ViewModelInitializer extends Lambda implements Function0<AddExpenseViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public AddExpenseViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(AddExpenseActivity.this).get(AddExpenseViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…nseViewModel::class.java)");
            return (AddExpenseViewModel) viewModel;
        }
    }

    public interface NextListener {
        void next();
    }
}

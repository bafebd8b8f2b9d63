/*
 * Lets the user enter and check a donation amount for one organisation, then moves them on to
 * confirmation or a result screen. onCreate reads the organisation and an optional preset amount
 * from the intent, binds both view models to the layout, and limits the input to the stored
 * minAmount and maxAmount parameters. A text watcher enables the donate button only for an amount
 * in range. A tap sends a validation request through ValidationViewModel. The view model's result
 * and error LiveData then drive navigation and snackbars. Observers must be registered in onCreate
 * because they are tied to this activity's lifecycle.
 */
package es.syteza.appbizum.ui.ongs.sendOng;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.SessionExpiredActivity;
import app.database.dao.ParameterDao;
import app.database.dao.ParameterDaoImpl;
import app.data.entity.OngEntity;
import app.databinding.DonateBaseBinding;
import app.groups.BindingAdapters;
import app.ong.list.OngSelectionViewModel;
import app.send.coroutine.NoOpClickListener;
import app.send.coroutine.ValidationViewModel;
import app.syteza.core.NumberInputFilter;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationRequest;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.Objects;

/**
 * <p>
 * Screen where the user enters the amount of a donation to an ong.
 * MVVM architecture
 * <br>
 * LiveData + DataBindingUtil
 * <br>
 * The amount is validated and the user is sent to the confirmation or the result screen.
 */

public final class SendOngActivity extends SessionExpiredActivity {

    public ValidationViewModel viewModel;
    public OngSelectionViewModel ongItemModel;
    public DonateBaseBinding binding;

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        // The click handler and buildOperation both use this entity, so the launching intent must
        // carry "ongOperation".
        OngEntity ong = intent.getParcelableExtra("ongOperation");
        String amount = intent.getStringExtra("amount");

        // ViewModelProvider keeps this instance across recreation, while ongItemModel is created
        // anew each time and refilled from the intent.
        viewModel = new ViewModelProvider(this).get(ValidationViewModel.class);
        ongItemModel = new OngSelectionViewModel();
        ongItemModel.selectedOng.setValue(ong);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_ong);
        binding.setOngItemModel(ongItemModel);
        binding.setViewModel(viewModel);

        ParameterDao parametersDao = AppDatabase.Companion.getInstance(Objects.requireNonNull(AppSytezaBase.instance)).parametersDao();

        // requireNonNull makes onCreate throw if either limit parameter is missing from the store.
        String minAmount = Objects.requireNonNull(((ParameterDaoImpl) parametersDao).getValue("minAmount"));
        String maxAmount = Objects.requireNonNull(((ParameterDaoImpl) parametersDao).getValue("maxAmount"));

        TextView labelImporte = binding.labelImporte;
        // The maximum is shown formatted after turning a comma decimal into a dot. The minimum is
        // shown exactly as stored.
        labelImporte.setText(getString(R.string.validation_amount_title, minAmount,
                BindingAdapters.formatAmount(BindingAdapters.normalizeAmount(maxAmount.replace(',', '.')))));

        if (amount != null) {
            // This runs before the watcher is attached, so a preset amount is not range-checked
            // and the button is enabled directly.
            binding.amount.setText(BindingAdapters.toInputAmount(amount));
            binding.buttonDonate.setEnabled(true);
        }
        binding.amount.setFilters(new NumberInputFilter[]{new NumberInputFilter()});
        binding.amount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing to do here
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Nothing to do here
            }

            // Worked example with minAmount "1" and maxAmount "500": "5,5" parses as 5.5 and
            // enables the button. "600" sets the limit error and leaves it disabled. "0" or "0,"
            // match the zero pattern and stay disabled without an error. Text that fails to parse,
            // such as a lone comma, skips the rewrite below and disables the button.
            @Override public void afterTextChanged(Editable s) {
                boolean enableButton = false;
                if (s != null && s.length() != 0) {
                    try {
                        Double value = Double.parseDouble(s.toString().replace(',', '.'));
                        if(s.toString().length() <= 2 && s.toString().matches("^0+,?|0+.?")){
                            enableButton = false;
                        } else if (value < Double.parseDouble(minAmount.replace(',', '.')) || value > Double.parseDouble(maxAmount.replace(',', '.'))) {
                            EditText amountInput = binding.amount;
                            amountInput.setError(getString(R.string.validation_error_amount_limit, minAmount, maxAmount));
                        } else {
                            enableButton = true;
                        }
                        // Show the decimal separator as a comma without triggering this watcher again
                        binding.amount.removeTextChangedListener(this);
                        binding.amount.setText(binding.amount.getText().toString().replace('.', ','));
                        // setText moves the cursor to the start, so it is put back at the end to
                        // keep typing in place.
                        binding.amount.setSelection(binding.amount.getText().length());
                        binding.amount.addTextChangedListener(this);
                    } catch (NumberFormatException ignored) {
                        //Nothing to do here
                    }
                }

                Button donateButton = binding.buttonDonate;
                donateButton.setEnabled(enableButton);
            }
        });
        binding.buttonDonate.setOnClickListener(v -> {
            ArrayList<String> ongIds = new ArrayList<>();
            ongIds.add(ong.id);
            // The server request gets a dot decimal even though the field shows a comma.
            String amountNumber = BindingAdapters.normalizeAmount(binding.amount.getText().toString().replace(",", "."));

            // The request names a single organisation, the one passed in the intent.
            ValidationOperationRequest validationOperationRequest = new ValidationOperationRequest(ongIds,
                    "SV", amountNumber, null);
            viewModel.validate(validationOperationRequest);
        });
        // After recreation the retained view model still holds the result that was already handled.
        ValidationOperationResponse handledResult = bundle != null ? viewModel.validationResult.getValue() : null;
        viewModel.validationResult.observe(this, validationResponse -> {
            // LiveData hands its current value to a new observer. The identity check stops a
            // result already acted on from opening the next screen a second time.
            if (handledResult != null && validationResponse == handledResult) {
                return;
            }
            CreateOperation request;
            Intent i;
            request = viewModel.buildOperation(validationResponse, null, ong);
            // An empty operation list or any error sends the user to ResultActivity with the error
            // text. Otherwise ConfirmationActivity opens. Both screens receive the built
            // operation.
            if (request.getOperationsSyteza().isEmpty() || request.getError() != null) {
                i = new Intent(getApplicationContext(), ResultActivity.class);
                i.putExtra("mensaje", request.getError());
            } else {
                i = new Intent(getApplicationContext(), ConfirmationActivity.class);
            }
            i.putExtra("listOperation", request);
            startActivity(i);
        });
        viewModel.errorMessage.observe(this, resource -> {
            // resource holds a string resource id. Only the session error gets an action bound to
            // this activity. Null hides any snackbar on screen.
            if (resource != null) {
                View.OnClickListener listener = resource == R.string.error_sesion
                        ? new SendOngClickListener(new ClickListener(this))
                        : NoOpClickListener.INSTANCE;
                viewModel.showSnackbar(binding.getRoot(), resource, listener);
            } else {
                viewModel.dismissSnackbar();
            }
        });
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar arrow goes through the back dispatcher, so it behaves the same as the system
        // back key.
        myToolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        FirebaseAnalytics fba = AppSytezaBase.getFirebaseAnalytics();
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "Envio Donaci\u00f3n");
        screenBundle.putString("screenType", "Donaci\u00f3n");
        screenBundle.putString("screenCategory", "Paso1");
        screenBundle.putString("jerarquia", "Donacion-Paso1-Envio Donaci\u00f3n");
        // Logs an "appView" analytics event that records this screen as the first donation step.
        fba.logEvent("appView", screenBundle);
    }

    /**
     * Static accessor for the view model of a given activity instance.
     */
    public static ValidationViewModel getViewModel(SendOngActivity activity) {
        return activity.viewModel;
    }

    /**
     * The session-error snackbar's hold on its activity, read by SendOngClickListener on a tap.
     */
    public static final class ClickListener {
        public final SendOngActivity activity;

        public ClickListener(SendOngActivity activity) {
            this.activity = activity;
        }
    }
}

/*
 * Shows the confirmation step for the operation received in the intent extra "listOperation".
 * onCreate splits its operations by action type into three contact lists, logs a screen-view
 * analytics event, fills the view model's form sections, and wires the OTP field and the continue
 * button. Tapping continue goes through ConfirmationClickListener, which asks the view model to
 * confirm. The view model's operationResult then reaches OnConfirmation, which either marks the
 * OTP field or opens ResultActivity, first requesting a signature for group operations. Changes to
 * errorMessage show or dismiss a snackbar.
 */
package es.syteza.appbizum.ui.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.entity.ContactsEntity;
import app.databinding.BaseGroupDetailBinding;
import app.enums.TransferType;
import app.base.BaseViewModel;
import app.base.SessionExpiredActivity;
import app.confirmation.ConfirmationErrorCallback;
import app.confirmation.ConfirmationStartClickListener;
import app.confirmation.ConfirmationViewModel;
import app.confirmation.NoOpClickListener;
import app.confirmation.OtpFocusListener;
import app.confirmation.OtpTextWatcher;
import app.confirmation.SignatureSuccessCallback;
import app.confirmation.forms.ConceptConfirmationViewModel;
import app.confirmation.forms.ErrorFormViewModel;
import app.confirmation.forms.OtpTitleViewModel;
import app.confirmation.forms.OngConfirmationViewModel;
import app.confirmation.forms.PinFormViewModel;
import app.confirmation.forms.OngTitleViewModel;
import app.send.coroutine.ContactListAdapter;
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationResponse;
import es.syteza.appbizum.bizumservices.models.signature.SignatureRequest;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;
import es.syteza.appbizum.ui.confirmation.result.ResultActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import l.outline.shared.helpers.SharedHelpers;

/**
 * Keeps the operation, its split contact lists and the analytics bundle in fields so the nested
 * observers and ConfirmationClickListener can read them after onCreate returns.
 */
public final class ConfirmationActivity extends SessionExpiredActivity {

    public ConfirmationViewModel viewModel;
    public BaseGroupDetailBinding binding;
    /**
     * Read from the "listOperation" extra in onCreate and passed on under the same key to
     * ResultActivity.
     */
    public CreateOperation operation;
    /**
     * Points to the adapter made by the latest setupAdapter call; onCreate fills it right after
     * each call, so each RecyclerView gets its own adapter.
     */
    public ContactListAdapter contactAdapter;
    /**
     * Built and logged in onCreate, then reused as the "parametersAnalalica" extra for
     * ResultActivity.
     */
    public Bundle analyticsBundle;
    /**
     * The three lists are filled in onCreate from the operation's entries, and a list section is
     * set up only when its list is non-empty.
     */
    public ArrayList<ContactsEntity> registeredContacts = new ArrayList<>();
    public ArrayList<ContactsEntity> unregisteredContacts = new ArrayList<>();
    public ArrayList<ContactsEntity> erroneousContacts = new ArrayList<>();
    /**
     * Stays null unless the OTP section is set up; ConfirmationClickListener then sends a null
     * OTP, and OnConfirmation only marks the OTP error when this is set.
     */
    public EditText otpEditText;
    /**
     * Created lazily by findCachedView and maps each view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup because every later step uses it; getParcelableExtra gives
        // null when the extra is absent, and the later getOperationsSyteza call would then throw.
        this.operation = getIntent().getParcelableExtra("listOperation");
        // setContentView inflates the layout and returns its generated binding, which is cast to
        // the concrete binding type so its sub-bindings can be reached.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirmation);
        this.binding = (BaseGroupDetailBinding) dataBinding;
        // A ViewModelProvider scoped to this activity returns the same ConfirmationViewModel
        // instance across configuration changes.
        ViewModel viewModelInstance = (new ViewModelProvider(this)).get(ConfirmationViewModel.class);
        this.viewModel = (ConfirmationViewModel) viewModelInstance;
        this.binding.setViewModel(this.viewModel);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // The title is hidden and the up and home icons are shown; the toolbar's navigation click
        // goes to ConfirmationClickListener action 0, which forwards a back press.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new ConfirmationClickListener(0, this));

        // Collects operations whose action type matches any of these eight codes; their contacts
        // become the first list, but only when the first operation has no ONG.
        ArrayList<OperationSyteza> registeredOperations = new ArrayList<>();
        for (OperationSyteza operationSyteza : this.operation.getOperationsSyteza()) {
            if (SharedHelpers.isActionTypeMatch(operationSyteza, "01", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "03", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "05", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "02", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "06", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "RA", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "SV", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "RV", false, 2)) {
                registeredOperations.add(operationSyteza);
            }
        }

        if (registeredOperations.size() != 0) {
            // Only the first operation's ONG is checked; when it is set, registeredContacts stays
            // empty even though matching operations exist.
            if (((OperationSyteza) this.operation.getOperationsSyteza().get(0)).getOng() == null) {
                for (OperationSyteza operationSyteza : registeredOperations) {
                    ContactsEntity contact = operationSyteza.getContact();
                    // A matching operation without a contact throws NullPointerException here and
                    // stops onCreate; the same holds for the other two lists.
                    Objects.requireNonNull(contact);
                    this.registeredContacts.add(contact);
                }
            }
        }

        // Operations with either of these two action types feed the second list, whose size also
        // picks the analytics destination label below.
        ArrayList<OperationSyteza> unregisteredOperations = new ArrayList<>();
        for (OperationSyteza operationSyteza : this.operation.getOperationsSyteza()) {
            if (SharedHelpers.isActionTypeMatch(operationSyteza, "07", false, 2) || SharedHelpers.isActionTypeMatch(operationSyteza, "08", false, 2)) {
                unregisteredOperations.add(operationSyteza);
            }
        }

        if (unregisteredOperations.size() != 0) {
            for (OperationSyteza operationSyteza : unregisteredOperations) {
                ContactsEntity contact = operationSyteza.getContact();
                Objects.requireNonNull(contact);
                this.unregisteredContacts.add(contact);
            }
        }

        // Operations with this single action type feed the third list, which gets its own section.
        ArrayList<OperationSyteza> erroneousOperations = new ArrayList<>();
        for (OperationSyteza operationSyteza : this.operation.getOperationsSyteza()) {
            if (SharedHelpers.isActionTypeMatch(operationSyteza, "13", false, 2)) {
                erroneousOperations.add(operationSyteza);
            }
        }

        if (erroneousOperations.size() != 0) {
            for (OperationSyteza operationSyteza : erroneousOperations) {
                ContactsEntity contact = operationSyteza.getContact();
                Objects.requireNonNull(contact);
                this.erroneousContacts.add(contact);
            }
        }

        // The next four labels only describe the operation for analytics; they come from the
        // transfer type, the size of the second list and the operation count.
        TransferType transferType = this.operation.getType();

        String origin;
        if (transferType == TransferType.Group) {
            origin = "grupos";
        } else {
            origin = "normal";
        }

        String repeat;
        // Both repeat types give "repeticion"; every other type, including Group, gives "nuevo".
        if (transferType != TransferType.SendRepeat && transferType != TransferType.RequestRepeat) {
            repeat = "nuevo";
        } else {
            repeat = "repeticion";
        }

        String destination;
        // For example, an empty second list gives "sin invitación", one contact gives
        // "invitación", and three give "invitaciones".
        if (this.unregisteredContacts.isEmpty()) {
            destination = "sin invitación";
        } else if (this.unregisteredContacts.size() == 1) {
            destination = "invitación";
        } else {
            destination = "invitaciones";
        }

        String type;
        // Exactly one operation gives "simple"; any other count gives "multiple".
        if (this.operation.getOperationsSyteza().size() == 1) {
            type = "simple";
        } else {
            type = "multiple";
        }

        // The category depends only on the first operation's action type: "01" or "07" give
        // Donación when that operation has an ONG and Envio otherwise; "03" or "08" give
        // Solicitud; "02" and "05" have their own labels; any other type gives an empty string.
        ActionSyteza firstAction = ((OperationSyteza) this.operation.getOperationsSyteza().get(0)).getAction();
        Objects.requireNonNull(firstAction);
        String actionType = firstAction.getType();
        Objects.requireNonNull(actionType);
        String category;
        if (Objects.equals(actionType, "01") || Objects.equals(actionType, "07")) {
            if (((OperationSyteza) this.operation.getOperationsSyteza().get(0)).getOng() != null) {
                category = "Donación";
            } else {
                category = "Envio";
            }
        } else if (!Objects.equals(actionType, "03") && !Objects.equals(actionType, "08")) {
            if (Objects.equals(actionType, "02")) {
                category = "Devolución";
            } else if (Objects.equals(actionType, "05")) {
                category = "Aceptación";
            } else {
                category = "";
            }
        } else {
            category = "Solicitud";
        }

        // Fixed screen labels plus the values derived above go into one bundle, which is logged
        // once as an "appView" event and kept for ResultActivity.
        this.analyticsBundle = new Bundle();
        Bundle bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("screenName", "Confirmar Operación");
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("screenType", "Operativa");
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("screenCategory", "Paso2");
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("jerarquia", "Operativa-Paso2-Confirmar Operación");
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        // formatAnalyticsAmount converts the operation's amount string into the value stored under
        // sytezaValue.
        bundle.putString("sytezaValue", BindingAdapters.formatAnalyticsAmount(this.operation.getAmount()));
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("sytezaCategory", category);
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("sytezaType", type);
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("sytezaOrigin", origin);
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("sytezaDestination", destination);
        bundle = this.analyticsBundle;
        Objects.requireNonNull(bundle);
        bundle.putString("sytezaRepeat", repeat);
        FirebaseAnalytics analytics = AppSytezaBase.analytics;
        AppSytezaBase.getAnalytics().logEvent("appView", this.analyticsBundle);

        // All three lists are empty when no operation matched the listed types, or when the first
        // operation has an ONG and neither of the other two types is present.
        if (this.registeredContacts.isEmpty() && this.unregisteredContacts.isEmpty() && this.erroneousContacts.isEmpty()) {
            // Without any contact list only the ONG summary is filled in
            OngConfirmationViewModel ongForm = this.viewModel.requestService;
            CreateOperation createOperation = this.operation;
            Objects.requireNonNull(ongForm);
            ongForm.enabled = true;
            // The ONG comes from the first operation only, and pageText gets the raw amount
            // string.
            ongForm.ongItem = ((OperationSyteza) createOperation.getOperationsSyteza().get(0)).getOng();
            ongForm.pageText = createOperation.getAmount();
        } else {
            RecyclerView recyclerView;
            ContactListAdapter adapter;
            ArrayList<ContactsEntity> contacts;
            // The three list checks are independent, so several sections can be filled at once,
            // each with its own form, adapter and RecyclerView.
            if (!this.registeredContacts.isEmpty()) {
                ConceptConfirmationViewModel conceptForm = this.viewModel.signatureService;
                CreateOperation createOperation = this.operation;
                Objects.requireNonNull(conceptForm);
                conceptForm.enabled = true;
                String concept;
                // With fees set, the _s string is used, falling back to the _r string if getString
                // yields null; without fees the _r string is used directly.
                if (createOperation.getFees() != null) {
                    Context context = AppSytezaBase.context;
                    Objects.requireNonNull(context);
                    concept = context.getString(R.string.confirmation_register_users_s);
                    if (concept == null) {
                        concept = SharedHelpers.getStringChecked(AppSytezaBase.context, R.string.confirmation_register_users_r, "run {\n            AppBiz\u2026gister_users_r)\n        }");
                    }
                } else {
                    concept = SharedHelpers.getStringChecked(AppSytezaBase.context, R.string.confirmation_register_users_r, "run {\n            AppBiz\u2026gister_users_r)\n        }");
                }
                conceptForm.concept = concept;
                conceptForm.value = createOperation.getAmount();
                String reason = createOperation.getReason();
                // A null reason is shown as "-".
                conceptForm.conceptValue = reason == null ? "-" : reason;
                View registeredContainer = this.findCachedView(R.id.confirmation_register_usersID);
                recyclerView = (RecyclerView) registeredContainer.findViewById(R.id.list_people_syteza);
                // setupAdapter replaces contactAdapter, so this list has to be added right after
                // the call, before the next section makes its own adapter.
                this.setupAdapter(recyclerView);
                adapter = this.contactAdapter;
                contacts = this.registeredContacts;
                adapter.contacts.addAll(contacts);
                adapter.notifyDataSetChanged();
            }

            if (!this.unregisteredContacts.isEmpty()) {
                View unregisteredContainer = this.findCachedView(R.id.confirmation_no_register_usersID);
                // 0 is View.VISIBLE; the second and third sections are made visible here, together
                // with filling their forms.
                unregisteredContainer.setVisibility(0);
                OtpTitleViewModel unregisteredForm = this.viewModel.operationService;
                CreateOperation createOperation = this.operation;
                Objects.requireNonNull(unregisteredForm);
                unregisteredForm.enabled = true;
                unregisteredForm.title = SharedHelpers.getStringChecked(AppSytezaBase.context, R.string.confirmation_no_register_users_action, "AppSytezaBase.context!!.g\u2026no_register_users_action)");
                Context context = AppSytezaBase.context;
                Objects.requireNonNull(context);
                // The label string is looked up here, but its value is not stored.
                context.getString(R.string.confirmation_no_register_users_no_register_label);
                String description = null;
                // With fees set, the _s text is formatted with the formatted amount and the
                // reason; if there are no fees, or that lookup gives null, the _r text with the
                // same two arguments is used.
                if (createOperation.getFees() != null) {
                    Context feesContext = AppSytezaBase.context;
                    Objects.requireNonNull(feesContext);
                    description = feesContext.getString(R.string.confirmation_no_register_users_no_register_text_s, BindingAdapters.formatAmount(createOperation.getAmount()), createOperation.getReason());
                }
                if (description == null) {
                    Context requestContext = AppSytezaBase.context;
                    Objects.requireNonNull(requestContext);
                    description = requestContext.getString(R.string.confirmation_no_register_users_no_register_text_r, BindingAdapters.formatAmount(createOperation.getAmount()), createOperation.getReason());
                }

                unregisteredForm.description = description;
                // Setting the view model again makes the binding re-read the form fields changed
                // just above.
                this.binding.setViewModel(this.viewModel);
                View unregisteredList = this.findCachedView(R.id.confirmation_no_register_usersID);
                recyclerView = (RecyclerView) unregisteredList.findViewById(R.id.list_people_no_syteza);
                this.setupAdapter(recyclerView);
                adapter = this.contactAdapter;
                contacts = this.unregisteredContacts;
                adapter.contacts.addAll(contacts);
                adapter.notifyDataSetChanged();
            }

            if (!this.erroneousContacts.isEmpty()) {
                View erroneousContainer = this.findCachedView(R.id.confirmation_erroneus_usersID);
                erroneousContainer.setVisibility(0);
                // The title and description of the error section come only from string resources
                // and do not depend on the operation.
                OngTitleViewModel errorForm = this.viewModel.otpService;
                CreateOperation createOperation = this.operation;
                Objects.requireNonNull(errorForm);
                errorForm.enabled = true;
                errorForm.title = SharedHelpers.getStringChecked(AppSytezaBase.context, R.string.confirmation_erroneus_users_action, "AppSytezaBase.context!!.g\u2026on_erroneus_users_action)");
                Context context = AppSytezaBase.context;
                Objects.requireNonNull(context);
                context.getString(R.string.confirmation_erroneus_users_erroneus_label_s);
                errorForm.description = SharedHelpers.getStringChecked(AppSytezaBase.context, R.string.confirmation_erroneus_users_erroneus_label_s, "AppSytezaBase.context!!.g\u2026s_users_erroneus_label_s)");
                this.binding.setViewModel(this.viewModel);
                View erroneousList = this.findCachedView(R.id.confirmation_erroneus_usersID);
                recyclerView = (RecyclerView) erroneousList.findViewById(R.id.list_people_erroneus);
                this.setupAdapter(recyclerView);
                adapter = this.contactAdapter;
                contacts = this.erroneousContacts;
                adapter.contacts.addAll(contacts);
                adapter.notifyDataSetChanged();
            }
        }

        // With fees, validationService gets the fees string as its error value; otherwise
        // retryService gets the fixed value "7". hasError is set to true in both branches.
        if (this.operation.getFees() != null) {
            ErrorFormViewModel feesForm = this.viewModel.validationService;
            String fees = this.operation.getFees();
            Objects.requireNonNull(fees);
            Objects.requireNonNull(feesForm);
            feesForm.hasError = true;
            feesForm.errors.setValue(fees);
        } else {
            PinFormViewModel pinForm = this.viewModel.retryService;
            Objects.requireNonNull(pinForm);
            pinForm.hasError = true;
            pinForm.errors.setValue("7");
        }

        // The OTP section is set up when fees are present or any operation has action type "07";
        // otherwise otpEditText stays null and the continue button keeps its layout state.
        ArrayList<OperationSyteza> otpOperations = new ArrayList<>();
        for (OperationSyteza operationSyteza : this.operation.getOperationsSyteza()) {
            if (SharedHelpers.isActionTypeMatch(operationSyteza, "07", false, 2)) {
                otpOperations.add(operationSyteza);
            }
        }

        if (this.operation.getFees() != null || otpOperations.size() != 0) {
            this.viewModel.tokenService.enabled = true;
            View otpContainer = this.findCachedView(R.id.confirmation_otpID);
            this.otpEditText = (TextInputEditText) otpContainer.findViewById(R.id.otp);
            MaterialButton continueButton = this.binding.confirmationButtonGoOnID.buttonContinuar;
            // The continue button starts disabled here and is passed to OtpTextWatcher together
            // with this activity.
            continueButton.setEnabled(false);
            this.binding.confirmationOtpID.otp.addTextChangedListener(new OtpTextWatcher(this, continueButton));
            EditText otpInput = this.binding.confirmationOtpID.otp;
            otpInput.setOnFocusChangeListener(new OtpFocusListener(this));
        }

        View buttonContainer = this.findCachedView(R.id.confirmation_button_go_onID);
        ((MaterialButton) buttonContainer.findViewById(R.id.button_continuar)).setOnClickListener(new ConfirmationClickListener(1, this));
        // LiveData delivers each new operationResult to OnConfirmation only while this activity is
        // at least started.
        this.viewModel.operationResult.observe(this, new ConfirmationActivity.OnConfirmation());
        BaseViewModel baseViewModel = this.viewModel;
        // A non-null value is a string resource id shown in a snackbar on the root view, and null
        // dismisses it. Only the session error id gets an action listener holding this activity
        // through ParentListener; every other id gets NoOpClickListener.instance.
        baseViewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer message = (Integer) o;
                if (message != null) {
                    View.OnClickListener listener;
                    if (message.intValue() == R.string.error_sesion) {
                        listener = new ConfirmationStartClickListener(new ParentListener(ConfirmationActivity.this));
                    } else {
                        Objects.requireNonNull(ConfirmationActivity.getViewModel(ConfirmationActivity.this));
                        listener = NoOpClickListener.instance;
                    }

                    BaseViewModel messageViewModel = ConfirmationActivity.getViewModel(ConfirmationActivity.this);
                    ViewDataBinding rootBinding = ConfirmationActivity.this.binding;
                    View root = rootBinding.getRoot();
                    messageViewModel.showSnackbar(root, message, listener);
                } else {
                    ConfirmationActivity.getViewModel(ConfirmationActivity.this).dismissSnackbar();
                }
            }
        });
    }

    /**
     * Static accessors through which the nested observers and ConfirmationClickListener reach the
     * operation and the view model.
     */
    public static final CreateOperation getOperation(ConfirmationActivity activity) {
        return activity.operation;
    }

    public static final ConfirmationViewModel getViewModel(ConfirmationActivity activity) {
        return activity.viewModel;
    }

    /**
     * Creates a fresh adapter in confirmation mode for one list and stores it in contactAdapter,
     * so the caller can fill it right away.
     */
    public final void setupAdapter(RecyclerView recyclerView) {
        ContactListAdapter adapter = new ContactListAdapter();
        this.contactAdapter = adapter;
        adapter.isConfirmation = true;
        recyclerView.setAdapter(adapter);
    }

    // Looks up views by id and keeps them for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null lookup is stored too, but get then returns null for it, so the next call searches
        // again.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Handles each confirmation result: "02" marks the OTP field and stays on this screen, and
     * every other result opens ResultActivity.
     */
    final class OnConfirmation implements Observer {

        @Override
        public void onChanged(Object o) {
            ConfirmationOperationResponse confirmationResponse = (ConfirmationOperationResponse) o;
            if (Objects.equals(confirmationResponse.getResult(), "02")) {
                // OTP wrong error
                if (ConfirmationActivity.this.otpEditText != null) {
                    TextInputLayout otpLayout = (TextInputLayout) ConfirmationActivity.this.findCachedView(R.id.otp_layout);
                    otpLayout.setError(ConfirmationActivity.this.getText(R.string.result_otp_error));
                }
            } else {
                // For group operations, a signature is requested over the operation id joined with
                // "OK" when the result is "00" and with "KO" for any other result that reaches
                // here.
                if (ConfirmationActivity.getOperation(ConfirmationActivity.this).getType() == TransferType.Group) {
                    ConfirmationViewModel confirmationViewModel = getViewModel(ConfirmationActivity.this);
                    String operationId = getOperation(ConfirmationActivity.this).getOperationId();
                    Objects.requireNonNull(operationId);
                    String statusSyteza = confirmationResponse.getResult();
                    Objects.requireNonNull(confirmationViewModel);
                    String result;
                    if (Objects.equals(statusSyteza, "00")) {
                        result = "OK";
                    } else {
                        result = "KO";
                    }

                    String signatureText = SharedHelpers.concatStrings(operationId, result);
                    SignatureRequest signatureRequest = new SignatureRequest(signatureText);
                    // The request runs on the io scheduler and reports on the main thread. Its
                    // disposable goes into the view model's compositeDisposable, and
                    // ResultActivity is started without waiting for the signature.
                    Disposable disposable = confirmationViewModel.getApiService().requestSignature(signatureRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SignatureSuccessCallback<>(confirmationViewModel, result, operationId), new ConfirmationErrorCallback<>(confirmationViewModel));
                    confirmationViewModel.compositeDisposable.add(disposable);
                }

                Context applicationContext = ConfirmationActivity.this.getApplicationContext();
                // ResultActivity receives the raw result code, the operation and the analytics
                // bundle; this activity is not finished here.
                Intent intent = new Intent(applicationContext, ResultActivity.class);
                intent.putExtra("mensaje", confirmationResponse.getResult());
                intent.putExtra("listOperation", ConfirmationActivity.getOperation(ConfirmationActivity.this));
                intent.putExtra("parametersAnalalica", ConfirmationActivity.this.analyticsBundle);
                ConfirmationActivity.this.startActivity(intent);
            }

        }
    }

    /**
     * The session-error observer's hold on its activity, read by ConfirmationStartClickListener
     * when the snackbar action is tapped.
     */
    public static final class ParentListener {
        public final ConfirmationActivity activity;

        public ParentListener(ConfirmationActivity activity) {
            this.activity = activity;
        }
    }
}

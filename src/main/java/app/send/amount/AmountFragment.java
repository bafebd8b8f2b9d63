/*
 * Abstract screen step where the user enters an amount and an optional concept for an operation
 * sent to the contacts passed in the activity intent. onCreateView takes the activity-scoped
 * ValidationViewModel and inflates the layout. onViewCreated then reads the intent extras, loads
 * the minimum and maximum amounts from the parameter table, and wires a focus listener, an input
 * filter, a text watcher and the send button. The watcher checks each edit, rewrites dots as
 * commas and publishes the text and its validity to the shared AmountViewModel. The send click
 * builds a ValidationOperationRequest for the validation model; subclasses supply the service code
 * and the fallback concept.
 */
package app.send.amount;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.groups.BindingAdapters;
import app.database.dao.ParameterDao;
import app.database.dao.ParameterDaoImpl;
import app.data.entity.ContactsEntity;
import app.enums.TransferType;
import app.syteza.core.NumberInputFilter;
import app.send.coroutine.ValidationViewModel;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationRequest;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.util.AppSytezaBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import l.outline.shared.helpers.SharedHelpers;

public abstract class AmountFragment extends Fragment {
    /**
     * Assigned in onCreateView, which runs before any click can reach the send handler that reads
     * it.
     */
    public ValidationViewModel operationViewModel;
    /**
     * Activity-scoped and assigned in onViewCreated; read through getModel, which throws while it
     * is still null.
     */
    public AmountViewModel model;
    public TextWatcher textWatcher;
    /**
     * Starts empty and is replaced in onViewCreated with the intent's listContacts; its size picks
     * the analytics sytezaType, and each entry's number goes into the request.
     */
    public ArrayList<ContactsEntity> contacts = new ArrayList<>();

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Invokes the onPostResume hook, empty here, so a subclass that overrides it gets a call
        // each time the view is torn down.
        onPostResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Serializable typeSerializable = activity.getIntent().getSerializableExtra("type");
        // Exactly one contact counts as Simple; zero or several count as Multiple.
        String analysys11 = this.contacts.size() == 1 ? "Simple" : "Multiple";
        String analysys12 = typeSerializable == TransferType.Group ? "grupos" : "normal";
        // Only the service code SV is labelled as a send; every other code is labelled as a
        // request.
        String analysys3 = Intrinsics.areEqual(getServiceCode(), "SV") ? "Envio" : "Solicitud";
        // Both repeat types count as a repetition; any other type, including a missing extra,
        // counts as new.
        String analysys13 = typeSerializable == TransferType.SendRepeat || typeSerializable == TransferType.RequestRepeat ? "repeticion" : "nuevo";
        AppSytezaBase analyticsInstance = AppSytezaBase.NO_INSTANCE;
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        // The fixed screen labels go in first, then the four labels derived above, and the whole
        // bundle is logged as one appView event.
        Bundle screen = SharedHelpers.createBundleOfStrings("screenName", "key", "Importe y concepto", "value", "screenName", "Importe y concepto", "screenType", "key", "Operativa", "value", "screenType", "Operativa");
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Paso1", "value", screen, "screenCategory", "Paso1", "jerarquia", "key", "Operativa-Paso1-Importe y concepto", "value", "jerarquia", "Operativa-Paso1-Importe y concepto");
        SharedHelpers.putAllStringPairs("sytezaCategory", "key", analysys3, "value", screen, "sytezaCategory", analysys3, "sytezaType", "key", analysys11, "value", "sytezaType", analysys11);
        SharedHelpers.putAllStringPairs("sytezaOrigin", "key", analysys12, "value", screen, "sytezaOrigin", analysys12, "sytezaRepeat", "key", analysys13, "value", "sytezaRepeat", analysys13);
        analytics.logEvent("appView", screen);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        ArrayList<ContactsEntity> contactsList = activity.getIntent().getParcelableArrayListExtra("listContacts");
        // The contact list extra is required: this check throws if the launching intent did not
        // include it.
        Intrinsics.checkNotNullExpressionValue(contactsList, "activity!!.intent.getPar\u2026ListExtra(\"listContacts\")");
        this.contacts = contactsList;
        Activity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        String amountPreset = activity2.getIntent().getStringExtra("amount");
        // A non-empty preset amount fills both fields and enables send straight away; these
        // setText calls run before the watcher is attached, so they are neither validated nor
        // copied to the model.
        if (!(amountPreset == null || amountPreset.length() == 0)) {
            Activity activity3 = getActivity();
            Intrinsics.checkNotNull(activity3);
            Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
            String conceptPreset = activity3.getIntent().getStringExtra("reason");
            Activity activity4 = getActivity();
            Intrinsics.checkNotNull(activity4);
            Intrinsics.checkNotNullExpressionValue(activity4, "activity!!");
            // For group transfers the preset amount is fixed, so the field is disabled.
            if (activity4.getIntent().getSerializableExtra("type") == TransferType.Group) {
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.amount);
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "view.amount");
                textInputEditText.setEnabled(false);
            }
            ((TextInputEditText) view.findViewById(R.id.amount)).setText(BindingAdapters.toInputAmount(amountPreset));
            ((TextInputEditText) view.findViewById(R.id.concepto)).setText(conceptPreset);
            MaterialButton button_send = (MaterialButton) view.findViewById(R.id.button_send);
            Intrinsics.checkNotNullExpressionValue(button_send, "view.button_send");
            button_send.setEnabled(true);
        }
        // Scoped to the activity, so other fragments of the same activity see the same amount and
        // valid values.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(AmountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026redViewModel::class.java)");
        this.model = (AmountViewModel) viewModel;

        AppDatabase.Companion obj = AppDatabase.Companion;
        AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
        AppSytezaBase instance = AppSytezaBase.instance;
        Intrinsics.checkNotNull(instance);
        ParameterDao parametersDao = obj.getInstance(instance).parametersDao();
        Intrinsics.checkNotNullParameter(parametersDao, "parametersDao");
        ParameterDaoImpl parameterDaoImpl = (ParameterDaoImpl) parametersDao;

        // Both limits are read as strings from the parameter table and may use a comma decimal; a
        // missing value throws here.
        String minAmount = parameterDaoImpl.getValue("minAmount");
        Intrinsics.checkNotNull(minAmount);

        String maxAmount = parameterDaoImpl.getValue("maxAmount");
        Intrinsics.checkNotNull(maxAmount);

        TextInputLayout amountLayout = (TextInputLayout) view.findViewById(R.id.amount_layout);
        Intrinsics.checkNotNullExpressionValue(amountLayout, "amountLayout");
        String amountHelper = getString(R.string.validation_amount_title);
        Intrinsics.checkNotNullExpressionValue(amountHelper, "getString(R.string.validation_amount_title)");
        // While the field is unfocused, the hint is only the text before the first opening
        // parenthesis of the title resource.
        amountLayout.setHint((CharSequence) StringsKt.split(amountHelper, new String[]{"("}, false, 0).get(0));
        ((TextInputEditText) view.findViewById(R.id.amount)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view2, boolean z) {
                TextInputLayout amountLayout2;
                CharSequence string;
                // On focus the full title is shown with min and max filled in; max has its comma
                // turned into a dot before it is normalized and formatted.
                if (z) {
                    amountLayout2 = amountLayout;
                    Intrinsics.checkNotNullExpressionValue(amountLayout2, "amountLayout");
                    string = AmountFragment.this.getResources().getString(R.string.validation_amount_title, minAmount, BindingAdapters.formatAmount(BindingAdapters.normalizeAmount(maxAmount.replace(',', '.'))));
                } else {
                    amountLayout2 = amountLayout;
                    Intrinsics.checkNotNullExpressionValue(amountLayout2, "amountLayout");
                    String J = AmountFragment.this.getString(R.string.validation_amount_title);
                    Intrinsics.checkNotNullExpressionValue(J, "getString(R.string.validation_amount_title)");
                    string = (CharSequence) StringsKt.split(J, new String[]{"("}, false, 0).get(0);
                }
                amountLayout2.setHint(string);
            }
        });
        TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.amount);
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "view.amount");
        // Replaces any existing filters on the field with a single NumberInputFilter.
        textInputEditText2.setFilters(new NumberInputFilter[]{new NumberInputFilter()});
        this.textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable amountEditable) {
                boolean isValid = true;
                boolean buttonState = false;
                // Empty text clears the model amount and leaves the button disabled, because
                // buttonState starts false.
                if (!(amountEditable == null || amountEditable.length() == 0)) {
                    try {
                        // The comma is mapped to a dot so Java parsing accepts the local decimal
                        // form, e.g. 12,50 parses as 12.5; unparsable text goes to the catch below
                        // and disables send without updating the model.
                        double value_amount = Double.parseDouble(StringsKt.replace(amountEditable.toString(), ',', '.', false));
                        boolean onlyZeros = false;
                        // Inputs of one or two characters are matched against a zero pattern, so
                        // 0, 00 and 0, are rejected even though they parse.
                        if (amountEditable.toString().length() <= 2) {
                            String input = amountEditable.toString();
                            Intrinsics.checkNotNullParameter("^0+,?|0+.?", "pattern");
                            Pattern nativePattern = Pattern.compile("^0+,?|0+.?");
                            Intrinsics.checkNotNullExpressionValue(nativePattern, "Pattern.compile(pattern)");
                            Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                            Intrinsics.checkNotNullParameter(input, "input");
                            onlyZeros = nativePattern.matcher(input).matches();
                        }
                        if (onlyZeros) {
                            // rejected, but the error state of the layout is left as it is
                            isValid = false;
                        } else if (!(value_amount < Double.parseDouble(StringsKt.replace(minAmount, ',', '.', false))) && !(value_amount > Double.parseDouble(StringsKt.replace(maxAmount, ',', '.', false)))) {
                            // Both bounds are inclusive: with min 0,50 and max 1000, both 0,50 and
                            // 1000 pass and clear any earlier error.
                            TextInputLayout amountLayout3 = amountLayout;
                            Intrinsics.checkNotNullExpressionValue(amountLayout3, "amountLayout");
                            amountLayout3.setError(null);
                        } else {
                            TextInputLayout amountLayout2 = amountLayout;
                            Intrinsics.checkNotNullExpressionValue(amountLayout2, "amountLayout");
                            // A single space is non-empty, so the layout shows its error state
                            // without a readable message.
                            amountLayout2.setError(" ");
                            isValid = false;
                        }
                        ((TextInputEditText) view.findViewById(R.id.amount)).removeTextChangedListener(this);
                        ((TextInputEditText) view.findViewById(R.id.amount)).setText(StringsKt.replace(String.valueOf(((TextInputEditText) view.findViewById(R.id.amount)).getText()), '.', ',', false));
                        // setText above resets the cursor, so it is moved back to the end; the
                        // watcher was detached around that setText so the rewrite would not
                        // re-enter this method, and it is reattached just after.
                        TextInputEditText textInputEditText3 = (TextInputEditText) view.findViewById(R.id.amount);
                        TextInputEditText textInputEditText4 = (TextInputEditText) view.findViewById(R.id.amount);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText4, "view.amount");
                        Editable text = textInputEditText4.getText();
                        Intrinsics.checkNotNull(text);
                        textInputEditText3.setSelection(text.length());
                        ((TextInputEditText) view.findViewById(R.id.amount)).addTextChangedListener(this);
                        AmountViewModel model = AmountFragment.this.getModel();
                        TextInputEditText textInputEditText5 = (TextInputEditText) view.findViewById(R.id.amount);
                        Intrinsics.checkNotNullExpressionValue(textInputEditText5, "view.amount");
                        // The model gets the comma form even when the range check failed, so
                        // observers must read valid as well.
                        String amountFormat = StringsKt.replace(String.valueOf(textInputEditText5.getText()), '.', ',', false);
                        Objects.requireNonNull(model);
                        Intrinsics.checkNotNullParameter(amountFormat, "amount");
                        model.amount.setValue(amountFormat);
                        // An out-of-range or all-zero amount stays in the field and the model but
                        // leaves send disabled.
                        buttonState = isValid;
                    } catch (NumberFormatException e) {
                        buttonState = false;
                    }
                } else {
                    AmountViewModel model2 = AmountFragment.this.getModel();
                    Objects.requireNonNull(model2);
                    Intrinsics.checkNotNullParameter("", "amount");
                    model2.amount.setValue("");
                }

                MaterialButton button_send = (MaterialButton) view.findViewById(R.id.button_send);
                Intrinsics.checkNotNullExpressionValue(button_send, "view.findViewById<Materi\u2026Button>(R.id.button_send)");
                // The button state and the model's valid flag are set together on every handled
                // edit, so they agree after each change.
                button_send.setEnabled(buttonState);
                AmountFragment.this.getModel().valid.setValue(buttonState);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        TextInputEditText textInputEditText3 = (TextInputEditText) view.findViewById(R.id.amount);
        TextWatcher textWatcher = this.textWatcher;
        if (textWatcher != null) {
            textInputEditText3.addTextChangedListener(textWatcher);
            ((MaterialButton) view.findViewById(R.id.button_send)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    // One phone entry per contact, in list order.
                    ArrayList<String> phones = new ArrayList<>();
                    for (ContactsEntity contact : AmountFragment.this.contacts) {
                        phones.add(contact.number);
                    }
                    TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.amount);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText, "view.amount");
                    // The displayed comma form is turned back into a dot form and normalized
                    // before sending.
                    String amountString = BindingAdapters.normalizeAmount(StringsKt.replace(String.valueOf(textInputEditText.getText()), ',', '.', false));
                    TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.concepto);
                    Intrinsics.checkNotNullExpressionValue(textInputEditText2, "view.concepto");

                    // An empty concept field falls back to the subclass's getConcept value.
                    String conceptString = String.valueOf(textInputEditText2.getText()).length() > 0 ?
                            String.valueOf(((TextInputEditText) view.findViewById(R.id.concepto)).getText())
                            : AmountFragment.this.getConcept();

                    // The service code comes from the subclass, the same code that chose the
                    // analytics category.
                    ValidationOperationRequest request = new ValidationOperationRequest(phones, AmountFragment.this.getServiceCode(), amountString, conceptString);
                    ValidationViewModel validationViewModel = AmountFragment.this.operationViewModel;
                    if (validationViewModel != null) {
                        validationViewModel.validate(request);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textWatcher");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // Created here, before onViewCreated wires the click handler that reads it;
        // activity-scoped like the amount model.
        ViewModel viewModel = new ViewModelProvider(activity).get(ValidationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(activi\u2026ateViewModel::class.java)");
        this.operationViewModel = (ValidationViewModel) viewModel;
        return inflater.inflate(R.layout.fragment_enviar, container, false);
    }

    /**
     * Hook with an empty body, called from onDestroyView; subclasses may override it.
     */
    public void onPostResume() {
    }

    /**
     * Concept sent when the user leaves the concept field empty.
     */
    public abstract String getConcept();

    /**
     * Throws an uninitialized-property exception if called before onViewCreated has assigned the
     * model.
     */
    public final AmountViewModel getModel() {
        AmountViewModel amountViewModel = this.model;
        if (amountViewModel != null) {
            return amountViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Code placed in the request; SV also selects the Envio analytics label.
     */
    public abstract String getServiceCode();

    /**
     * Throws like getModel if called before onViewCreated has created the watcher.
     */
    public final TextWatcher getTextWatcher() {
        TextWatcher textWatcher = this.textWatcher;
        if (textWatcher != null) {
            return textWatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textWatcher");
        throw null;
    }
}

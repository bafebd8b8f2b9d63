/*
 * Reuses the amount-entry screen to validate a payment request. After the parent builds the view,
 * it relabels the send button, writes each new model amount back into the amount field, and ties
 * the button's enabled state to the model's validity flag. It also supplies its own concept hint,
 * the service code "RV" and an empty onPostResume override.
 */
package app.validation.request;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import es.syteza.appbizum.R;

import app.send.amount.AmountFragment;

public final class RequestValidationFragment extends AmountFragment {


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MaterialButton boton = (MaterialButton) view.findViewById(R.id.button_send);


        boton.setText(getString(R.string.validation_button_request));

        getModel().amount.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                // The watcher is detached while the text is set so this programmatic write does
                // not reach it; the cursor then moves to the end, and a null amount throws at
                // length().
                String newText = (String)t;

                ((TextInputEditText)view.findViewById(R.id.amount)).removeTextChangedListener(getTextWatcher());
                ((TextInputEditText)view.findViewById(R.id.amount)).setText(newText);
                ((TextInputEditText)view.findViewById(R.id.amount)).setSelection(newText.length());
                ((TextInputEditText)view.findViewById(R.id.amount)).addTextChangedListener(getTextWatcher());
            }
        });


        // Bound to the view lifecycle owner, so both observers are removed when this view is
        // destroyed and re-added on the next onViewCreated.
        getModel().valid.observe(getViewLifecycleOwner(), new RequestButtonBinder<>(boton));
    }

    @Override
    public String getConcept() {
       return getString(R.string.validation_request_reason_hint);
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public String getServiceCode() {
        // The service code distinguishes this request flow from the send flow, which returns "SV".
        return "RV";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

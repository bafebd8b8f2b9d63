/*
 * Handles the confirmation screen's clicks for a ConfirmationActivity target. Action 0 sends a
 * back press through the activity's OnBackPressedDispatcher. Action 1 builds a
 * ConfirmationOperationRequest from each operation's action, the OTP text and the amount, then
 * passes it with the operation id to ConfirmationViewModel.confirmOperation, whose result the
 * activity observes through operationResult.
 */
package es.syteza.appbizum.ui.confirmation;

import android.view.View;
import android.widget.EditText;

import app.confirmation.ConfirmationViewModel;

import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * One listener type serves both the toolbar navigation and the continue button, and clickAction
 * picks the behaviour.
 */
public final class ConfirmationClickListener implements View.OnClickListener {
    public final int clickAction;
    /**
     * Declared as Object but cast to ConfirmationActivity in both handled actions.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.clickAction;
        switch (action) {
            case 0:
                ((ConfirmationActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ArrayList<Action> actions = new ArrayList<>();
                // Each operation yields one Action with its operation id, receiver id and type, in
                // list order; any null field throws NullPointerException before a request is sent.
                Iterator<OperationSyteza> operations = ConfirmationActivity.getOperation((ConfirmationActivity) this.target).getOperationsSyteza().iterator();

                while (operations.hasNext()) {
                    OperationSyteza sytezaOperation = operations.next();
                    ActionSyteza actionSyteza = sytezaOperation.getAction();
                    Objects.requireNonNull(actionSyteza);
                    String actionOperationId = actionSyteza.getOperationId();
                    Objects.requireNonNull(actionOperationId);
                    actionSyteza = sytezaOperation.getAction();
                    Objects.requireNonNull(actionSyteza);
                    String recieverId = actionSyteza.getRecieverId();
                    Objects.requireNonNull(recieverId);
                    actionSyteza = sytezaOperation.getAction();
                    Objects.requireNonNull(actionSyteza);
                    String actionType = actionSyteza.getType();
                    Objects.requireNonNull(actionType);
                    Action confirmationAction = new Action(actionOperationId, recieverId, actionType);
                    actions.add(confirmationAction);
                }

                ConfirmationActivity activity = (ConfirmationActivity) this.target;
                EditText otpEdit = activity.otpEditText;
                // Without the OTP section, otpEditText is null and the request carries a null OTP.
                String otp = otpEdit != null ? otpEdit.getText().toString() : null;
                CreateOperation createOperation = ConfirmationActivity.getOperation(activity);
                String amount = createOperation.getAmount();
                ConfirmationOperationRequest confirmationRequest = new ConfirmationOperationRequest(actions, otp, amount);
                ConfirmationViewModel confirmationViewModel = ConfirmationActivity.getViewModel((ConfirmationActivity) this.target);
                String operationId = ConfirmationActivity.getOperation((ConfirmationActivity) this.target).getOperationId();
                Objects.requireNonNull(operationId);
                // confirmOperation gets the overall operation id alongside the per-action ids held
                // in the request.
                confirmationViewModel.confirmOperation(confirmationRequest, operationId);
                break;
            default:
                // Only 0 and 1 are handled; any other value throws NullPointerException.
                throw null;
        }
    }

    public ConfirmationClickListener(int clickAction, Object target) {
        this.clickAction = clickAction;
        this.target = target;
    }
}

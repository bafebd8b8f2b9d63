/*
 * Handles the cancel button on a swiped operation row. A click stores a confirmation callback in
 * the fragment's onConfirm and shows a prompt whose texts depend on whether the row's state
 * ordinal is 6. When the callback runs, it copies the row's operation into the fragment and sets
 * the fragment's actionType. It then sends a one-action confirmation request for the first detail
 * through the fragment's confirmation view model and logs a "Cancelar_Syteza" analytics event. The
 * row's operation is read when the callback runs, not when the button is clicked.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.groups.BindingAdapters;
import app.enums.OperationType;
import app.confirmation.ConfirmationViewModel;
import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.SwipeActionCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelOperationAction implements SwipeActionCallback.OnButtonClickListener {
    /**
     * Swipe callback that created this action; its fragment owns the onConfirm, operation and
     * actionType fields written here.
     */
    public final OperationAdapter adapter;
    /**
     * Row holder whose view model supplies both the operation (operationLiveData) and the state
     * that picks the kind of cancel.
     */
    public final MultipleOperationAdapter.MultipleOperationViewHolder state;

    /**
     * pos is not used; the row comes from the holder captured at construction.
     */
    @Override
    public void onClick(int pos) {
        // A new instance is built on every click, so onConfirm always points at the row tapped
        // most recently.
        final class CancelConfirmation extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            public CancelConfirmation() {
                super(2);
            }

            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer num) {
                ArrayList<Action> arrayList = new ArrayList<>();
                OperationsFragment operationsFragment = CancelOperationAction.this.adapter.fragment;
                MultipleOperation mulitpleOperation = CancelOperationAction.this.state.viewModel.operationLiveData.getValue();
                // Throws if the row has lost its operation by the time the callback runs.
                Intrinsics.checkNotNull(mulitpleOperation);
                // Stored first because the id lookups below read it back through getOperation().
                operationsFragment.operation = mulitpleOperation;
                // State ordinal 6 is an invitation; every other state cancels a request.
                String str3 = "Solicitud";
                if (CancelOperationAction.this.state.viewModel.getOperationState().ordinal() != 6) {
                    CancelOperationAction.this.adapter.fragment.actionType = OperationType.RequestCancelation;
                } else {
                    str3 = "Invitacion";
                    CancelOperationAction.this.adapter.fragment.actionType = OperationType.PendingSendCancelation;
                }
                // Only the first detail is used, and the cast assumes the details hold
                // SimpleOperation elements.
                String operationId = ((SimpleOperation) CancelOperationAction.this.adapter.fragment.getOperation().getDetails().get(0)).getOperationId();
                String recieverId = ((SimpleOperation) CancelOperationAction.this.adapter.fragment.getOperation().getDetails().get(0)).getRecieverId();
                // The code is read from the actionType just set, so it is RequestCancelation's or
                // PendingSendCancelation's code.
                String str4 = CancelOperationAction.this.adapter.fragment.getActionType().code;
                arrayList.add(new Action(operationId, recieverId, str4));
                MultipleOperation event = CancelOperationAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(event);
                // Carries the whole operation's amount; the middle argument is passed as null.
                ConfirmationOperationRequest confirmationOperationRequest = new ConfirmationOperationRequest(arrayList, null, event.getAmount());
                ConfirmationViewModel viewModelConfirmation = CancelOperationAction.this.adapter.fragment.getViewModelConfirmation();
                MultipleOperation value2 = CancelOperationAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(value2);
                viewModelConfirmation.confirmOperation(confirmationOperationRequest, ((SimpleOperation) value2.getDetails().get(0)).getOperationId());
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                MultipleOperation event2 = CancelOperationAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(event2);
                // The value is the formatted amount and the ID is a fresh random UUID for each
                // event. Category and name come from str3, e.g. "Invitacion" gives the name
                // "Invitacion-Simple".
                bundle.putString("sytezaValue", BindingAdapters.formatAmount(event2.getAmount()));
                String uuid = UUID.randomUUID().toString();
                bundle.putString("sytezaID", uuid);
                bundle.putString("sytezaCategory", str3);
                bundle.putString("sytezaType", "Simple");
                bundle.putString("sytezaName", str3 + "-Simple");
                firebaseAnalytics.logEvent("Cancelar_Syteza", bundle);
                return Unit.INSTANCE;
            }
        }

        // Set before the prompt is shown; the callback only runs later, when fragment.onConfirm is
        // invoked.
        this.adapter.fragment.onConfirm = new CancelConfirmation();
        OperationsFragment fragment;
        int title;
        int message;
        // Same ordinal test as in the callback, so the prompt texts match the action type later
        // sent.
        if (this.state.viewModel.getOperationState().ordinal() != 6) {
            fragment = this.adapter.fragment;
            title = R.string.activities_action_alert_requestCancelation_title;
            message = R.string.activities_action_alert_requestCancelation_message;
        } else {
            fragment = this.adapter.fragment;
            title = R.string.activities_action_alert_invitationCancelation_title;
            message = R.string.activities_action_alert_invitationCancelation_message;
        }
        OperationsFragment.showFilterDialog(fragment, title, message);
    }

    /**
     * Captures the swipe callback and the row holder; OperationAdapter creates one per cancel
     * button it adds.
     */
    public CancelOperationAction(OperationAdapter operationAdapter, MultipleOperationAdapter.MultipleOperationViewHolder multipleOperationViewHolder) {
        this.adapter = operationAdapter;
        this.state = multipleOperationViewHolder;
    }
}

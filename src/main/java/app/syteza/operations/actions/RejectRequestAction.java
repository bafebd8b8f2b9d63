/*
 * Handles the reject button on a swiped row. A click stores a confirmation callback in the
 * fragment's onConfirm and shows the reject prompt. When the callback runs, it sets actionType to
 * RequestReject and copies the row's operation into the fragment. It builds one action from the
 * first detail's operation id, sender id and RequestReject's code, and sends it through the
 * fragment's confirmation view model. It then logs a "Rechazar_Syteza" analytics event.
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

public final class RejectRequestAction implements SwipeActionCallback.OnButtonClickListener {
    /**
     * Swipe callback whose fragment holds onConfirm, operation and actionType.
     */
    public final OperationAdapter adapter;
    /**
     * Row holder supplying the operation.
     */
    public final MultipleOperationAdapter.MultipleOperationViewHolder state;

    /**
     * pos is not used; the row comes from the holder.
     */
    @Override
    public void onClick(int pos) {
        OperationsFragment fragment = this.adapter.fragment;
        // Runs when the user confirms the reject dialog.
        final class RejectConfirmation extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            public RejectConfirmation() {
                super(2);
            }

            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer num) {
                // Set first because the action code below is read back from the fragment's
                // actionType.
                RejectRequestAction.this.adapter.fragment.actionType = OperationType.RequestReject;
                ArrayList<Action> arrayList = new ArrayList<>();
                OperationsFragment operationsFragment = RejectRequestAction.this.adapter.fragment;
                MultipleOperation mulitpleOperation = RejectRequestAction.this.state.viewModel.operationLiveData.getValue();
                // Throws if the row has no operation when the callback runs.
                Intrinsics.checkNotNull(mulitpleOperation);
                // Stored before the lookups, which read it back through getOperation().
                operationsFragment.operation = mulitpleOperation;
                String operationId = ((SimpleOperation) RejectRequestAction.this.adapter.fragment.getOperation().getDetails().get(0)).getOperationId();
                // Passes the sender id, where cancel passes the receiver id.
                String senderId = ((SimpleOperation) RejectRequestAction.this.adapter.fragment.getOperation().getDetails().get(0)).getSenderId();
                String str3 = RejectRequestAction.this.adapter.fragment.getActionType().code;
                arrayList.add(new Action(operationId, senderId, str3));
                MultipleOperation event = RejectRequestAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(event);
                // Carries the whole operation's amount; the middle argument is null.
                ConfirmationOperationRequest confirmationOperationRequest = new ConfirmationOperationRequest(arrayList, null, event.getAmount());
                ConfirmationViewModel viewModelConfirmation = RejectRequestAction.this.adapter.fragment.getViewModelConfirmation();
                MultipleOperation value2 = RejectRequestAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(value2);
                // The first detail's operation id identifies the operation being confirmed.
                viewModelConfirmation.confirmOperation(confirmationOperationRequest, ((SimpleOperation) value2.getDetails().get(0)).getOperationId());
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                MultipleOperation event2 = RejectRequestAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(event2);
                // Category and name are fixed here regardless of the row's state; only the value
                // and the random per-event ID vary.
                bundle.putString("sytezaValue", BindingAdapters.formatAmount(event2.getAmount()));
                String uuid = UUID.randomUUID().toString();
                bundle.putString("sytezaID", uuid);
                bundle.putString("sytezaCategory", "Solicitud");
                bundle.putString("sytezaType", "Simple");
                bundle.putString("sytezaName", "Solicitud-Simple");
                firebaseAnalytics.logEvent("Rechazar_Syteza", bundle);
                return Unit.INSTANCE;
            }
        }

        // Replaces any earlier onConfirm, so the next confirmation rejects this row.
        fragment.onConfirm = new RejectConfirmation();
        OperationsFragment.showFilterDialog(fragment, R.string.activities_action_alert_requestReject_title,
                R.string.activities_action_alert_requestReject_message);
    }

    /**
     * OperationAdapter creates one per reject button it adds.
     */
    public RejectRequestAction(OperationAdapter operationAdapter, MultipleOperationAdapter.MultipleOperationViewHolder multipleOperationViewHolder) {
        this.adapter = operationAdapter;
        this.state = multipleOperationViewHolder;
    }
}

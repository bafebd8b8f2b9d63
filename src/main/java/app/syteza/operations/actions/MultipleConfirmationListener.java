/*
 * Handles a button on a multiple-operation row. Clicking only stores a confirm function in the
 * fragment's onConfirm and shows an alert with the request-acceptance title and message. When that
 * function is later invoked, it sets the action type to RequestAceptation, copies the row's
 * operation into the fragment, and sends a confirmation request for the first detail. The response
 * then reaches ConfirmationResponseObserver through the fragment's confirmation view model.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;

import app.confirmation.ConfirmationViewModel;
import app.enums.OperationType;
import app.scroll.loadmore.MultipleOperationAdapter.MultipleOperationViewHolder;
import app.scroll.loadmore.SwipeActionCallback.OnButtonClickListener;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MultipleConfirmationListener implements OnButtonClickListener {
    public final OperationAdapter owner;
    public final MultipleOperationViewHolder $presenter;

    public MultipleConfirmationListener(OperationAdapter operationAdapter, MultipleOperationViewHolder multipleOperationViewHolder) {
        this.owner = operationAdapter;
        this.$presenter = multipleOperationViewHolder;
    }

    @Override
    public void onClick(int i2) {
        OperationsFragment operationsFragment = this.owner.fragment;
        // Takes the dialog and an integer button argument; super(2) gives Kotlin's Lambda that
        // arity of two.
        final class ConfirmListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            @Override
            public kotlin.Unit invoke(DialogInterface dialogInterface, Integer obj2) {
                // Set first so that ConfirmationResponseObserver, which reads the action type,
                // picks the matching branch when the response arrives.
                MultipleConfirmationListener.this.owner.fragment.actionType = OperationType.RequestAceptation;
                ArrayList<Action> arrayList = new ArrayList<>();
                MultipleConfirmationListener confirmationListener = MultipleConfirmationListener.this;
                OperationsFragment fragment = confirmationListener.owner.fragment;
                // The row's operation is read from live data when the function runs, not at click
                // time, and becomes the fragment's current operation for the steps below and for
                // the observer.
                Object d = confirmationListener.$presenter.viewModel.operationLiveData.getValue();
                fragment.operation = (MultipleOperation) d;
                String operationId = ((SimpleOperation) MultipleConfirmationListener.this.owner.fragment.getOperation().getDetails().get(0)).getOperationId();
                String senderId = ((SimpleOperation) MultipleConfirmationListener.this.owner.fragment.getOperation().getDetails().get(0)).getSenderId();
                // Only the first detail is confirmed, using its operation id, its sender id and
                // the action code "09".
                arrayList.add(new Action(operationId, senderId, "09"));
                Object operation = MultipleConfirmationListener.this.$presenter.viewModel.operationLiveData.getValue();
                String amount = ((MultipleOperation) operation).getAmount();
                // The request carries the one-action list, null as its second argument, and the
                // amount of the whole multiple operation.
                ConfirmationOperationRequest confirmationOperationRequest = new ConfirmationOperationRequest(arrayList, null, amount);
                ConfirmationViewModel viewModelConfirmation = MultipleConfirmationListener.this.owner.fragment.getViewModelConfirmation();
                Object currentOperation = MultipleConfirmationListener.this.$presenter.viewModel.operationLiveData.getValue();
                viewModelConfirmation.confirmOperation(confirmationOperationRequest, ((SimpleOperation) ((MultipleOperation) currentOperation).getDetails().get(0)).getOperationId());
                return Unit.INSTANCE;
            }

            ConfirmListener() {
                super(2);
            }
        }
        operationsFragment.onConfirm = new ConfirmListener();
        OperationsFragment.showFilterDialog(operationsFragment, R.string.activities_action_alert_requestAceptation_title,
                R.string.activities_action_alert_requestAceptation_message);
    }
}

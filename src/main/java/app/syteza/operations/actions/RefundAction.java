/*
 * Handles the refund button on a swiped row. A click stores a confirmation callback in the
 * fragment's onConfirm and shows the refund prompt. When the callback runs, it copies the row's
 * operation into the fragment and picks the action type, counterpart id and code from the row's
 * state ordinal. It then sends a one-action confirmation request for the first detail through the
 * fragment's confirmation view model. No analytics event is logged here, unlike cancel and reject.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;

import app.enums.OperationType;
import app.confirmation.ConfirmationViewModel;
import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.SwipeActionCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefundAction implements SwipeActionCallback.OnButtonClickListener {
    /**
     * Swipe callback whose fragment holds onConfirm, operation and actionType.
     */
    public final OperationAdapter adapter;
    /**
     * Row holder supplying the operation and its state.
     */
    public final MultipleOperationAdapter.MultipleOperationViewHolder state;

    /**
     * pos is not used; the row comes from the holder.
     */
    @Override
    public void onClick(int pos) {
        OperationsFragment fragment = this.adapter.fragment;
        final class RefundConfirmation extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            public RefundConfirmation() {
                super(2);
            }

            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer num) {
                Action action;
                ArrayList<Action> arrayList = new ArrayList<>();
                OperationsFragment operationsFragment = RefundAction.this.adapter.fragment;
                MultipleOperation mulitpleOperation = RefundAction.this.state.viewModel.operationLiveData.getValue();
                // Throws if the row's operation became null before confirmation.
                Intrinsics.checkNotNull(mulitpleOperation);
                // Must come before the branches, which read the operation back through
                // getOperation().
                operationsFragment.operation = mulitpleOperation;
                // State ordinal 2 refunds to the receiver with code "11"; other states refund to the sender with code "10".
                int ordinal = RefundAction.this.state.viewModel.getOperationState().ordinal();
                // Here the code is a literal rather than actionType's code as in cancel and
                // reject, so changing OperationType codes does not change refunds.
                if (ordinal == 2) {
                    RefundAction.this.adapter.fragment.actionType = OperationType.RequestRefund;
                    action = new Action(((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getOperationId(), ((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getRecieverId(), "11");
                } else if (ordinal != 4) {
                    RefundAction.this.adapter.fragment.actionType = OperationType.SendRefund;
                    action = new Action(((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getOperationId(), ((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getSenderId(), "10");
                } else {
                    RefundAction.this.adapter.fragment.actionType = OperationType.SendRefund;
                    action = new Action(((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getOperationId(), ((SimpleOperation) RefundAction.this.adapter.fragment.getOperation().getDetails().get(0)).getSenderId(), "10");
                }
                arrayList.add(action);
                MultipleOperation event = RefundAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(event);
                // Carries the whole operation's amount; the middle argument is null.
                ConfirmationOperationRequest confirmationOperationRequest = new ConfirmationOperationRequest(arrayList, null, event.getAmount());
                ConfirmationViewModel viewModelConfirmation = RefundAction.this.adapter.fragment.getViewModelConfirmation();
                MultipleOperation value2 = RefundAction.this.state.viewModel.operationLiveData.getValue();
                Intrinsics.checkNotNull(value2);
                // The first detail's operation id is passed again to identify the operation being
                // confirmed.
                viewModelConfirmation.confirmOperation(confirmationOperationRequest, ((SimpleOperation) value2.getDetails().get(0)).getOperationId());
                return Unit.INSTANCE;
            }
        }

        fragment.onConfirm = new RefundConfirmation();
        // The prompt always uses the send-refund strings, including for ordinal 2, which sends
        // RequestRefund.
        OperationsFragment.showFilterDialog(fragment, R.string.activities_action_alert_sendRefund_title,
                R.string.activities_action_alert_sendRefund_message);
    }

    /**
     * OperationAdapter creates one per refund button it adds.
     */
    public RefundAction(OperationAdapter operationAdapter, MultipleOperationAdapter.MultipleOperationViewHolder multipleOperationViewHolder) {
        this.adapter = operationAdapter;
        this.state = multipleOperationViewHolder;
    }
}

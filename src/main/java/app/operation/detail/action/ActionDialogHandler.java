/*
 * Runs the confirmed action from the detail screen's dialog as a two-argument Kotlin function. The
 * kind chosen by ActionClickListener selects rejection (0), cancelation (1) or refund (2). Each
 * branch stores an action type and the first detail as the simple operation on the activity, then
 * builds one Action from that detail. It wraps the Action with the operation amount in a
 * ConfirmationOperationRequest and sends it, with the operation id, through the confirmation view
 * model. The action type must be stored before getActionType is read for its code, so the order of
 * these steps matters.
 */
package app.operation.detail.action;

import android.content.DialogInterface;

import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

import app.enums.OperationType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionDialogHandler extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    /**
     * Selects the branch: 0 rejects, 1 cancels and 2 refunds. Any other value throws a
     * NullPointerException from throw null.
     */
    public final int kind;
    /**
     * Declared as Object but cast to ActionClickListener in every branch to reach the activity, so
     * any other type fails with ClassCastException.
     */
    public final Object listener;

    @Override
    public final Unit invoke(DialogInterface dialogInterface, Integer which) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                // Refund
                ArrayList<Action> list = new ArrayList<>();
                DetailOperationActivity detailOperationActivity = ((ActionClickListener) listener).activity;
                // The first detail becomes the activity's simple operation, and an empty details
                // list throws IndexOutOfBoundsException.
                detailOperationActivity.simpleOperation = (SimpleOperation) DetailOperationActivity
                        .getOperation(detailOperationActivity).getDetails().get(0);
                Action action;
                // Type "SR" sends code "10" to the first detail's sender, with action type
                // SendRefund. Any other type sends code "11" to its receiver, with action type
                // RequestRefund.
                if ("SR".equals(DetailOperationActivity.getOperation(((ActionClickListener) listener).activity).getType())) {
                    DetailOperationActivity refundActivity = ((ActionClickListener) listener).activity;
                    refundActivity.actionType = OperationType.SendRefund;
                    MultipleOperation operation = refundActivity.operation;
                    String operationId = ((SimpleOperation) operation.getDetails().get(0)).getOperationId();
                    String senderId = ((SimpleOperation) DetailOperationActivity
                            .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getSenderId();
                    action = new Action(operationId, senderId, "10");
                } else {
                    DetailOperationActivity refundActivity = ((ActionClickListener) listener).activity;
                    refundActivity.actionType = OperationType.RequestRefund;
                    MultipleOperation operation = refundActivity.operation;
                    String operationId = ((SimpleOperation) operation.getDetails().get(0)).getOperationId();
                    String recieverId = ((SimpleOperation) DetailOperationActivity
                            .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getRecieverId();
                    action = new Action(operationId, recieverId, "11");
                }
                list.add(action);
                String amount = DetailOperationActivity.getOperation(((ActionClickListener) listener).activity).getAmount();
                // The middle argument is null in all three branches; only the action list and the
                // amount vary.
                ConfirmationOperationRequest request = new ConfirmationOperationRequest(list, null, amount);
                // The operation id is passed again beside the request, read from the same first
                // detail as the Action's id.
                DetailOperationActivity.getViewModelConfirmation(((ActionClickListener) listener).activity)
                        .confirmOperation(request,
                        ((SimpleOperation) DetailOperationActivity.getOperation(((ActionClickListener) listener).activity)
                        .getDetails().get(0)).getOperationId());
                return Unit.INSTANCE;
            }
            // Cancelation
            DetailOperationActivity detailOperationActivity = ((ActionClickListener) listener).activity;
            // Operation state ordinal 6 gives PendingSendCancelation and any other state gives
            // RequestCancelation. ActionClickListener applies the same test when choosing the
            // dialog text.
            detailOperationActivity.actionType = DetailOperationActivity.getViewModel(detailOperationActivity)
                    .getOperationState().ordinal() != 6 ? OperationType.RequestCancelation
                    : OperationType.PendingSendCancelation;
            DetailOperationActivity cancelActivity = ((ActionClickListener) listener).activity;
            cancelActivity.simpleOperation = (SimpleOperation) DetailOperationActivity.getOperation(cancelActivity)
                    .getDetails().get(0);
            ArrayList<Action> list = new ArrayList<>();
            String operationId = ((SimpleOperation) DetailOperationActivity
                    .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getOperationId();
            String recieverId = ((SimpleOperation) DetailOperationActivity
                    .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getRecieverId();
            // The code comes from the action type stored just above, so that assignment must stay
            // before this read. The cancel Action targets the receiver id.
            String code = DetailOperationActivity.getActionType(((ActionClickListener) listener).activity).code;
            list.add(new Action(operationId, recieverId, code));
            String amount = DetailOperationActivity.getOperation(((ActionClickListener) listener).activity).getAmount();
            ConfirmationOperationRequest request = new ConfirmationOperationRequest(list, null, amount);
            DetailOperationActivity.getViewModelConfirmation(((ActionClickListener) listener).activity)
                    .confirmOperation(request,
                    ((SimpleOperation) DetailOperationActivity.getOperation(((ActionClickListener) listener).activity)
                    .getDetails().get(0)).getOperationId());
            return Unit.INSTANCE;
        }
        // Rejection
        DetailOperationActivity detailOperationActivity = ((ActionClickListener) listener).activity;
        // Rejection stores RequestReject before its code is read below, and its Action targets the
        // first detail's sender id rather than the receiver.
        detailOperationActivity.actionType = OperationType.RequestReject;
        MultipleOperation operation = detailOperationActivity.operation;
        detailOperationActivity.simpleOperation = (SimpleOperation) operation.getDetails().get(0);
        ArrayList<Action> list = new ArrayList<>();
        String operationId = ((SimpleOperation) DetailOperationActivity
                .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getOperationId();
        String senderId = ((SimpleOperation) DetailOperationActivity
                .getOperation(((ActionClickListener) listener).activity).getDetails().get(0)).getSenderId();
        String code = DetailOperationActivity.getActionType(((ActionClickListener) listener).activity).code;
        list.add(new Action(operationId, senderId, code));
        String amount = DetailOperationActivity.getOperation(((ActionClickListener) listener).activity).getAmount();
        ConfirmationOperationRequest request = new ConfirmationOperationRequest(list, null, amount);
        DetailOperationActivity.getViewModelConfirmation(((ActionClickListener) listener).activity)
                .confirmOperation(request,
                ((SimpleOperation) DetailOperationActivity.getOperation(((ActionClickListener) listener).activity)
                .getDetails().get(0)).getOperationId());
        return Unit.INSTANCE;
    }

    public ActionDialogHandler(int kind, Object listener) {
        // The arity of 2 passed to the Kotlin Lambda base matches the two parameters of invoke.
        super(2);
        this.kind = kind;
        this.listener = listener;
    }
}

/*
 * Handles a click that accepts the shown request. It records RequestAceptation as the activity's
 * action type and the first detail as its current simple operation. It then builds a
 * ConfirmationOperationRequest from one Action (that detail's operation id, its sender id and code
 * "09") and the operation's total amount, and passes it with the operation id to the confirmation
 * view model.
 */
package app.operation.detail.action;

import android.view.View;

import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

import java.util.ArrayList;

import app.enums.OperationType;

public final class AcceptRequestClickListener implements View.OnClickListener {
    public final DetailOperationActivity activity;

    @Override
    public final void onClick(View view) {
        DetailOperationActivity detailOperationActivity = this.activity;
        // The action type is set before the request is sent, because code that reads it later uses
        // it to decide how to handle the reply.
        detailOperationActivity.actionType = OperationType.RequestAceptation;
        // Only the first detail is used, so an empty details list throws IndexOutOfBoundsException
        // here.
        Object obj = DetailOperationActivity.getOperation(detailOperationActivity).getDetails().get(0);
        detailOperationActivity.simpleOperation = (SimpleOperation) obj;
        ArrayList<Action> arrayList = new ArrayList<>();
        arrayList.add(new Action(((SimpleOperation) DetailOperationActivity.getOperation(this.activity).getDetails().get(0)).getOperationId(), ((SimpleOperation) DetailOperationActivity.getOperation(this.activity).getDetails().get(0)).getSenderId(), "09"));
        ConfirmationOperationRequest confirmationOperationRequest = new ConfirmationOperationRequest(arrayList, null, DetailOperationActivity.getOperation(this.activity).getAmount());
        DetailOperationActivity.getViewModelConfirmation(this.activity)
                .confirmOperation(confirmationOperationRequest, ((SimpleOperation) DetailOperationActivity.getOperation(this.activity).getDetails().get(0)).getOperationId());
    }

    public AcceptRequestClickListener(DetailOperationActivity detailOperationActivity) {
        this.activity = detailOperationActivity;
    }
}

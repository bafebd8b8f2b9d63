/*
 * Confirms the operation from the detail dialog. It reads the operation id and receiver id of the
 * activity's simpleOperation, the activity's actionType code and the amount of its operation. It
 * packs them as one Action in a ConfirmationOperationRequest and passes that request, with the
 * operation id, to the activity's ConfirmationViewModel. Every value is read from the activity
 * when the button is pressed, so each must already be assigned by then.
 */
package app.operation.detail.action;

import android.content.DialogInterface;

import es.syteza.appbizum.bizumservices.models.confirmationOperation.Action;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

import app.enums.OperationType;
import app.confirmation.ConfirmationViewModel;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ConfirmOperationDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function2<android.content.DialogInterface, Integer, kotlin.Unit> {
   public final ActionClickListener holder;

   @Override
   public kotlin.Unit invoke(DialogInterface dialog, Integer p2) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      // The activity comes from the holder; if it is null, the click fails here with
      // NullPointerException before any request is built.
      DetailOperationActivity activity = this.holder.activity;
      Objects.requireNonNull(activity);
      ArrayList<Action> actions = new ArrayList<>();
      SimpleOperation simpleOperation = activity.simpleOperation;
      if (simpleOperation == null) {
         // Each unassigned activity property ends the click with
         // UninitializedPropertyAccessException naming that property, so no partial request
         // reaches the view model.
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("simpleOperation");
         throw null;
      }

      String operationId = simpleOperation.getOperationId();
      SimpleOperation receiverOperation = activity.simpleOperation;
      if (receiverOperation == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("simpleOperation");
         throw null;
      }

      String recieverId = receiverOperation.getRecieverId();
      OperationType actionType = activity.actionType;
      if (actionType == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionType");
         throw null;
      }

      String code = actionType.code;
      // The list holds exactly one Action, so one confirmation covers a single operation.
      actions.add(new Action(operationId, recieverId, code));
      MultipleOperation operation = activity.operation;
      if (operation == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("operation");
         throw null;
      }

      String amount = operation.getAmount();
      ConfirmationOperationRequest request = new ConfirmationOperationRequest(actions, null, amount);
      ConfirmationViewModel viewModelConfirmation = activity.viewModelConfirmation;
      if (viewModelConfirmation == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModelConfirmation");
         throw null;
      }

      SimpleOperation confirmedOperation = activity.simpleOperation;
      if (confirmedOperation == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("simpleOperation");
         throw null;
      }

      // The id is read again from simpleOperation, so the id passed here matches the one inside
      // the request's Action.
      viewModelConfirmation.confirmOperation(request, confirmedOperation.getOperationId());
      return kotlin.Unit.INSTANCE;
   }

   public ConfirmOperationDialogAction(ActionClickListener holder) {
      // The 2 is the function's arity, matching the dialog and button-index parameters of invoke.
      super(2);
      this.holder = holder;
   }
}

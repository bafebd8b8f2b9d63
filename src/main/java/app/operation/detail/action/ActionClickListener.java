/*
 * Opens a confirmation dialog for the action the view model offers. For reject, cancel and refund
 * it stores an ActionDialogHandler of kind 0, 1 or 2 as the activity's confirmListener, picks the
 * matching title and message strings, and shows the dialog through showCancelConfirmDialog. These
 * kind numbers must stay in step with the branches of ActionDialogHandler.
 */
package app.operation.detail.action;

import android.view.View;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final DetailOperationActivity activity;

    @Override
    public final void onClick(View view) {
        // The available action's ordinal follows OperationAction: REJECT, CANCEL, REFUND.
        int ordinal = DetailOperationActivity.getViewModel(this.activity).getAvailableAction().ordinal();
        DetailOperationActivity detailOperationActivity;
        int titleId;
        int messageId;
        // Any ordinal other than 0, 1 or 2 returns early, so no listener is replaced and no dialog
        // appears.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                detailOperationActivity = this.activity;
                detailOperationActivity.confirmListener = new ActionDialogHandler(2, this);
                titleId = R.string.activities_action_alert_sendRefund_title;
                messageId = R.string.activities_action_alert_sendRefund_message;
            } else {
                DetailOperationActivity cancelActivity = this.activity;
                cancelActivity.confirmListener = new ActionDialogHandler(1, this);
                // Operation state ordinal 6 selects the invitation cancel texts.
                // ActionDialogHandler uses the same test to choose PendingSendCancelation over
                // RequestCancelation, so the dialog wording and the action sent agree.
                if (cancelActivity.viewModel.getOperationState().ordinal() != 6) {
                    detailOperationActivity = this.activity;
                    titleId = R.string.activities_action_alert_requestCancelation_title;
                    messageId = R.string.activities_action_alert_requestCancelation_message;
                } else {
                    detailOperationActivity = this.activity;
                    titleId = R.string.activities_action_alert_invitationCancelation_title;
                    messageId = R.string.activities_action_alert_invitationCancelation_message;
                }
            }
        } else {
            detailOperationActivity = this.activity;
            detailOperationActivity.confirmListener = new ActionDialogHandler(0, this);
            titleId = R.string.activities_action_alert_requestReject_title;
            messageId = R.string.activities_action_alert_requestReject_message;
        }
        // Every branch that reaches this line has set the listener and both string ids.
        DetailOperationActivity.showCancelConfirmDialog(detailOperationActivity, titleId, messageId);
    }

    public ActionClickListener(DetailOperationActivity detailOperationActivity) {
        this.activity = detailOperationActivity;
    }
}

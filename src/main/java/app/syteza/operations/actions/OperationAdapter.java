/*
 * Builds the buttons revealed when a row of the operations list is swiped. For each row it reads
 * the row's operation and state and adds up to three buttons. Each button is wired to an action
 * that holds this callback and the row holder, and those actions reach the fragment through the
 * public fragment field. Cancel, reject, refund and repeat then defer their work to a confirmation
 * callback stored on that fragment.
 */
package app.syteza.operations.actions;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.MultipleOperationViewModel;
import app.scroll.loadmore.OperationState;
import app.scroll.loadmore.SwipeActionCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;

import java.util.List;

public final class OperationAdapter extends SwipeActionCallback {
    /**
     * The cancel, reject, refund and repeat actions read and write the fragment's onConfirm,
     * operation and actionType through this field.
     */
    public final OperationsFragment fragment;

    /**
     * The superclass receives the context and list and supplies the this.context used for button
     * labels.
     */
    public OperationAdapter(OperationsFragment operationsFragment, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.fragment = operationsFragment;
    }

    /**
     * The buttons follow the row's state and the actions the server lists for its first detail,
     * as the detail screen offers them: accept for a pending request to me, then cancel (ANULAR),
     * reject (DENEGAR) or refund (DEVOLVER) for a single operation, and repeat once it is settled.
     */
    @Override
    public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
        // Any other kind of holder gets no buttons.
        if (!(viewHolder instanceof MultipleOperationAdapter.MultipleOperationViewHolder)) {
            return;
        }
        MultipleOperationAdapter.MultipleOperationViewHolder holder = (MultipleOperationAdapter.MultipleOperationViewHolder) viewHolder;
        MultipleOperationViewModel viewModel = holder.viewModel;
        MultipleOperation operation = viewModel.operationLiveData.getValue();
        // A row whose live data has no operation yet gets no buttons.
        if (operation == null) {
            return;
        }
        int color = buttonColor();
        if (viewModel.getOperationState() == OperationState.RequestToMePending) {
            underlayButtons.add(new UnderlayButton(this.context.getString(R.string.accept), color, new MultipleConfirmationListener(this, holder)));
        }
        // Only the first detail's actions list is consulted; a null list skips the cancel, reject
        // and refund buttons.
        List<String> actionsList = operation.getDetails().get(0).getActionsList();
        if (actionsList != null && !viewModel.isMultipleOperation()) {
            // The checks are exclusive in this order: a list holding both "ANULAR" and "DEVOLVER"
            // yields only the cancel button.
            if (actionsList.contains("ANULAR")) {
                // This picks only the label; CancelOperationAction chooses its prompt texts again
                // when clicked.
                int title = viewModel.getOperationState() == OperationState.ISendSimplePending
                        ? R.string.activities_action_alert_invitationCancelation_title
                        : R.string.activities_action_alert_requestCancelation_title;
                underlayButtons.add(new UnderlayButton(this.context.getString(title), color, new CancelOperationAction(this, holder)));
            } else if (actionsList.contains("DENEGAR")) {
                underlayButtons.add(new UnderlayButton(this.context.getString(R.string.activities_action_alert_requestReject_title), color, new RejectRequestAction(this, holder)));
            } else if (actionsList.contains("DEVOLVER")) {
                underlayButtons.add(new UnderlayButton(this.context.getString(R.string.activities_action_alert_sendRefund_title), color, new RefundAction(this, holder)));
            }
        }
        // Checked separately from the block above, so a single operation can show cancel, reject
        // or refund together with repeat.
        if (viewModel.isAcceptedState()) {
            underlayButtons.add(new UnderlayButton(this.context.getString(R.string.activities_action_alert_repeatOperation_title), color, new RepeatOperationAction(this, holder)));
        }
    }
}

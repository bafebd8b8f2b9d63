/*
 * Forwards each Integer the observed value emits to the activity's onConfirmationChanged.
 * ConfirmationResponseObserver also calls that method with the connection error string id.
 */
package app.operation.detail.action;

import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

import androidx.lifecycle.Observer;

public final class MessageObserver<T> implements Observer<Integer> {
    public final DetailOperationActivity activity;

    public MessageObserver(DetailOperationActivity detailOperationActivity) {
        this.activity = detailOperationActivity;
    }

    @Override
    public void onChanged(Integer num) {
        DetailOperationActivity.onConfirmationChanged(this.activity, num);
    }
}

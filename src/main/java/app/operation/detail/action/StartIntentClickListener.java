/*
 * On click, starts the Intent held in the confirmation view model's launchIntent. The field is
 * read at click time, so whatever intent was stored there last is the one launched.
 */
package app.operation.detail.action;

import android.view.View;

import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

public final class StartIntentClickListener implements View.OnClickListener {
    public final DetailOperationActivity activity;

    @Override
    public final void onClick(View view) {
        DetailOperationActivity detailOperationActivity = this.activity;
        detailOperationActivity.startActivity(DetailOperationActivity.getViewModelConfirmation(detailOperationActivity).launchIntent);
    }

    public StartIntentClickListener(DetailOperationActivity detailOperationActivity) {
        this.activity = detailOperationActivity;
    }
}

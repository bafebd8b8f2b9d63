/*
 * On click, starts whatever Intent the activity's view model holds in launchIntent at that moment;
 * the clicked view is ignored.
 */
package app.send.coroutine;

import android.view.View;

import es.syteza.appbizum.ui.send_request.SendRequestActivity;

public final class SendRequestClickListener implements View.OnClickListener {
    public final SendRequestActivity activity;

    public SendRequestClickListener(SendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startActivity(activity.getViewModel().launchIntent);
    }
}

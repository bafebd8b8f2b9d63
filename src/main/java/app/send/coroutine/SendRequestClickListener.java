package app.send.coroutine;

import android.view.View;

import es.syteza.appbizum.ui.send_request.SendRequestActivity;

public final class SendRequestClickListener implements View.OnClickListener {
    public final SendRequestActivity.ClickListener owner;

    public SendRequestClickListener(SendRequestActivity.ClickListener owner) {
        this.owner = owner;
    }

    /**
     * launchIntent is read from the activity's view model on each click, so the latest value is
     * the one started.
     */
    @Override
    public final void onClick(View it) {
        SendRequestActivity activity = this.owner.activity;
        activity.startActivity(SendRequestActivity.getViewModel(activity).launchIntent);
    }
}

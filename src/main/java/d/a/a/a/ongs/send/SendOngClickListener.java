package d.a.a.a.ongs.send;

import android.view.View;

import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;

public final class SendOngClickListener implements View.OnClickListener {
    public final SendOngActivity.ClickListener owner;

    /**
     * Reads launchIntent from the activity's view model at click time, not at construction. The
     * intent set most recently is the one started.
     */
    @Override
    public final void onClick(View it) {
        SendOngActivity activity = this.owner.activity;
        activity.startActivity(SendOngActivity.getViewModel(activity).launchIntent);
    }

    public SendOngClickListener(SendOngActivity.ClickListener owner) {
        this.owner = owner;
    }
}

/*
 * On click, reaches the activity through its ClickListener owner and starts the Intent held in
 * launchIntent of that activity's view model.
 */
package es.syteza.appbizum.ui.ongs.sendOng;

import android.view.View;

public final class SendOngClickListener implements View.OnClickListener {
    public final SendOngActivity.ClickListener owner;

    @Override
    public final void onClick(View it) {
        SendOngActivity activity = this.owner.activity;
        activity.startActivity(SendOngActivity.getViewModel(activity).launchIntent);
    }

    public SendOngClickListener(SendOngActivity.ClickListener owner) {
        this.owner = owner;
    }
}

/*
 * Opens the view model's launchIntent from the fragment when the session-error snackbar action is
 * tapped, reaching the fragment through its ErrorObserver.
 */
package app.ongs;

import android.view.View;

public final class SessionErrorClickListener implements View.OnClickListener {
    public final OngsFragment.ErrorObserver fragmentHolder;

    public SessionErrorClickListener(OngsFragment.ErrorObserver errorObserver) {
        this.fragmentHolder = errorObserver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragmentHolder.fragment.startActivity(OngsFragment.access$getViewModel$p(this.fragmentHolder.fragment).launchIntent);
    }
}

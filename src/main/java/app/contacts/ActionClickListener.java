/*
 * Handles a click by starting the launch intent held in the owning picker fragment's view model;
 * the clicked view is ignored.
 */
package app.contacts;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ContactPickerFragment.ActionHandler parentAction;

    public ActionClickListener(final ContactPickerFragment.ActionHandler parentAction) {
        this.parentAction = parentAction;
    }

    @Override
    public final void onClick(final View view) {
        final ContactPickerFragment fragment = this.parentAction.owner;
        fragment.startActivity(fragment.getViewModel().launchIntent);
    }
}

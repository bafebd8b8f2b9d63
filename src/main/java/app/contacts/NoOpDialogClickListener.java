/*
 * Dialog button listener whose click does nothing, shared through its single INSTANCE.
 */
package app.contacts;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
    }
}

/*
 * A single shared click listener whose onClick does nothing with the tap.
 */
package app.contacts;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public final void onClick(View view) {
    }
}

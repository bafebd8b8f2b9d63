/*
 * Shared singleton listener whose onClick ignores the view and does nothing.
 */
package app.send.coroutine;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

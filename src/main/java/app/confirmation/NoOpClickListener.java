package app.confirmation;

import android.view.View;

/**
 * [NoOpClickListener] is a click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
	/**
	 * One shared instance is enough because it holds no state.
	 */
	public static final NoOpClickListener instance=new NoOpClickListener();

	@Override
	public final void onClick(View view) {

	}
}

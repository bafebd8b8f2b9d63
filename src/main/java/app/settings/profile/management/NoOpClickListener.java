package app.settings.profile.management;

import android.view.View;

/** Click listener that does nothing */
public final class NoOpClickListener implements View.OnClickListener {
  /**
   * It holds no state, so a single shared instance is reused.
   */
  public static final NoOpClickListener instance = new NoOpClickListener();

  @Override
  public final void onClick(View m) {
    // no-op
  }
}

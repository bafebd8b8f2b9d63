/*
 * Shared click listener for security items that ignores every click; use the single instance
 * field.
 */
package app.settings.profile.security;

import android.view.View;

public final class NoOpSecurityClickListener implements View.OnClickListener {
  public static final NoOpSecurityClickListener instance = new NoOpSecurityClickListener();

  @Override
  public final void onClick(View p0) {
    // no-op (security item click listener)
  }
}

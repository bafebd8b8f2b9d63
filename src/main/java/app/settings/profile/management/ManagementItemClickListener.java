/*
 * Handles a click on a management list item by reaching the owning screen through the item
 * listener's outer reference and starting the launchIntent held by that screen's view model; the
 * clicked view is not used.
 */
package app.settings.profile.management;

import android.view.View;

import es.syteza.appbizum.ui.settings.profile_settings.management_app.ManagementAccountSyteza;
import es.syteza.appbizum.ui.settings.profile_settings.management_app.ManagementAccountSyteza.ItemListener;

/** Starts the intent provided by the view model of {@link ManagementAccountSyteza} */
public final class ManagementItemClickListener implements View.OnClickListener {
  public final ItemListener owner;

  @Override
  public final void onClick(View m) {
    ManagementAccountSyteza mgr = owner.outer;
    mgr.startActivity(ManagementAccountSyteza.getViewModel(mgr).launchIntent);
  }

  public ManagementItemClickListener(ItemListener owner) {
    this.owner = owner;
  }
}

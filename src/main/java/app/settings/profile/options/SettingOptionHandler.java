/*
 * Opens the settings screen that matches a selected option's destination: dataAccount, security
 * and managerAccount each start their own activity, built with AppSytezaBase.instance as context
 * and launched from the stored activity. Any other destination, including null, starts nothing,
 * and the handler always returns Unit.
 */
package app.settings.profile.options;

import android.content.Intent;

import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.settings.profile_settings.SettingProfileActivity;
import es.syteza.appbizum.ui.settings.profile_settings.management_app.ManagementAccountSyteza;
import es.syteza.appbizum.ui.settings.profile_settings.my_data.MyDataSytezaActivity;
import es.syteza.appbizum.ui.settings.profile_settings.security.SetupSecurityActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Opens the screen for the option selected in the item list of {@link SettingProfileActivity} */
public final class SettingOptionHandler extends Lambda<Unit> implements Function1<OptionSetting, Unit> {
  public final SettingProfileActivity activity;

  public SettingOptionHandler(SettingProfileActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(OptionSetting it) {
    Intent intent;
    // areEqual handles null, so a null destination fails every branch instead of throwing; the
    // checks run in order, so at most one activity starts.
    if (Intrinsics.areEqual(it.getDestination(), "dataAccount")) {
      intent = new Intent(AppSytezaBase.instance, MyDataSytezaActivity.class);
      activity.startActivity(intent);
    } else if (Intrinsics.areEqual(it.getDestination(), "security")) {
      intent = new Intent(AppSytezaBase.instance, SetupSecurityActivity.class);
      activity.startActivity(intent);
    } else if (Intrinsics.areEqual(it.getDestination(), "managerAccount")) {
      intent = new Intent(AppSytezaBase.instance, ManagementAccountSyteza.class);
      activity.startActivity(intent);
    }
    return Unit.INSTANCE;
  }
}

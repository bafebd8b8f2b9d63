/*
 * Routes a tapped option on the app-info settings screen. invoke switches on the option's
 * destination string and starts the matching screen from the stored activity, or, for "shareApp",
 * opens a system share chooser. Destinations not listed reach the default branch and do nothing.
 * Like the main settings handler, it is a one-argument Kotlin function object returning
 * Unit.INSTANCE.
 */
package app.settings.infoapp;

import android.content.Intent;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.settings.info_app_settings.SettingsInfoAppActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.about_syteza.AboutSytezaActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.contact_with_syteza.ContactWithSyteza;
import es.syteza.appbizum.ui.settings.info_app_settings.help_syteza.FaqActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.TermsAndConditionsActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoAppOptionHandler extends Lambda<Unit> implements Function1<OptionSetting, Unit> {
    public final SettingsInfoAppActivity infoAppActivity;

    @Override
    public Unit invoke(final OptionSetting optionSetting) {
        Intrinsics.checkNotNullParameter(optionSetting, "it");
        String.valueOf(optionSetting.getSettingType());
        Intent intent;
        // A switch on a String calls hashCode on it, so a null destination throws
        // NullPointerException rather than reaching default.
        switch(optionSetting.getDestination()) {
            case "aboutSyteza":
                // Intents are built with the application instance as context but started through
                // the activity, so the new screen joins the activity's task.
                intent = new Intent(AppSytezaBase.instance, AboutSytezaActivity.class);
                infoAppActivity.startActivity(intent);

                break;
            case "termAndCondition":
                intent = new Intent(AppSytezaBase.instance, TermsAndConditionsActivity.class);
                infoAppActivity.startActivity(intent);
                break;

            case "shareApp":
                // "shareApp" sends plain text to an app the user picks; both the shared text and
                // the chooser title come from string resources.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", infoAppActivity.getString(R.string.settings_infoApp_menu_shareApp_text));
                // Wrapping in createChooser shows the picker on every share instead of reusing a
                // remembered default app.
                infoAppActivity.startActivity(Intent.createChooser(intent, infoAppActivity.getString(R.string.settings_infoApp_menu_shareApp_choose)));


                break;

            case "contact":
                intent = new Intent(AppSytezaBase.instance, ContactWithSyteza.class);
                infoAppActivity.startActivity(intent);

                break;

            case "helpSyteza":
                intent = new Intent(AppSytezaBase.instance, FaqActivity.class);
                infoAppActivity.startActivity(intent);

                break;
            default:
                break;
        }


        return Unit.INSTANCE;
    }

    public InfoAppOptionHandler(SettingsInfoAppActivity infoAppActivity) {
        super(1);
        this.infoAppActivity = infoAppActivity;
    }

}

/*
 * Click callback for setting rows: each OptionSetting passed in opens
 * ViewerTermsAndConditionsActivity, with the option's destination in the "destination" extra,
 * started from the held activity.
 */
package app.terms;

import android.content.Intent;

import es.syteza.appbizum.models.OptionSetting;
import es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.TermsAndConditionsActivity;
import es.syteza.appbizum.ui.settings.info_app_settings.terms_and_conditions.viewer_terms_and_conditions.ViewerTermsAndConditionsActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermsSettingHandler extends Lambda<Unit> implements Function1<OptionSetting, Unit> {
    public final TermsAndConditionsActivity activity;

    public TermsSettingHandler(TermsAndConditionsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(OptionSetting option) {
        Intrinsics.checkNotNullParameter(option, "it");
        String.valueOf(option.getSettingType());
        // The explicit intent uses AppSytezaBase.instance as its context, but startActivity is
        // called on the held activity.
        Intent intent = new Intent(AppSytezaBase.instance, ViewerTermsAndConditionsActivity.class);
        intent.putExtra("destination", option.getDestination());
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

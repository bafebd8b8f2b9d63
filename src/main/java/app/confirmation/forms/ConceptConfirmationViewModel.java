/*
 * Holds the labels and values for a confirmation row that shows an amount and a concept. The
 * labels come from string resources and the values start empty. Construction needs
 * AppSytezaBase.instance to be set, because Intrinsics.checkNotNull throws NullPointerException
 * when it is null.
 */
package app.confirmation.forms;

import android.content.Context;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ConceptConfirmationViewModel extends ViewModel {
    public String concept = "";
    public String conceptLabel;
    public String conceptValue;
    public boolean enabled;
    public String ofLabel;
    public String value;

    public ConceptConfirmationViewModel() {
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        Context context = AppSytezaBase.instance;
        Intrinsics.checkNotNull(context);
        this.ofLabel = context.getString(R.string.confirmation_of_label);
        this.value = "";
        Context context2 = AppSytezaBase.instance;
        Intrinsics.checkNotNull(context2);
        this.conceptLabel = context2.getString(R.string.confirmation_for_the_concept);
        this.conceptValue = "";
    }
}

package app.confirmation.forms;

import android.content.Context;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import p.p.c.Intrinsics;

import k.q.ViewModel;

public final class ConceptConfirmationViewModel extends ViewModel {
    public String concept = "";
    public String conceptLabel;
    public String conceptValue;
    public boolean enabled;
    public String ofLabel;
    public String value;

    /**
     * Labels are read once from resources at construction; value and conceptValue start empty
     * rather than null.
     */
    public ConceptConfirmationViewModel() {
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        Context context = AppSytezaBase.instance;
        // The app-wide context must already be set before this view model is created.
        Intrinsics.c(context);
        this.ofLabel = context.getString(R.string.confirmation_of_label);
        this.value = "";
        Context context2 = AppSytezaBase.instance;
        Intrinsics.c(context2);
        this.conceptLabel = context2.getString(R.string.confirmation_for_the_concept);
        this.conceptValue = "";
    }
}

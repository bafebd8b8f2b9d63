package app.confirmation.forms;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import app.syteza.helpers.SytezaHelpers;
import app.data.entity.OngEntity;

import k.q.ViewModel;

public final class OngConfirmationViewModel extends ViewModel {
    public String actionLabel;
    public boolean enabled;
    public String ofLabel;
    public String pageText;
    public OngEntity ongItem;

    /**
     * Both labels are resolved once here from the app-wide context, so a later locale change does
     * not update them; pageText starts empty rather than null.
     */
    public OngConfirmationViewModel() {
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        actionLabel = SytezaHelpers.getStringChecked(AppSytezaBase.instance, R.string.confirmation_ong_action_label, "AppSytezaBase.context!!.g…rmation_ong_action_label)");
        this.ofLabel = SytezaHelpers.getStringChecked(AppSytezaBase.instance, R.string.confirmation_ong_of_label, "AppSytezaBase.context!!.g…onfirmation_ong_of_label)");
        this.pageText = "";
    }
}

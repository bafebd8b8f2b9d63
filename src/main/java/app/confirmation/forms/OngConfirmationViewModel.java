/*
 * Holds the labels and display state for confirming an operation with an OngEntity. The selected
 * entity starts null and the page text starts empty.
 */
package app.confirmation.forms;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

import l.outline.shared.helpers.SharedHelpers;
import app.data.entity.OngEntity;

import androidx.lifecycle.ViewModel;

public final class OngConfirmationViewModel extends ViewModel {
    public String actionLabel;
    public boolean enabled;
    public String ofLabel;
    public String pageText;
    public OngEntity ongItem;

    /**
     * Both labels are resolved once, at construction, from string resources through
     * SharedHelpers.getStringChecked using the application instance.
     */
    public OngConfirmationViewModel() {
        AppSytezaBase noInstance = AppSytezaBase.NO_INSTANCE;
        actionLabel = SharedHelpers.getStringChecked(AppSytezaBase.instance, R.string.confirmation_ong_action_label, "AppSytezaBase.context!!.g…rmation_ong_action_label)");
        this.ofLabel = SharedHelpers.getStringChecked(AppSytezaBase.instance, R.string.confirmation_ong_of_label, "AppSytezaBase.context!!.g…onfirmation_ong_of_label)");
        this.pageText = "";
    }
}

/*
 * Holds an enable flag plus title and description text, which both start empty.
 */
package app.confirmation.forms;

import androidx.lifecycle.ViewModel;

public final class OtpTitleViewModel extends ViewModel {
    public boolean enabled;
    public String title = "";
    public String description = "";
}

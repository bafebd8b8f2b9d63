/*
 * Empty ViewModel type with no state or behaviour of its own.
 */
package app.confirmation.forms;

import androidx.lifecycle.ViewModel;

public final class ConfirmationBaseViewModel extends ViewModel {
}

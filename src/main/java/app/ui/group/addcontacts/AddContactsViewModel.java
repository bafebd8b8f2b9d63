/*
 * Empty BaseViewModel subclass; AddContactsErrorHandler calls its inherited handleError.
 */
package app.ui.group.addcontacts;

import app.base.BaseViewModel;

public final class AddContactsViewModel extends BaseViewModel {
}

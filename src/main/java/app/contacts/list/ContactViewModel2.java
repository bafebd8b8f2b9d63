/*
 * Lifecycle view model exposing one observable text value, which holds null until something sets
 * it.
 */
package app.contacts.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ContactViewModel2 extends ViewModel {
    public MutableLiveData<String> text = new MutableLiveData<>();
}

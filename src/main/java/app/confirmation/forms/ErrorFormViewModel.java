/*
 * Holds an error flag and an observable LiveData error message for a form.
 */
package app.confirmation.forms;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ErrorFormViewModel extends ViewModel {
    public boolean hasError;
    public MutableLiveData<String> errors = new MutableLiveData<>();
}

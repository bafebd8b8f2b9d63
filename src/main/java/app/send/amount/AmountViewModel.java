/*
 * Activity-shared state for the amount screen: the comma-formatted amount text and its validity
 * flag.
 */
package app.send.amount;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public final class AmountViewModel extends ViewModel {
    public final MutableLiveData<String> amount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> valid = new MutableLiveData<>();
}

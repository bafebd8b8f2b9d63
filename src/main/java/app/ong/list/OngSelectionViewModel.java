/*
 * Shares one observable OngEntity selection, which holds no value until something sets it.
 */
package app.ong.list;

import app.data.entity.OngEntity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OngSelectionViewModel extends ViewModel {
    public final MutableLiveData<OngEntity> selectedOng = new MutableLiveData<>();
}

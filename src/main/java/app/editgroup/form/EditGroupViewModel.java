/*
 * Holds the edit-group form state: LiveData for category id, group and title, plus the
 * imageChanged flag that the image callbacks set and the submit step reads.
 */
package app.editgroup.form;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Group;

public final class EditGroupViewModel extends BaseViewModel {
    public final MutableLiveData<Integer> categoryId = new MutableLiveData<>();
    public final MutableLiveData<Group> group = new MutableLiveData<>();
    public boolean imageChanged;
    public final MutableLiveData<String> title = new MutableLiveData<>();
}

/*
 * Holds the new group's form state as LiveData for data binding. The title starts with no value,
 * the category id starts at 5 and the image URI starts unset. contacts stays null until the
 * fragment fills it from an intent.
 */
package app.creategroup.summary;

import es.syteza.appbizum.models.Contact;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CreateGroupFormViewModel extends ViewModel {
    public ArrayList<Contact> contacts;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Integer> categoryId;
    public final MutableLiveData<String> imageUri;

    public CreateGroupFormViewModel() {
        MutableLiveData<Integer> initialCategory = new MutableLiveData<>();
        initialCategory.setValue(5);
        categoryId = initialCategory;
        imageUri = new MutableLiveData<>();
    }
}

/*
 * Holds the group draft shared by this screen. The fragment seeds it from its arguments, the
 * adapter and RemoveContactListener read and rewrite contacts, and next() reads all four values to
 * build the request.
 */
package app.creategroup.summary;

import app.base.BaseViewModel;

import es.syteza.appbizum.models.Contact;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public final class CreateGroupSummaryViewModel extends BaseViewModel {
   public final MutableLiveData<String> groupTitle = new MutableLiveData<>();
   public final MutableLiveData<String> groupImageUri = new MutableLiveData<>();
   public final MutableLiveData<Integer> categoryId = new MutableLiveData<>();
   /**
    * Stays null until arguments are applied; onViewCreated relies on that to seed the draft only
    * once.
    */
   public final MutableLiveData<List<Contact>> contacts = new MutableLiveData<>();
}

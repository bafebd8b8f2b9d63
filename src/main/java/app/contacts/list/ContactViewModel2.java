package app.contacts.list;

import k.q.MutableLiveData;
import k.q.ViewModel;

public final class ContactViewModel2 extends ViewModel {
    /**
     * Starts with no value set.
     */
    public MutableLiveData<String> text = new MutableLiveData<>();
}

package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.group.dialogs.RemoveContactDialogFragment.RemoveContactClickListener;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;

/**
 * Abstract binding base that holds a Contact, a Group and a RemoveContactClickListener for a
 * remove-contact layout. The getters return the stored fields. The setters are abstract so an
 * implementation can both store the value and mark it for rebinding.
 */
public abstract class ContactRemoveBinding extends ViewDataBinding {
  public Contact mContact;

  public Group mGroup;

  public RemoveContactClickListener mListener;

  public ContactRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(RemoveContactClickListener listener);

  public abstract void setContact(Contact contact);

  public abstract void setGroup(Group group);

  public RemoveContactClickListener getListener() {
    return mListener;
  }

  public Contact getContact() {
    return mContact;
  }

  public Group getGroup() {
    return mGroup;
  }
}

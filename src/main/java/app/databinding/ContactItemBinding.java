/*
 * Abstract binding for a contact row. It keeps the name and phone text views and a Contact field
 * that a subclass's setContact assigns and getContact returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.Contact;

public abstract class ContactItemBinding extends ViewDataBinding {

  public final TextView contactName;

  public final TextView phone;

  public Contact mContact;

  public ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactName, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.phone = phone;
  }

  public abstract void setContact(Contact contact);

  public Contact getContact() {
    return mContact;
  }
}

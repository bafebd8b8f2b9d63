/*
 * Abstract data binding base for a contact row that holds five views and a ContactViewModel.
 * Concrete subclasses implement setModel, and getModel returns whatever was last stored in mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel;

public abstract class ContactBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView deleteIcon;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final TextView phoneText;
    public ContactViewModel mModel;

    public ContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView userImageSmall, android.widget.ImageView buttonDelete
        , android.widget.TextView textView2, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView initials) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields take different names than the constructor parameters: nameText receives textView2
        // and phoneText receives initials, so the argument order decides which view each field
        // refers to.
        this.avatar = userImageSmall;
        this.deleteIcon = buttonDelete;
        this.nameText = textView2;
        this.rootLayout = rootLayout;
        this.phoneText = initials;
    }
    public abstract void setModel(ContactViewModel Model);

    public ContactViewModel getModel() {
        return mModel;
    }
}

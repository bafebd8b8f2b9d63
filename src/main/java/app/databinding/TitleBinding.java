/*
 * Abstract binding that exposes one title TextView and holds a ContactViewModel2 presenter; a
 * subclass implements setPresenter and binds the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel2;

public abstract class TitleBinding extends ViewDataBinding {
    protected ContactViewModel2 presenter;
    public final TextView titleView;

    public TitleBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setPresenter(ContactViewModel2 presenter);

    public ContactViewModel2 getPresenter() {
        return presenter;
    }
}

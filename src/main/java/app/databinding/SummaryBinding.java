/*
 * Binds a ContactViewModel2 presenter to a layout whose only bound view is a title TextView.
 * setPresenter stores the presenter and sets bit 0x1, and invalidateAll sets 0x2. executeBindings
 * sets the title from the presenter's text value whenever either bit is present.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel2;
import es.syteza.appbizum.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SummaryBinding extends TitleBinding {

    // Fields -------------------------------------------------------------------------------------

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    // Constructors -------------------------------------------------------------------------------

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: slot 0 is the root ConstraintLayout and slot 1 is the title
        // passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);

        titleView.setTag(null);

        // Root view
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    // Public interface ---------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(ContactViewModel2 contactViewModel2) {
        this.presenter = contactViewModel2;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 5 and schedules the rebind; executeBindings checks the 0x1 bit set
        // just above.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ContactViewModel2 presenter = this.presenter;

        String title = null;
        if ((dirtyFlags & 0x3) != 0) {
            // The text value is read once per pass, and nothing here observes it. A later change
            // shows only after setPresenter or invalidateAll, and a null presenter gives a null
            // title.
            if (presenter != null) title = presenter.text.getValue();
        }

        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.confirmation.forms.OtpTitleViewModel;
import es.syteza.appbizum.R;

/**
 * Binds a view model's description, title and enabled state to a row.
 */
public class PeopleListBinding2 extends PeopleListBaseBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.list_people_no_syteza, 3);
    }
    // views
    public final ConstraintLayout mboundView0;

    // bit 0 (0x1L): person changed, bit 1 (0x2L): initial full rebind
    public long mDirtyFlags = -1L;

    public PeopleListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private PeopleListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes firstText and bindings[1] becomes secondText. firstText shows the
        // description and secondText shows the title.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPerson(OtpTitleViewModel Person) {
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpTitleViewModel person = this.mPerson;
        String descriptionPersonDescription = null;
        boolean descriptionPersonEnabled = false;
        String personTitle = null;
        int descriptionPersonEnabledViewGONEViewVISIBLE = 0;

        // With a null person, both texts are cleared to null and the row is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                if (person != null) {
                    descriptionPersonEnabled = person.enabled;
                    personTitle = person.title;
                    descriptionPersonDescription = person.description;
                }
            // Bits 0x4 and 0x8 go only to the local copy, and nothing below reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(descriptionPersonEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A disabled row uses GONE, so it takes no space in its parent, unlike INVISIBLE.
                descriptionPersonEnabledViewGONEViewVISIBLE = descriptionPersonEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(descriptionPersonEnabledViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.firstText, descriptionPersonDescription);
            TextViewBindingAdapter.setText(this.secondText, personTitle);
        }
    }
}

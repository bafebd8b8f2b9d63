/*
 * Binds a ContactViewModel into a row layout of two images and two texts. setModel stores the
 * model and raises flag 0x1, and invalidateAll raises 0x2. Either flag makes executeBindings read
 * the model's initials, display name, phone and hasNoPhone and push them into the views. The
 * delete button is located by its id; the other four views come from layout tags, which are
 * cleared after lookup. No field is observed, so changes inside the model only show after setModel
 * or invalidateAll is called again.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactItemBinding3 extends ImageTextBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.buttonDelete, 4);
    }

    public ContactItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 to 3 are filled from layout tags, and 4 from the buttonDelete id in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ContactItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.secondaryImage.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(app.contacts.list.ContactViewModel Model) {
        // notifyPropertyChanged informs property callbacks registered on this binding.
        // requestRebind schedules executeBindings rather than running it inline.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelInitials = null;
        java.lang.String modelPhone = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelInitials = null;
        int modelSecondaryImageVisibility = 0;
        app.contacts.list.ContactViewModel model = mModel;
        boolean modelInitialsIsEmpty = false;
        java.lang.String modelDisplayName = null;
        boolean modelHasNoPhone = false;

        // Mask 0x3 covers both a new model and a full invalidation. With a null model, every read
        // below keeps its default of null or false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.initials
                    modelInitials = model.getInitials();
                    // read model.displayName
                    modelDisplayName = model.getDisplayName();
                    // read model.initials
                    androidxDatabindingViewDataBindingSafeUnboxModelInitials = model.getInitials();
                    // read model.phone
                    modelPhone = model.getPhone();
                    // read model.hasNoPhone
                    modelHasNoPhone = model.hasNoPhone();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelHasNoPhone) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // A null initials string leaves the empty flag false, so bindPhoneIcon treats a
            // missing initials value the same way as a non-empty one.
            if (androidxDatabindingViewDataBindingSafeUnboxModelInitials != null) {
                // read model.initials.isEmpty()
                modelInitialsIsEmpty = androidxDatabindingViewDataBindingSafeUnboxModelInitials.isEmpty();
            }
            // read model.hasNoPhone ? View.VISIBLE : View.INVISIBLE
            modelSecondaryImageVisibility = ((modelHasNoPhone) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: a model with initials "AB", a null phone and hasNoPhone true gives titleView
        // the text AB and VISIBLE. With hasNoPhone false the title becomes INVISIBLE, which hides
        // it but keeps its layout space.
        if ((dirtyFlags & 0x3L) != 0) {

            app.groups.BindingAdapters.bindPhoneIcon(this.secondaryImage, modelPhone, modelInitialsIsEmpty);
            TextViewBindingAdapter.setText(this.titleView, modelInitials);
            this.titleView.setVisibility(modelSecondaryImageVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, modelDisplayName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.hasNoPhone ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): model.hasNoPhone ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

/*
 * Abstract data binding base for a layout with an autocomplete text field and an arrow image. The
 * constructor keeps only those two of the seven views it receives. Concrete subclasses implement
 * setModel and setPresenter to store the form model and listener that the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.creategroup.summary.CreateGroupFormViewModel;
import app.creategroup.summary.CreateGroupFragment.CreateGroupListener;

public abstract class AutoCompleteBinding extends ViewDataBinding {
    public final AutoCompleteTextView autoCompleteText;
    public final ImageView arrowIcon;
    /**
     * Null until a subclass's setModel stores a value; getModel returns it as is.
     */
    protected CreateGroupFormViewModel model;
    protected CreateGroupListener presenter;

    public AutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.AutoCompleteTextView autoCompleteText, android.widget.TextView categoryIcon
        , android.widget.TextView labelCategory, android.widget.TextView labelSelectCategory
        , android.widget.ImageView arrowIcon, androidx.cardview.widget.CardView cardViewCategory
        , android.widget.FrameLayout listExpandableMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteText = autoCompleteText;
        this.arrowIcon = arrowIcon;
    }
    public abstract void setModel(CreateGroupFormViewModel Model);
    public abstract void setPresenter(CreateGroupListener Presenter);

    public CreateGroupFormViewModel getModel() {
        return model;
    }

    public CreateGroupListener getPresenter() {
        return presenter;
    }
}

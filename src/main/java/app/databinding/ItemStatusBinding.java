package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel;

/**
 * Holds the row's views.
 */
public abstract class ItemStatusBinding extends ViewDataBinding {

    public ContactViewModel mItem;

    public final ImageView iconImage;

    public final ImageView secondIcon;

    public final TextView statusLabel;

    public final ConstraintLayout container;

    public final TextView primaryLabel;

    public final TextView secondaryLabel;

    public final TextView amountLabel;

    /**
     * Callers must follow this positional order.
     */
    public ItemStatusBinding(Object component, View root, int variableCount,
            ImageView iconImage, ImageView secondIcon, TextView statusLabel,
            ConstraintLayout container, TextView primaryLabel, TextView secondaryLabel,
            TextView amountLabel) {

        super(component, root, variableCount);

        this.iconImage = iconImage;
        this.secondIcon = secondIcon;
        this.statusLabel = statusLabel;
        this.container = container;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.amountLabel = amountLabel;
    }

    public ContactViewModel getItem() {
        return mItem;
    }

    /**
     * Implementations keep the view model in mItem and schedule a rebind.
     */
    public abstract void setItem(ContactViewModel item);
}

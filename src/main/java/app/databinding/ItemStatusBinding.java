/*
 * Abstract binding for a status row that holds a ContactViewModel. Several constructor views are
 * stored under two field names: firstIcon is also iconImage, container is also rootLayout, and the
 * labels also appear as primaryLabel, secondaryLabel and amountLabel. Either name reaches the same
 * view. getItem returns the protected viewModel field, and setViewModel and setItem are both
 * declared for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel;

public abstract class ItemStatusBinding extends ViewDataBinding {

    protected ContactViewModel viewModel;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView statusLabel;

    public final ConstraintLayout rootLayout;

    public final TextView labelView;

    public final TextView subtitleView;

    public final TextView detailView;

    // The same views under the layout's ids, as the subclass reads them.
    public final ImageView iconImage;
    public final ConstraintLayout container;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView amountLabel;

    /**
     * primaryLabel becomes labelView, secondaryLabel becomes subtitleView, and captionLabel
     * becomes both detailView and amountLabel. secondIcon and statusLabel are each stored under
     * one name only.
     */
    public ItemStatusBinding(Object component, View root, int variableCount,
            ImageView firstIcon, ImageView secondIcon, TextView statusLabel,
            ConstraintLayout container, TextView primaryLabel, TextView secondaryLabel,
            TextView captionLabel) {

        super(component, root, variableCount);

        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.statusLabel = statusLabel;
        rootLayout = container;
        this.labelView = primaryLabel;
        this.subtitleView = secondaryLabel;
        this.detailView = captionLabel;
        this.iconImage = firstIcon;
        this.container = container;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.amountLabel = captionLabel;
    }

    /**
     * Returns the same field that backs the viewModel variable; there is no separate item field.
     */
    public ContactViewModel getItem() {
        return viewModel;
    }

    public abstract void setViewModel(ContactViewModel viewModel);

    public abstract void setItem(ContactViewModel item);
}

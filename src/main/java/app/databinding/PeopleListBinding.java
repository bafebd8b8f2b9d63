/*
 * Abstract base for a people-list layout. It keeps two text views passed in by the subclass and a
 * nullable OngTitleViewModel, which the subclass's setViewModel assigns and getViewModel reads
 * back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.OngTitleViewModel;

abstract public class PeopleListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView firstText;

    @NonNull
    public final android.widget.TextView secondText;

    // variables

    @Nullable
    public OngTitleViewModel mViewModel;

    /**
     * The parameter order is list, firstText, secondText; a subclass passing views in another
     * order changes which view each field refers to.
     */
    public PeopleListBinding(final @NonNull Object bindingComponent,
                             final @NonNull View root,
                             final int localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
            , android.widget.TextView firstText
            , android.widget.TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.firstText = firstText;

        this.secondText = secondText;
    }

    // region getters and setters

    @Nullable
    public OngTitleViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final OngTitleViewModel viewModel);

    // endregion
}

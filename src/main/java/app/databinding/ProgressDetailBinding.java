/*
 * Abstract base for a header with an image, progress bar, title and divider. It stores those four
 * views from the subclass and holds a nullable MediasViewModel, which subclasses assign in
 * setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.media.MediasViewModel;

abstract public class ProgressDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    // variables

    @Nullable
    public MediasViewModel mViewModel;

    /**
     * Views arrive in the order guideline, image, progress bar, text, divider; the text view is
     * stored as titleText.
     */
    public ProgressDetailBinding(final @NonNull Object bindingComponent,
                                 final @NonNull View root,
                                 final int localFieldCount
            , Guideline guideline
            , ImageView imageView
            , ProgressBar progressBar
            , TextView text
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;

        this.progressBar = progressBar;

        this.titleText = text;

        this.divider = divider;
    }

    // region getters and setters

    @Nullable
    public MediasViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final MediasViewModel viewModel);

    // endregion
}

/*
 * Abstract data-binding holder for a form built around an auto-complete text field. It keeps
 * references to some of the views passed to its constructor and declares two bound variables, a
 * selected item and a search presenter, which subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.editgroup.form.EditGroupFragment.FormListener;
import app.editgroup.form.EditGroupViewModel;

/**
 * Of the views passed in, only the app bar, the text field, the icon and the divider are kept.
 * The helper, label, error, description and group views are not stored.
 */
public abstract class AutoCompleteFormBinding extends ViewDataBinding {

	// views
	@NonNull
	public final View appbar;
	@Nullable
	public final AutoCompleteTextView autoCompleteView;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final View dividerView;
	// variables
	@Nullable
	protected EditGroupViewModel selectedItem;
	@Nullable
	protected FormListener searchPresenter;

	public AutoCompleteFormBinding(Object bindingComponent, View root, int localFieldCount, View backgroundView, AutoCompleteTextView autoCompleteView, TextView helperView, TextView labelView, TextView errorView, ImageView iconView, CardView viewDescription, FrameLayout viewGroup, View dividerView) {
		// The local field count goes straight to ViewDataBinding, which sizes its table of
		// observed fields from it.
		super(bindingComponent, root, localFieldCount);
		this.appbar = backgroundView;
		this.autoCompleteView = (AutoCompleteTextView) autoCompleteView;
		this.iconView = iconView;
		this.dividerView = dividerView;
	}

	/**
	 * Subclasses implement both setters and must write the protected fields themselves. The
	 * getters below only return what those setters stored, or null before either has run.
	 */
	public abstract void setSelectedItem(@Nullable EditGroupViewModel selectedItem);

	public abstract void setSearchPresenter(@Nullable FormListener searchPresenter);

	@Nullable
	public EditGroupViewModel getSelectedItem() {
		return selectedItem;
	}

	@Nullable
	public FormListener getSearchPresenter() {
		return searchPresenter;
	}

}

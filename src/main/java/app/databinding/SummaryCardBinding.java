/*
 * Abstract binding for a summary card with a title and a value text view inside a content layout.
 * It is bound to an OngSelectionViewModel that subclasses set through setSummaryModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ong.list.OngSelectionViewModel;

public abstract class SummaryCardBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView valueView;
	// variables
	@Nullable
	protected OngSelectionViewModel summaryModel;

	/**
	 * The two guidelines are accepted but not stored; only the content layout and the two text
	 * views are kept.
	 */
	public SummaryCardBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, Guideline guideline2, ConstraintLayout contentLayout, TextView titleView, TextView valueView) {
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.titleView = titleView;
		this.valueView = valueView;
	}

	public abstract void setSummaryModel(@Nullable OngSelectionViewModel summaryModel);

	/**
	 * Returns null until a subclass setter has stored a model in the protected field.
	 */
	@Nullable
	public OngSelectionViewModel getSummaryModel() {
		return summaryModel;
	}

}

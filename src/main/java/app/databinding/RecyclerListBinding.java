/*
 * Abstract binding for a screen built around a RecyclerView, holding a
 * PercentageDistributionViewModel that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.PercentageDistributionViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

	// views
	@NonNull
	public final RecyclerView recyclerView;
	// variables
	@Nullable
	public PercentageDistributionViewModel listModel;

	/**
	 * Of the four views passed in, only the RecyclerView is kept; the content layout, title and
	 * total layout are dropped.
	 */
	public RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, TextView titleView, RecyclerView recyclerView, LinearLayout totalLayout) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(@Nullable PercentageDistributionViewModel viewModel);

	/**
	 * The getter is named for viewModel but returns the public listModel field, which is the same
	 * value under another name.
	 */
	@Nullable
	public PercentageDistributionViewModel getViewModel() {
		return listModel;
	}

}

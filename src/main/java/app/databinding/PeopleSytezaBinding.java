package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.operation.detail.action.DetailOperationViewModel;

/**
 * Holds the view references for the people list layout. The numbered text views in the constructor
 * are not kept as fields.
 */
public abstract class PeopleSytezaBinding extends ViewDataBinding {

    public DetailOperationViewModel mViewModel;

    public final View alertBar;

    public final RecyclerView peopleList;

    public final RecyclerView selectedList;

    public final TextView alertText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    public final TextView extraText;

    /**
     * Views are assigned by position, so callers must follow this exact order of lists and text
     * views.
     */
    public PeopleSytezaBinding(Object component, View root, int variableCount,
            View alertBar, RecyclerView peopleList, RecyclerView selectedList, TextView alertText,
            TextView textView1, TextView textView2, TextView titleText, TextView textView3,
            TextView subtitleText, TextView footerText, TextView extraText) {

        super(component, root, variableCount);

        this.alertBar = alertBar;
        this.peopleList = peopleList;
        this.selectedList = selectedList;
        this.alertText = alertText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.extraText = extraText;
    }

    public DetailOperationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations keep the view model in mViewModel and schedule the rebind.
     */
    public abstract void setViewModel(DetailOperationViewModel viewModel);
}

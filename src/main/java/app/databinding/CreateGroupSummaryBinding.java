/*
 * Holds the contacts list and progress view picked out by a subclass constructor, plus the
 * navigator and view model that the subclass setters assign and that its executeBindings and click
 * handling read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creategroup.summary.CreateGroupSummaryViewModel;
import app.creategroup.summary.CreateGroupSummaryFragment.NextStepListener;

public abstract class CreateGroupSummaryBinding extends ViewDataBinding {

    public final RecyclerView contactsList;
    public final View progressBar;

    /**
     * Written by CreateExpenseBinding.setNavigator and read only when its button is clicked; while
     * null, clicks are ignored.
     */
    public NextStepListener mNavigator;
    public CreateGroupSummaryViewModel mViewModel;

    public CreateGroupSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView contactsList, FrameLayout mainButton, View progressBarConf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsList = contactsList;
        this.progressBar = progressBarConf;
    }

    public abstract void setNavigator(NextStepListener mNavigator);

    public abstract void setViewModel(CreateGroupSummaryViewModel mViewModel);

    public NextStepListener getNavigator() {
        return mNavigator;
    }

    public CreateGroupSummaryViewModel getViewModel() {
        return mViewModel;
    }

}

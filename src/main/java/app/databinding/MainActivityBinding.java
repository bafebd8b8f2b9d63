/*
 * Abstract data binding base for a screen with an app bar, tabs, a pager and a list of selected
 * people. Of the nine views passed in, it keeps only the coordinator layout, the list and the
 * progress view. It also holds a BaseViewModel that subclasses store in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView listPeopleSelected;
    public final View progressBar;
    /**
     * Public and mutable; getViewModel returns it directly and subclasses set it in setViewModel.
     */
    public BaseViewModel mViewModel;

    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapseToolbar
        , androidx.viewpager.widget.ViewPager container, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView listPeopleSelected, View progressBarConf
        , View separatorLine, com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        // progressBar holds progressBarConf.
        this.listPeopleSelected = listPeopleSelected;
        this.progressBar = progressBarConf;
    }
    public abstract void setViewModel(BaseViewModel ViewModel);

    public BaseViewModel getViewModel() {
        return mViewModel;
    }
}

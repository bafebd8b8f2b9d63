/*
 * Holds the views of a searchable, pull-to-refresh list layout and the OngViewModel bound to it. A
 * concrete subclass implements setListViewModel. getListViewModel returns whatever is currently
 * held in mListViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongs.OngViewModel;

public abstract class ContactSearchListBinding extends ViewDataBinding {
   public static final int NONE;
   public final ConstraintLayout rootLayout;
   public final RecyclerView listOng;
   public final View appBarView;
   public final SearchView searchView;
   public final SwipeRefreshLayout swipeRefreshLayout;
   /**
    * Public and mutable, so it can also be assigned directly; a plain assignment calls nothing and
    * schedules no rebind.
    */
   public OngViewModel mListViewModel;

   static {
      NONE = 0;
   }

   public ContactSearchListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView listOng, View appBarView, FrameLayout layout, SearchView searchView, SwipeRefreshLayout swipeRefreshLayout) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.listOng = listOng;
      this.appBarView = appBarView;
      this.searchView = searchView;
      this.swipeRefreshLayout = swipeRefreshLayout;
   }

   public abstract void setListViewModel(OngViewModel listViewModel);

   public OngViewModel getListViewModel() {
      return mListViewModel;
   }
}

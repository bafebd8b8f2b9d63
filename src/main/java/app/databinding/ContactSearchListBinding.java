package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongs.OngViewModel;

/**
 * Base binding for a searchable list with pull-to-refresh, backed by an OngViewModel set through
 * setListViewModel.
 */
public abstract class ContactSearchListBinding extends ViewDataBinding {
   public static final int NONE;
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;
   public final View appBarView;
   public final SearchView searchView;
   public final SwipeRefreshLayout refreshLayout;
   public OngViewModel listViewModel;

   static {
      // Always 0; assigned once when the class loads.
      NONE = 0;
   }

   public ContactSearchListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView, View appBarView, FrameLayout layout, SearchView searchView, SwipeRefreshLayout refreshLayout) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.appBarView = appBarView;
      this.searchView = searchView;
      this.refreshLayout = refreshLayout;
   }

   public abstract void setListViewModel(OngViewModel listViewModel);
}

/*
 * Abstract binding for the group screen. It stores the header, totals, tab and pager views a
 * subclass passes in, along with the GroupViewModel and GroupMenuListener fields that the
 * subclass's setters assign and the getters return. The constructor takes twenty-one views but
 * keeps twelve. The collapsible header, separator, total label and symbol, pay titles and symbols,
 * and main button are received without being kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.group.activity.GroupViewModel;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.util.ui.CollapsibleLayout;

public abstract class GroupBinding extends ViewDataBinding {

  public GroupViewModel mViewModel;

  public GroupActivity.GroupMenuListener mListener;

  public final View appbar;

  public final ImageView groupImage;

  public final TextView groupMembersCount;

  public final TextView groupName;

  public final RecyclerView membersBadgesList;

  public final ImageButton optionsMenu;

  public final View progressBarConf;

  public final TabLayout tabLayout;

  public final TextView totalPayValue;

  public final TextView totalPayedValue;

  public final MaterialButton topExpense;

  public final ViewPager2 viewPager;

  /**
   * A subclass maps its view array into these parameters by position. Inserting or reordering a
   * parameter would shift every later view into the wrong field or fail the subclass's casts.
   */
  public GroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appbar, CollapsibleLayout collapsibleHeader, ImageView groupImage,
      TextView groupMembersCount, ImageView groupMembersCountSeparator, TextView groupName,
      TextView groupTotalLabel, TextView groupTotalSymbol, FrameLayout mainButton,
      RecyclerView membersBadgesList, ImageButton optionsMenu, View progressBarConf,
      TabLayout tabLayout, TextView totalPaySymbol, TextView totalPayTitle, TextView totalPayValue,
      TextView totalPayedSymbol, TextView totalPayedTitle, TextView totalPayedValue,
      MaterialButton topExpense, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.groupImage = groupImage;
    this.groupMembersCount = groupMembersCount;
    this.groupName = groupName;
    this.membersBadgesList = membersBadgesList;
    this.optionsMenu = optionsMenu;
    this.progressBarConf = progressBarConf;
    this.tabLayout = tabLayout;
    // totalPayValue and totalPayedValue receive the amounts, while their titles and symbols are
    // not kept.
    this.totalPayValue = totalPayValue;
    this.totalPayedValue = totalPayedValue;
    this.topExpense = topExpense;
    this.viewPager = viewPager;
  }

  public abstract void setListener(GroupActivity.GroupMenuListener listener);

  public abstract void setViewModel(GroupViewModel viewModel);

  public GroupActivity.GroupMenuListener getListener() {
    return mListener;
  }

  public GroupViewModel getViewModel() {
    return mViewModel;
  }
}

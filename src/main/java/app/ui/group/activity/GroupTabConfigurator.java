/*
 * Supplies tab titles to a TabLayoutMediator: position 0 gets the activity title and every other
 * position gets the settle-accounts title. The titles therefore match the pager only while it
 * keeps those two pages in that order.
 */
package app.ui.group.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import es.syteza.appbizum.R;

/**
 * Titles the group screen's tabs in GroupPagerAdapter's order.
 */
public final class GroupTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Context context;

    public GroupTabConfigurator(Context context) {
        this.context = context;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(context.getString(position == 0 ? R.string.menu_actividad : R.string.go_to_settle_accounts));
    }
}

package app.ui.group.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The group screen's two tabs: the activity feed first, then the accounts to settle. Both read
 * the group from the activity's GroupViewModel.
 */
public final class GroupPagerAdapter extends FragmentStateAdapter {

    public GroupPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new GroupActivityFragment() : new SettleAccountsFragment();
    }
}

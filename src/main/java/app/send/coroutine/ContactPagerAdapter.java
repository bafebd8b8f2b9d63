/*
 * Pager adapter for a two-tab screen holding a send form and a request form. Each tab is a
 * fragment that receives the same contact Bundle as arguments, and the tab titles come from
 * TabTitles through the context's resources. getItem builds a new fragment on each call, and
 * FragmentPagerAdapter calls it only when that page is not already in the FragmentManager.
 */
package app.send.coroutine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.validation.request.RequestValidationFragment;
import app.validation.send.SendValidationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContactPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final Bundle contact;

    /**
     * Always two pages, matching the two entries of TAB_TITLES. A position outside 0..1 makes
     * getPageTitle throw.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Resources resources = this.context.getResources();
        Integer[] tabTitles = TabTitles.TAB_TITLES;
        // The array holds resource ids, which are unboxed here and resolved against the context's
        // resources.
        return resources.getString(tabTitles[position].intValue());
    }

    public ContactPagerAdapter(Context context, FragmentManager fm, Bundle contact) {
        // Behavior flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
        // reaches the resumed state.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(contact, "contact");
        this.context = context;
        this.contact = contact;
    }

    /**
     * Page 0 is the send form and page 1 the request form; both get the contacts bundle.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new SendValidationFragment() : new RequestValidationFragment();
        fragment.setArguments(this.contact);
        return fragment;
    }
}

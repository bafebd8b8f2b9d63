package app.send.coroutine;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import k.n.b.r_2;
import k.n.b.w;

import p.p.c.h;

public final class ContactPagerAdapter extends w {
    public final Context context;
    public final Bundle contact;

    /**
     * Always two pages, matching the two entries of TAB_TITLES. A position outside 0..1 makes d
     * throw.
     */
    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        Resources resources = this.context.getResources();
        Integer[] tabTitles = TabTitles.TAB_TITLES;
        return resources.getString(tabTitles[position].intValue());
    }

    /**
     * context, fm and contact must all be non-null, and each is checked before being stored.
     */
    public ContactPagerAdapter(Context context, r_2 fm, Bundle contact) {
        super(fm, 1);
        h.e(context, "context");
        h.e(fm, "fm");
        h.e(contact, "contact");
        this.context = context;
        this.contact = contact;
    }
}

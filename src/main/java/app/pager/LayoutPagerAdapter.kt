/*
 * Pages a ViewPager through an array of layout resources, inflating one view per position and
 * removing it when the pager drops the page. The inflated view serves as the page key, and
 * isViewFromObject compares it by identity.
 */
package app.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class LayoutPagerAdapter(
    private val mContext: Context, var layouts: IntArray
) :
    PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val layout = layouts[position]
        // Inflated unattached and then added by hand, so the same view can be returned as the key;
        // each layout root must be a ViewGroup.
        val view = inflater.inflate(layout, container, false) as ViewGroup
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}

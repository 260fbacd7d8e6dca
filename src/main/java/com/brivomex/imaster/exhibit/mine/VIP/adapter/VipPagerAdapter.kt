/*
 * Pages a fixed list of ChildRecyclerView instances in a ViewPager, titling each page with the
 * membership name at the same index in tabTitleList.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.viewpager.widget.PagerAdapter

import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse

class VipPagerAdapter(private val viewList: ArrayList<ChildRecyclerView>,private val tabTitleList:List<MemberRunctionPackageListResponse>): PagerAdapter() {
    override fun getCount(): Int {
        return viewList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // tabTitleList must have at least as many entries as viewList, since it is indexed by the
        // same page position.
        return tabTitleList[position].membershipName
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ChildRecyclerView = viewList[position]
        val parent: ViewParent? = view.getParent()
        // A view still attached to this container is removed first, so that addView does not
        // receive a view that already has this parent.
        if (container == parent){
            container.removeView(view)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }


}

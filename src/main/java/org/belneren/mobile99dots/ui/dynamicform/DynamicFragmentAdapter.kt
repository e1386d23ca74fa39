/*
 * Supplies a fixed list of fragments to a view pager and remembers the FormFragmentDynamic
 * instances the pager actually attaches, so other code can reach them by position. getItem hands
 * out the preset fragment, instantiateItem records what the base adapter returns, and
 * getCachedFragment reads that record back.
 */
package org.belneren.mobile99dots.ui.dynamicform

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.belneren.mobile99dots.ui.BaseFragment

/**
 * Adapter for handling fragments part of the view pager
 *
 */
class DynamicFragmentAdapter(manager: FragmentManager?,
                             fragments: List<BaseFragment>) : FragmentPagerAdapter(manager!!) {

    private val fragmentList: List<BaseFragment> = fragments
    private val fragmentCache: Array<BaseFragment?> = arrayOfNulls(fragments.size)

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base adapter may return a fragment already held by the FragmentManager instead of
        // calling getItem, so caching this result records the instance really shown; other
        // fragment types leave their slot null.
        val fragment = super.instantiateItem(container, position)
        if(fragment is FormFragmentDynamic)
            fragmentCache[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    fun getCachedFragment(position: Int): BaseFragment? {
        // Negative or too-large positions give null instead of throwing.
        return if(position < 0 || position >= fragmentCache.size)
            null
        else
            fragmentCache[position]
    }

}

/*
 * Feeds a fixed list of page fragments to a pager and resumes only the current page. It records
 * each fragment the pager actually instantiates so callers can look it up by position.
 */
package org.belneren.mobile99dots.ui.custom

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.belneren.mobile99dots.ui.BaseFragment

class BaseModelViewFragmentPagerAdapter(
        fm: FragmentManager?, private val fragments: List<BaseFragment>) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Slots stay null until instantiateItem runs for that position.
     */
    private val fragmentArray: Array<BaseFragment?>

    init {
        fragmentArray = arrayOfNulls(fragments.size)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val createdObject = super.instantiateItem(container, position)
        // Stores what the superclass returns, which can be a fragment the manager already held
        // rather than the list entry.
        fragmentArray[position] = createdObject as BaseFragment
        return createdObject
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Returns null for out-of-range positions and for pages not yet instantiated.
     */
    fun getFragmentAt(position: Int): BaseFragment? {
        return if (position >= 0 && position < fragmentArray.size) {
            fragmentArray[position]
        } else null
    }
}

/*
 * Serves a fixed list of fragments as pages and records which instance the pager actually attached
 * at each position. instantiateItem may return a fragment the FragmentManager restored instead of
 * the list entry, so getFragmentAt returns the recorded instance, or null for an out-of-range or
 * not-yet-instantiated position.
 */
package org.belneren.mobile99dots.ui.dispensation.add

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.belneren.mobile99dots.ui.BaseFragment
import org.belneren.mobile99dots.ui.custom.DynamicTableViewFragment

class AddDispensationDetailsFragmentPagerAdapter(
  fm: FragmentManager?,
  private val fragments: List<BaseFragment>
) : FragmentPagerAdapter(fm!!) {

  private val fragmentArray: Array<BaseFragment?> = arrayOfNulls(fragments.size)

  override fun getCount(): Int {
    return fragments.size
  }

  override fun getItem(position: Int): Fragment {
    return fragments[position]
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val fragment = super.instantiateItem(container, position)

    // Only these two fragment types are recorded; any other type leaves its slot null.
    when (fragment) {

      is AddDispensationDetailFragmentDynamic -> {
        fragmentArray[position] = fragment
      }

      is DynamicTableViewFragment -> {
        fragmentArray[position] = fragment as BaseFragment?
      }
    }

    return fragment
  }

  fun getFragmentAt(position: Int): BaseFragment? {
    return if (position >= 0 && position < fragmentArray.size) {
      fragmentArray[position]
    } else {
      null
    }
  }

}

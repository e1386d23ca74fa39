package org.belneren.mobile99dots.ui.dispensation.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.belneren.mobile99dots.ui.BaseFragment

/**
 * Provides one page per entry of [listOfTitleFragments]: the map's first key
 * is the page title and its first value is the page fragment.
 */
class FragmentsPagerAdapter(
  fm: FragmentManager,
  private val listOfTitleFragments: List<Map<String, BaseFragment>>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  private val fragmentManager: FragmentManager = fm

  override fun getCount(): Int {
    return listOfTitleFragments.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    // An empty map throws here. With several entries, the first depends on the map's iteration
    // order.
    return listOfTitleFragments[position].keys.toTypedArray()[0]
  }

  override fun getItem(position: Int): Fragment {
    // Same ordering rule as the title, so title and page come from the same entry.
    return listOfTitleFragments[position].values.toTypedArray()[0]
  }
}

/*
 * Supplies the intro ViewPager's pages: one IntroFragment per item, then an IntroPartnersFragment
 * at the position just past the items.
 */
package org.belneren.mobile99dots.ui.intro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.belneren.mobile99dots.models.IntroPagerItem;

public class IntroPagerAdapter extends FragmentStatePagerAdapter {
    IntroPagerItem[] items;

    public IntroPagerAdapter(FragmentManager fm, IntroPagerItem[] items) {
        super(fm);
        this.items = items;
    }

    // One page per item plus a final partners page
    @Override
    public int getCount() {
        return items.length + 1;
    }

    @Override
    public Fragment getItem(int position) {
        // With five items, positions 0 to 4 build item pages and position 5 builds the partners
        // page; an empty array leaves only the partners page.
        if (position < items.length) {
            return IntroFragment.newInstance(items[position]);
        } else {
            return IntroPartnersFragment.newInstance();
        }
    }
}

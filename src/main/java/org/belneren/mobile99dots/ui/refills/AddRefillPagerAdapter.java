/*
 * Pager adapter that builds each page from a list of factories and remembers the fragment placed
 * at each position, so the activity can reach the live page by index. FragmentPagerAdapter calls
 * getItem only when the FragmentManager holds no fragment for a position yet. instantiateItem runs
 * either way, so recording there catches both new and restored fragments.
 */
package org.belneren.mobile99dots.ui.refills;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class AddRefillPagerAdapter extends FragmentPagerAdapter {

    private List<Callable<AbstractAddRefillFragment>> fragmentFactories;
    /**
     * One slot per factory; a slot stays null until its page has been instantiated.
     */
    private AbstractAddRefillFragment[] fragments;

    public AddRefillPagerAdapter(FragmentManager fragmentManager, List<Callable<AbstractAddRefillFragment>> fragmentFactories) {
        super(fragmentManager);

        this.fragmentFactories = fragmentFactories;
        fragments = new AbstractAddRefillFragment[fragmentFactories.size()];
    }

    @Override
    public int getCount() {
        return this.fragmentFactories.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Save all instantiated fragments
        Object fragment = super.instantiateItem(container, position);
        // Results that are not AbstractAddRefillFragment are returned but not recorded.
        if (fragment instanceof AbstractAddRefillFragment) {
            fragments[position] = ((AbstractAddRefillFragment) fragment);
        }

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // A fresh fragment comes from the factory for that position; the size of the list
            // fixes the page count.
            return fragmentFactories.get(position).call();
        } catch (Throwable throwable) {
            // Rethrow the factory's exception unchanged, even if it is checked
            throw sneakyThrow(throwable);
        }
    }

    public AbstractAddRefillFragment getFragmentAt(int position) {
        // Out-of-range positions give null, so goToPage can probe any page; within range, null
        // still means the page is not instantiated yet.
        if (position < 0 || position >= fragments.length) {
            return null;
        }

        return fragments[position];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

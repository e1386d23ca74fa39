/*
 * Supplies the pages of a view pager from a list of factories, creating each page fragment when
 * the base adapter asks for it. instantiateItem records every AbstractAddTestFragment it returns,
 * by position, so that getCachedFragment can reach the live page later. The page count is the size
 * of the factory list, which is held by reference.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class AddTestFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Callable<AbstractAddTestFragment>> fragmentFactories;
    private SparseArray<AbstractAddTestFragment> cachedFragments;

    public AddTestFragmentPagerAdapter(FragmentManager fm,
                                       List<Callable<AbstractAddTestFragment>> fragmentFactories) {
        super(fm);
        this.fragmentFactories = fragmentFactories;
        cachedFragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return fragmentFactories.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base adapter may return a fragment it already holds for the position, so the cache
        // follows what the pager shows, not just what getItem created.
        Object o = super.instantiateItem(container, position);
        if (o instanceof AbstractAddTestFragment)
            cachedFragments.put(position, (AbstractAddTestFragment) o);
        return o;
    }

    @Override
    public Fragment getItem(int position) {
        // A factory's checked exception is rethrown unchanged through sneakyThrow; the throw
        // keyword only satisfies Java's return rule, since sneakyThrow itself never returns.
        try {
            return fragmentFactories.get(position).call();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns null for a negative position, one at or above the page count, or one not
     * cached yet.
     */
    public AbstractAddTestFragment getCachedFragment(int position) {
        if (position >= 0 && position < getCount()) {
            return cachedFragments.get(position);
        }

        return null;
    }

    // Rethrows the exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

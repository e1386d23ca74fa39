/*
 * Pager adapter over a fixed list of page fragments that also records, by position, the fragment
 * instance the pager actually attached. getItem supplies list entries, instantiateItem fills the
 * position array, and getFragmentAt reads it back. It returns null for positions that are out of
 * range or not yet instantiated.
 */
package org.belneren.mobile99dots.ui.addpatient;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AddPatientFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<AbstractAddPatientFragment> fragments;
    private AbstractAddPatientFragment[] fragmentArray;

    public AddPatientFragmentPagerAdapter(FragmentManager fragmentManager, List<AbstractAddPatientFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        // Sized once from the list, so valid positions run from 0 to size minus 1.
        fragmentArray = new AbstractAddPatientFragment[fragments.size()];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already held by the FragmentManager instead of the
        // list entry. Storing the returned object keeps lookups pointing at the attached instance.
        Object object = super.instantiateItem(container, position);
        // Remember the instantiated fragment so it can be looked up by position
        if (object instanceof AbstractAddPatientFragment) {
            fragmentArray[position] = (AbstractAddPatientFragment) object;
        }

        return object;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public AbstractAddPatientFragment getFragmentAt(int i) {
        // Out-of-range indices such as -1 give null, which goToPage checks for.
        return i >= 0 && i < fragmentArray.length ? fragmentArray[i] : null;
    }
}

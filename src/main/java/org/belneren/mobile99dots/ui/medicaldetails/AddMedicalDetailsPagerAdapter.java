/*
 * Supplies the medical-details pages to a ViewPager by calling one factory per position. It also
 * records each fragment the pager instantiates, so the activity can reach live pages by index. The
 * page count is the size of the factory list.
 */
package org.belneren.mobile99dots.ui.medicaldetails;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class AddMedicalDetailsPagerAdapter extends FragmentPagerAdapter {
  private List<Callable<AbstractAddMedicalDetailsFragment>> fragmentFactories;
  /**
   * Indexed like fragmentFactories. A slot stays null until instantiateItem has run for that
   * position.
   */
  private AbstractAddMedicalDetailsFragment[] fragments;

  public AddMedicalDetailsPagerAdapter(FragmentManager fm, List<Callable<AbstractAddMedicalDetailsFragment>> fragmentFactories) {
    super(fm);
    this.fragmentFactories = fragmentFactories;
    this.fragments = new AbstractAddMedicalDetailsFragment[fragmentFactories.size()];
  }

  @Override
  public int getCount() {
    return fragmentFactories.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Recording here rather than in getItem also catches fragments that FragmentPagerAdapter finds
    // already in the FragmentManager, where getItem is not called.
    Object result = super.instantiateItem(container, position);
    if (result instanceof AbstractAddMedicalDetailsFragment) {
      this.fragments[position] = (AbstractAddMedicalDetailsFragment)result;
    }
    return result;
  }

  @Override
  public Fragment getItem(int i) {
    try {
      return fragmentFactories.get(i).call();
    } catch (Throwable t) {
      // Factory failures, checked ones included, reach the caller of getItem unwrapped.
      throw sneakyThrow(t);
    }
  }

  public AbstractAddMedicalDetailsFragment getFragmentAt(int i) {
    // Returns null both for an out-of-range index and for a slot not yet filled, so callers must
    // check for null.
    return i >= 0 && i < this.fragments.length
        ? this.fragments[i]
        : null;
  }

  // Rethrows the original throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

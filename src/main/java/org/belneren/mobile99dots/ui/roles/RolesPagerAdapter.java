/*
 * Pager adapter that turns each RolesPagerItem into a RolesFragment page. The page count is simply
 * the array length.
 */
package org.belneren.mobile99dots.ui.roles;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.belneren.mobile99dots.models.RolesPagerItem;

public class RolesPagerAdapter extends FragmentStatePagerAdapter {

  RolesPagerItem[] items;

  public RolesPagerAdapter(FragmentManager fm, RolesPagerItem[] items) {
    super(fm);
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Fragment getItem(int position) {
    // A new fragment is built on each call. FragmentStatePagerAdapter may destroy off-screen pages
    // and ask for them again.
    return RolesFragment.newInstance(items[position]);
  }
}

/*
 * Shows the logged-in user a carousel of role cards picked by the type of their hierarchy. The
 * pager scrolls on its own, and a dotted progress bar tracks the current page. The OK button
 * closes the screen, and the checkbox stores whether the popup should appear again. onCreate
 * injects, reads the hierarchy type and binds the views, and only then builds the pager, since the
 * card set depends on that type.
 */
package org.belneren.mobile99dots.ui.roles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.RolesPagerItem;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class RolesActivity extends BaseActivity {

  /**
   * These are the four hierarchy types that buildRolesPagerItems maps to a card set.
   */
  public static final Hierarchy.Type[] HIERARCHY_TYPES = {Hierarchy.Type.ART, Hierarchy.Type.PHI,
      Hierarchy.Type.TU, Hierarchy.Type.DISTRICT};

  @BindView(R.id.pager)
  AutoScrollViewPager pager;
  @BindView(R.id.layout_dotted_progress_bar)
  DottedProgressBar dottedProgressBar;
  @BindView(R.id.checkbox_dont_show_roles)
  CheckBox checkBoxDontShow;
  @BindView(R.id.btn_ok)
  Button buttonOk;

  @Inject
  UserManager userManager;

  /**
   * Holds the raw type string from the user's hierarchy. It is set in onCreate before setupPager
   * reads it.
   */
  private String hierarchyType;

  public static Intent createIntent(Context context) {
    return new Intent(context, RolesActivity.class);
  }

  /**
   * Builds the adapter from the type-specific cards and starts auto-scrolling, with both interval
   * and start delay at 5000 ms. It also sizes the dot indicator to the page count.
   */
  private void setupPager() {
    RolesPagerAdapter adapter = new RolesPagerAdapter(getSupportFragmentManager(),
        buildRolesPagerItems());
    pager.setAdapter(adapter);
    pager.setInterval(5000);
    pager.setCycle(false);
    pager.startAutoScroll(5000);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Fires for swipes and for auto-scroll alike, so the highlighted dot follows the visible
        // card.
        dottedProgressBar.selectDot(position, true);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // The dot count equals the number of cards, for example 6 for PHI, 5 for TU and 3 for
    // DISTRICT.
    dottedProgressBar.setDotCount(adapter.getCount());
  }

  private RolesPagerItem[] buildRolesPagerItems() {
    // Upper-casing maps a stored value such as "phi" to PHI. A string matching no constant makes
    // valueOf throw IllegalArgumentException.
    Hierarchy.Type type = Hierarchy.Type.valueOf(hierarchyType.toUpperCase());
    switch (type) {
      // ART and PHI share the same six cards.
      case ART:
      case PHI:
        return new RolesPagerItem[]{
            new RolesPagerItem(R.drawable.drug_register, R.string.role_phi_register),
            new RolesPagerItem(R.drawable.pphysician, R.string.role_phi_counsel),
            new RolesPagerItem(R.drawable.prescription, R.string.role_phi_dispense),
            new RolesPagerItem(R.drawable.follow_up, R.string.role_phi_monitor),
            new RolesPagerItem(R.drawable.re_coonselling, R.string.role_phi_recounsel),
            new RolesPagerItem(R.drawable.test_tube, R.string.role_phi_update)};
      case TU:
        return new RolesPagerItem[]{
            new RolesPagerItem(R.drawable.doctor, R.string.role_tu_staff),
            new RolesPagerItem(R.drawable.pphysician, R.string.role_phi_counsel),
            new RolesPagerItem(R.drawable.prescription, R.string.role_phi_dispense),
            new RolesPagerItem(R.drawable.follow_up, R.string.role_tu_monitor),
            new RolesPagerItem(R.drawable.follow_up, R.string.role_tu_followup)};
      case DISTRICT:
        return new RolesPagerItem[]{
            new RolesPagerItem(R.drawable.animal, R.string.role_district_stock),
            new RolesPagerItem(R.drawable.doctor_male, R.string.role_district_monitor),
            new RolesPagerItem(R.drawable.doctor, R.string.role_tu_staff)};
      // Any type not listed above yields null.
      default:
        return null;
    }
  }

  private void onOkClicked(View view) {
    finish();
  }

  // The checkbox means "don't show", so the stored flag is its inverse.
  private void onDontShowChanged(CompoundButton buttonView, boolean isChecked) {
    userManager.setShowRolesPopup(!isChecked);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getComponent().inject(this);

    setContentView(R.layout.activity_roles);
    hierarchyType = userManager.getUser().getHierarchy().getType();
    // The annotated view fields stay null until this bind, which needs the layout set just above.
    ButterKnife.bind(this);
    buttonOk.setOnClickListener(view -> RolesActivity.this.onOkClicked(view));
    // The listener is attached after the initial setChecked, so showing the stored state does not
    // write it back.
    checkBoxDontShow.setChecked(!userManager.isShowRolesPopup());
    checkBoxDontShow.setOnCheckedChangeListener(
        (buttonView, isChecked) -> RolesActivity.this.onDontShowChanged(buttonView,
            isChecked));
    // Runs last, because it needs both hierarchyType and the bound pager and dot views.
    setupPager();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // The toolbar's up arrow behaves exactly like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }



}

/*
 * Hosts the staff details screen in one of three modes read from the launching intent.
 * createIntent packs the mode, staff id, wrapped staff, hierarchy id, hierarchy type and country
 * name under the keys that the fragment reads back from this activity's intent. onCreate reuses
 * the fragment restored into the container after recreation, or else adds a new one built for the
 * mode. Both the system back and the toolbar home button go through onBackPressed, which asks
 * before leaving in edit or add mode.
 */
package org.belneren.mobile99dots.ui.staffdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.FieldStaff;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.parceler.Parcels;

public class AddEditViewStaffActivity extends BaseActivity {
  private AddEditViewStaffFragment staffFragment;
  // 0 = view, 1 = edit, 2 = add
  private int mode;



  /**
   * Callers pass staff only for edit; the fragment unwraps it under the same STAFF key.
   */
  public static Intent createIntent(Context context, int mode, int staffId, FieldStaff staff,
                                    int hierarchyId, String hierarchyType, String countryName) {
    Intent intent = new Intent(context, AddEditViewStaffActivity.class);
    intent.putExtra("AddEditViewStaffActivity.MODE", mode);
    intent.putExtra("AddEditViewStaffActivity.STAFF_ID", staffId);
    intent.putExtra("AddEditViewStaffActivity.STAFF", Parcels.wrap(staff));
    intent.putExtra("AddEditViewStaffActivity.HIERARCHY_ID", hierarchyId);
    intent.putExtra("AddEditViewStaffActivity.HIERARCHY_TYPE", hierarchyType);
    intent.putExtra("AddEditViewStaffActivity.COUNTRY_NAME", countryName);
    return intent;
  }

  /**
   * Calls the base back handling directly, so the discard dialog's callback can leave without
   * passing the mode check again, which would show the dialog once more.
   */
  private void goBackUnchecked() {
    super.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // edit and add modes ask before leaving
    if (mode == 1 || mode == 2) {
      showDiscardDialog(this::goBackUnchecked);
    } else
      super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_edit_view_staff);
    // A missing mode extra gives 0, view mode.
    mode = getIntent().getIntExtra("AddEditViewStaffActivity.MODE", 0);
    // After recreation the fragment manager has already put the fragment back into the container,
    // so looking it up avoids adding a second copy on top.
    if (savedInstanceState != null) {
      this.staffFragment = (AddEditViewStaffFragment)
          getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
    if (this.staffFragment == null) {
      this.staffFragment = (AddEditViewStaffFragment)
          AddEditViewStaffFragment.newInstance(mode);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, staffFragment)
          .commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


}

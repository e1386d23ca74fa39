package org.belneren.mobile99dots.ui.refills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.PatientRepository;
import org.belneren.mobile99dots.data.UserManager;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.belneren.mobile99dots.utils.TabAccessUtility;
import org.parceler.Parcels;

public class ViewRefillActivity extends BaseActivity {

	public static final String EXTRA_PATIENT_ID = "ViewRefillActivity.EXTRA_PATIENT_ID";

	public static final String EXTRA_REFILL = "ViewRefillActivity.EXTRA_REFILL";

	@BindView(R.id.fabEditRefill)
	FloatingActionButton fabEditRefill;

	@BindView(R.id.snackBarFrame)
	View snackBarFrame;

	@Inject
	UserManager userManager;

	@Inject
	MatomoHelper matomoHelper;

	@Inject
	PatientRepository patientRepository;

	private AddEditRefill refill;

	private int patientId;

	private void updateEditButtonVisibility() {
		// The edit button shows only when the user is not view-only and the patient's
		// prescriptions tab allows editing.
		if (!userManager.getUser().isViewOnly() && TabAccessUtility.canEdit(patientRepository.getPatient(patientId),
				TabAccessUtility.PRESCRIPTIONS_TAB)) {
			fabEditRefill.setVisibility(View.VISIBLE);
		} else {
			fabEditRefill.setVisibility(View.GONE);
		}
	}

	/**
	 * The refill is wrapped with Parcels, and onCreate unwraps it under the same key.
	 */
	public static Intent createIntent(final Context context, final int patientId, final AddEditRefill addEditRefill) {
		final Intent intent = new Intent(context, ViewRefillActivity.class);
		intent.putExtra(ViewRefillActivity.EXTRA_PATIENT_ID, patientId);
		intent.putExtra(ViewRefillActivity.EXTRA_REFILL, Parcels.wrap(addEditRefill));
		return intent;
	}

	private void showRefillDetails() {
		final FragmentManager fm = getSupportFragmentManager();
		final Fragment refillDetailFragment = RefillDetailsFragment.newInstance(patientId, refill);
		refillDetailFragment.setRetainInstance(true);
		fm.beginTransaction()
				.replace(R.id.frame, refillDetailFragment)
				.commit();
	}

	@OnClick
	void editRefill() {
		// Only a refill with a positive id can be edited. Request code 101 must match the case in
		// onActivityResult.
		if (refill != null && refill.getId() > 0) {
			startActivityForResult(AddRefillActivity.createEditIntent(ViewRefillActivity.this, refill),
					101);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 101:
				// A cancelled edit or a missing result intent leaves the shown refill unchanged.
				if (resultCode != RESULT_OK || data == null) {
					break;
				}
				AddEditRefill addEditRefill = Parcels
						.unwrap(data.getParcelableExtra("AddRefillActivity.EXTRA_REFILL"));
				if (addEditRefill != null) {
					ViewRefillActivity.this.refill = addEditRefill;
					showRefillDetails();
					// Returns OK with "Util.Refresh" set to true, telling the opener the refill
					// changed.
					Intent returnIntent = new Intent();
					returnIntent.putExtra("Util.Refresh", true);
					ViewRefillActivity.this.setResult(RESULT_OK, returnIntent);
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_refill);
		ButterKnife.bind(this);
		getComponent().inject(this);

		// The patient id defaults to -1 when the extra is absent.
		patientId = getIntent().getIntExtra(EXTRA_PATIENT_ID, -1);

		refill = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REFILL));

		// Without a refill there is nothing to show, so the activity closes before any view or
		// tracking code runs.
		if (refill == null) {
			finish();
			return;
		}

		updateEditButtonVisibility();
		showRefillDetails();

		// Tracking uses the refill's own patient id, not the id from the intent extra.
		matomoHelper.trackViewPrescription(refill.getPatientId(), refill.getId());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar home arrow behaves like the back button.
				super.onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}

package org.belneren.mobile99dots.ui.refills;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditRefill;
import org.belneren.mobile99dots.models.ValidationResult;
import org.belneren.mobile99dots.ui.BaseActivity;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;
import org.belneren.mobile99dots.utils.ValidationHelper;
import org.joda.time.LocalDate;

public class ValidateRefillFragment extends AbstractAddRefillFragment {

	@BindView(R.id.textChemistId)
	TextInputEditText textChemistId;

	@BindView(R.id.textDateValidation)
	TextInputEditText textDateValidation;

	@BindView(R.id.textRemarks)
	TextInputEditText textRemarks;

	@BindView(R.id.textAmount)
	TextInputEditText textAmount;

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");

	private LocalDate validationDate;

	/**
	 * Replays the latest validity to each new subscriber. It emits nothing until validate() first
	 * runs.
	 */
	private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.<Boolean>create();

	private void onValidationDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Set the date before setText: the text watcher calls validate(), which reads
		// validationDate. DatePicker months run 0–11 and Joda months 1–12, so picker month 0
		// becomes January (1).
		validationDate = new LocalDate(year, month + 1, dayOfMonth);
		textDateValidation.setText(dateFormat.format(validationDate.toDate()));
	}

	public static ValidateRefillFragment newInstance() {
		return new ValidateRefillFragment();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_validate_refill;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Any edit in the four fields re-runs validate(), including setText calls made by this
		// class.
		Util.addTextWatchers(this::validate, textChemistId, textDateValidation, textRemarks, textAmount);
	}

	@Override
	public Observable<Boolean> validObservable() {
		return validitySubject;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((BaseActivity) getActivity()).hideKeyboard();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
	}

	@Override
	protected void loadRefill(AddEditRefill refill) {
		if (refill == null) {
			return;
		}

		textChemistId.setText(refill.getChemistId());

		if (refill.getValidationDate() != null) {
			validationDate = refill.getValidationDate();
			textDateValidation.setText(dateFormat.format(validationDate.toDate()));
		}

		textRemarks.setText(refill.getRemarks());
		// An amount of 0 or less leaves the field empty rather than showing "0".
		if (refill.getAmount() > 0) {
			textAmount.setText(String.valueOf(refill.getAmount()));
		}

		// Emits validity once even if the refill set no text, so subscribers always get a value
		// after loading.
		validate();
	}

	@Override
	public void saveRefill(AddEditRefill refill) {
		if (refill == null) {
			return;
		}
		refill.setChemistId(textChemistId.getText().toString());
		// With no date picked, the refill keeps the date it already had.
		if (validationDate != null) {
			refill.setValidationDate(validationDate);
		}
		refill.setRemarks(textRemarks.getText().toString());
		try {
			refill.setAmount(Integer.parseInt(textAmount.getText().toString()));
		} catch (NumberFormatException e) {
			// an empty or non-numeric amount leaves the refill's amount unchanged
		}
	}

	/**
	 * Validity needs a non-empty, valid amount and a picked date. The chemist id and remarks only
	 * affect the all-empty case.
	 */
	public void validate() {
		// the form is valid when left entirely empty, or when amount and date are given and the amount passes validation
		final boolean isSelectedLast = StringUtil.isEmptyString(textChemistId.getText().toString()) &&
				validationDate == null &&
				StringUtil.isEmptyString(textRemarks.getText().toString()) &&
				StringUtil.isEmptyString(textAmount.getText().toString());

		validitySubject.onNext(
				isSelectedLast ||
						(!StringUtil.isEmptyString(textAmount.getText().toString()) &&
								validationDate != null &&
								ValidationHelper.validateField(textAmount,true,"Amount").isValid()
						)
		);

		// Errors show only on a partly filled form. A fully empty form clears every error.
		if (!isSelectedLast) {
			showError(textChemistId, textChemistId.getText().length() > 0 ? null : "ChemistId is required");
			showError(textDateValidation, validationDate != null ? null : "Date Validation is required");
			ValidationResult result = ValidationHelper.validateField(textAmount, true, "Amount");
			showError(textAmount, result.isValid() ? null : result.getError());
		} else {
			showError(textChemistId, null);
			showError(textDateValidation, null);
			showError(textAmount, null);
		}
	}

	@OnClick
	protected void selectDateValidation() {
		// The picker opens on the chosen date, or on today if none is set.
		LocalDate initialDate = validationDate != null ? validationDate : new LocalDate();

		// The month is converted back to 0-based, e.g. Joda month 3 (March) becomes picker month
		// 2.
		DatePickerDialog picker = new DatePickerDialog(getContext(),
				(view, year, month, dayOfMonth) -> onValidationDateSet(view, year, month, dayOfMonth),
				initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth());

		// Caps the picker at the current moment, so future validation dates cannot be chosen.
		picker.getDatePicker().setMaxDate(new Date().getTime());

		picker.show();
	}
}

/*
 * A step in adding a test result that asks the user to pick one stage from a radio group and
 * reports whether a pick exists. A change of selection, the first display and each load all run
 * refreshState. refreshState pushes a validity flag into a BehaviorSubject and shows or hides an
 * error marker. Callers subscribe through validObservable. loadTestData checks the button whose
 * text matches the stored stage, and saveTestData writes the checked button's text back.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.utils.Util;

public class ChooseStageFragment extends AbstractAddTestFragment {
    /**
     * Created in the constructor so validObservable can be subscribed to before the view exists.
     * As a BehaviorSubject it hands each new subscriber the latest flag, but it has no value until
     * refreshState first runs.
     */
    private BehaviorSubject<Boolean> stageSubject;

    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.radio_group_stage) RadioGroup radioGroupStage;
    @BindView(R.id.error_stage) View errorStage;

    public ChooseStageFragment() {
        stageSubject = BehaviorSubject.create();
    }

    private void bindListeners() {
        radioGroupStage.setOnCheckedChangeListener(this::onStageChanged);
    }

    private void refreshState() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so this emits true only for
        // a real selection. The error view below uses the same test and is visible exactly when
        // the flag is false.
        stageSubject.onNext(radioGroupStage.getCheckedRadioButtonId() > -1);

        errorStage.setVisibility(radioGroupStage.getCheckedRadioButtonId() >= 0 ? View.GONE : View.VISIBLE);
    }

    private void onStageChanged(RadioGroup radioGroup, int checkedRadioId) {
        refreshState();
    }

    public static ChooseStageFragment newInstance() {
        return new ChooseStageFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_stage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached first, then an explicit refresh makes the subject and error
        // view match the initial selection even if the user never touches the group.
        bindListeners();

        refreshState();
    }

        @Override
        public Observable<Boolean> validObservable() {
            return stageSubject;
        }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void loadTestData(AddEditTestResult testResult) {
        if (testResult == null) {
            return;
        }
        // Clearing first means a stage that matches no button leaves the group empty, which shows
        // the error and emits false, instead of keeping an earlier pick.
        radioGroupStage.clearCheck();
        RadioButton rb = Util.findRadioButtonByText(radioGroupStage, testResult.getStage());
        if (null != rb) {
            rb.setChecked(true);
            rb.setSelected(true);
        }

        // Refreshing after the load ensures a final emission that reflects the resulting
        // selection.
        refreshState();
    }

    @Override
    public void saveTestData(AddEditTestResult addEditTestResult) {
        if (addEditTestResult == null) {
            return;
        }

        addEditTestResult.setStage(Util.getCheckedRadioText(radioGroupStage));
    }
}

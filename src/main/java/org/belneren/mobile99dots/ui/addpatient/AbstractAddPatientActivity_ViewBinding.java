/*
 * Binds the layout views of an AbstractAddPatientActivity into its public @BindView fields and
 * releases them again. A binding holds its target until unbind, which clears every bound field so
 * the activity no longer refers to its views; unbind may run only once.
 */
package org.belneren.mobile99dots.ui.addpatient;

import org.belneren.mobile99dots.R;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class AbstractAddPatientActivity_ViewBinding implements Unbinder {
    private AbstractAddPatientActivity target;

    public AbstractAddPatientActivity_ViewBinding(AbstractAddPatientActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractAddPatientActivity_ViewBinding(AbstractAddPatientActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.snackbarFrame = Utils.findRequiredViewAsType(source, R.id.snackbarFrame, "field 'snackbarFrame'", CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // content is declared as a plain View, so no type is checked here.
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", Button.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
        target.dottedProgressBar = Utils
                .findRequiredViewAsType(source, R.id.dottedProgressBar, "field 'dottedProgressBar'", DottedProgressBar.class);
    }

    @Override
    public void unbind() {
        AbstractAddPatientActivity target = this.target;
        // A second unbind is refused rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.snackbarFrame = null;
        target.progressBar = null;
        target.content = null;
        target.pager = null;
        target.backButton = null;
        target.nextButton = null;
        target.dottedProgressBar = null;
    }
}

/*
 * ButterKnife binding that finds RolesActivity's pager, dot progress bar, checkbox and OK button
 * under a source view. It assigns them to the activity's fields, and unbind later nulls them.
 */
package org.belneren.mobile99dots.ui.roles;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.ui.addpatient.DottedProgressBar;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class RolesActivity_ViewBinding implements Unbinder {
  private RolesActivity target;

  /**
   * Searches the whole window, starting from the decor view.
   */
  public RolesActivity_ViewBinding(RolesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RolesActivity_ViewBinding(RolesActivity target, View source) {
    this.target = target;

    // Throws if a view with the id is missing or has the wrong type. The field name in the message
    // identifies which binding failed.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", AutoScrollViewPager.class);
    target.dottedProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_dotted_progress_bar, "field 'dottedProgressBar'", DottedProgressBar.class);
    target.checkBoxDontShow = Utils.findRequiredViewAsType(source, R.id.checkbox_dont_show_roles, "field 'checkBoxDontShow'", CheckBox.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'buttonOk'", Button.class);
  }

  @Override
  public void unbind() {
    RolesActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.pager = null;
    target.dottedProgressBar = null;
    target.checkBoxDontShow = null;
    target.buttonOk = null;
  }
}

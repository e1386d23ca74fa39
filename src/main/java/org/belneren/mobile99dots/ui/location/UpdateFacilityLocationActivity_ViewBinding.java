/*
 * Binds the four views the activity marks with @BindView. Each is looked up by id in the given
 * view, or in the window's decor view for the one-argument constructor, and cast to its field
 * type. A missing view or a wrong type fails with the quoted field name. unbind clears all four.
 */
package org.belneren.mobile99dots.ui.location;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import org.belneren.mobile99dots.R;

public class UpdateFacilityLocationActivity_ViewBinding implements Unbinder {
  private UpdateFacilityLocationActivity target;

  public UpdateFacilityLocationActivity_ViewBinding(UpdateFacilityLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateFacilityLocationActivity_ViewBinding(UpdateFacilityLocationActivity target,
      View source) {
    this.target = target;

    target.btnUpdateLocation = Utils.findRequiredViewAsType(source, R.id.btn_update_location, "field 'btnUpdateLocation'", Button.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
  }

  @Override
  public void unbind() {
    UpdateFacilityLocationActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpdateLocation = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.rippleBackground = null;
  }
}

/*
 * Fills a note card holder's three views from its item view and clears them on unbind. Each lookup
 * fails when its id is missing from the card layout, and a second unbind raises an error.
 */
package org.belneren.mobile99dots.ui.details;

import org.belneren.mobile99dots.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class PatientNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientNotesAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists, because a holder has no window; the adapter's ViewHolder
   * passes its own item view.
   */
  public PatientNotesAdapter$ViewHolder_ViewBinding(PatientNotesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    target.byline = Utils.findRequiredViewAsType(source, R.id.byline, "field 'byline'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
  }

  @Override
  
  public void unbind() {
    PatientNotesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.byline = null;
    target.icon = null;
  }
}

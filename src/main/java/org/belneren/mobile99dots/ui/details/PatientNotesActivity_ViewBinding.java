/*
 * Binds a PatientNotesActivity's list and its add-note tab, and routes the tab's clicks to
 * showAddNoteDialog. unbind clears both fields and the listener, and it fails if called a second
 * time.
 */
package org.belneren.mobile99dots.ui.details;

import org.belneren.mobile99dots.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PatientNotesActivity_ViewBinding implements Unbinder {
  private PatientNotesActivity target;

  private View addNoteTabView;

  public PatientNotesActivity_ViewBinding(PatientNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientNotesActivity_ViewBinding(final PatientNotesActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The same view fills the addNoteTab field and receives the click handler; it is also kept
    // here so unbind can reach it after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.addNoteTab, "field 'addNoteTab' and method 'showAddNoteDialog'");
    target.addNoteTab = view;
    addNoteTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.showAddNoteDialog();
      }
    });
  }

  @Override
  
  public void unbind() {
    PatientNotesActivity target = this.target;
    // Guards against a second unbind, which would otherwise run into the already cleared
    // addNoteTabView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addNoteTab = null;

    addNoteTabView.setOnClickListener(null);
    addNoteTabView = null;
  }
}

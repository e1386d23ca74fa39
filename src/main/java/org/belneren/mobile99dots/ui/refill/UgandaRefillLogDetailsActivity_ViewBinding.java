/*
 * Connects the activity to its layout. The constructor finds the required RecyclerView and add
 * button in the source view and stores the list on the activity. It routes button clicks through a
 * debouncing listener to showAddNoteDialog. unbind clears the list field and detaches the click
 * listener, and it may run only once.
 */
package org.belneren.mobile99dots.ui.refill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.belneren.mobile99dots.R;

public class UgandaRefillLogDetailsActivity_ViewBinding implements Unbinder {
  private UgandaRefillLogDetailsActivity target;

  private View addNoteView;

  public UgandaRefillLogDetailsActivity_ViewBinding(UgandaRefillLogDetailsActivity target) {
    // With no source view given, lookups search the window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UgandaRefillLogDetailsActivity_ViewBinding(final UgandaRefillLogDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The button is required, so a layout without this id makes the binding fail here.
    view = Utils.findRequiredView(source, R.id.add_prescription_button, "method 'showAddNoteDialog'");
    addNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAddNoteDialog();
      }
    });
  }

  @Override
  public void unbind() {
    UgandaRefillLogDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The button reference is kept only so that its listener can be removed here. Removing it
    // drops the listener's hold on the activity.
    addNoteView.setOnClickListener(null);
    addNoteView = null;
  }
}

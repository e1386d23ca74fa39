/*
 * Shows notes as cards, newest first. Each card holds the action, optional comments and sub-action
 * lines, and a byline with author, time and a time-zone label. The constructor sorts once, so
 * positions and ids stay consistent for the adapter's lifetime, and callers replace the whole
 * adapter to show new notes.
 */
package org.belneren.mobile99dots.ui.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.Note;
import org.belneren.mobile99dots.utils.StringUtil;
import org.belneren.mobile99dots.utils.Util;

public class PatientNotesAdapter extends RecyclerView.Adapter<PatientNotesAdapter.ViewHolder> {

  private List<Note> notes;
  private String timeZoneAbbrev;
  /**
   * Read by each ViewHolder when binding, to decide whether the icon is shown or removed from
   * layout.
   */
  boolean showIcons;


  public PatientNotesAdapter(List<Note> notes, String abbrev, boolean showIcons) {
    // Sorting needs every note to have a timestamp, because the comparator calls compareTo on it.
    this.notes = Stream.of(notes)
        .sorted(PatientNotesAdapter::compareByTimestampDesc)
        .toList();
    this.timeZoneAbbrev = abbrev;
    this.showIcons = showIcons;
    // Stable ids let RecyclerView match items across changes by the value from getItemId.
    setHasStableIds(true);
  }

  /**
   * Comparing b's time to a's reverses the natural order, so a note at 12:00 sorts before one at
   * 10:00.
   */
  private static int compareByTimestampDesc(Note a, Note b) {
    return b.getTimestamp().compareTo(a.getTimestamp());
  }

  @Override public PatientNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.card_patient_note, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(PatientNotesAdapter.ViewHolder holder, int position) {
    holder.bind(notes.get(position));
  }

  @Override public int getItemCount() {
    return notes.size();
  }

  @Override public long getItemId(int position) {
    // The id is the note's time in milliseconds, so two notes with the same timestamp share an id.
    return notes.get(position).getTimestamp().getTime();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    /**
     * Each holder has its own formatter using the default locale and time zone; the abbreviation
     * given to the adapter is only appended as text.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");

    @BindView(R.id.mainText) TextView mainText;
    @BindView(R.id.byline) TextView byline;
    @BindView(R.id.icon) IconTextView icon;

    ViewHolder(View view) {
      super(view);
      rootView = view;

      ButterKnife.bind(this, view);
    }

    void bind(Note note) {
      if (showIcons) {
        icon.setVisibility(View.VISIBLE);
        icon.setText(note.getIconText());
      } else {
        icon.setVisibility(View.GONE);
      }

      // For example, action "Called", empty comments and sub-category "Home" give
      // "<b>Called</b><br/><b>Sub-Action: </b>Home". The comments line is added only when comments
      // are non-empty, with its label taken from resources.
      mainText.setText(Util.fromHtml("<b>"+note.getActionTaken()+"</b>"+
              (!StringUtil.isEmptyString(note.getComments()) ? "<br/><b>"+rootView.getContext().getResources().getString(R.string._comments)+": </b>"+note.getComments() : "") +
              (!StringUtil.isEmptyString(note.getSubCategory()) ? "<br/><b>Sub-Action: </b>"+note.getSubCategory() : "")
               ));
      byline.setText(note.getUserDescription() + " - " + dateFormat.format(note.getTimestamp())
          + " " + timeZoneAbbrev);
    }
  }
}

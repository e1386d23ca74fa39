// Stand-in for com.afollestad:sectioned-recyclerview 0.5.0, whose served AAR is built on the old
// support-library RecyclerView and can't be set on the androidx RecyclerView the app uses.
// An adapter of sections: each section is a header row (view type -2) followed, while the section
// is expanded (the start state), by its item rows (view type -1). Sections without items show no
// header. toggleSectionExpanded collapses or expands a section.
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder>
    extends RecyclerView.Adapter<VH> {
  protected static final int VIEW_TYPE_HEADER = -2;
  protected static final int VIEW_TYPE_FOOTER = -3;
  protected static final int VIEW_TYPE_ITEM = -1;

  private final Set<Integer> collapsedSections = new HashSet<>();

  public abstract int getSectionCount();

  public abstract int getItemCount(int section);

  public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

  public abstract void onBindFooterViewHolder(VH holder, int section);

  public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

  public void toggleSectionExpanded(int section) {
    if (!collapsedSections.remove(section)) {
      collapsedSections.add(section);
    }
    notifyDataSetChanged();
  }

  public final boolean isSectionExpanded(int section) {
    return !collapsedSections.contains(section);
  }

  /** Rows of one section as shown: 0 when it has no items, else its header plus its items if expanded. */
  private int rowsOf(int section) {
    int count = getItemCount(section);
    if (count == 0) {
      return 0;
    }
    return 1 + (isSectionExpanded(section) ? count : 0);
  }

  /** Section and position in it of an adapter position; the header has position -1. */
  ItemCoord getRelativePosition(int position) {
    int start = 0;
    for (int section = 0; section < getSectionCount(); section++) {
      int rows = rowsOf(section);
      if (position < start + rows) {
        return new ItemCoord(section, position - start - 1);
      }
      start += rows;
    }
    return new ItemCoord(-1, -1);
  }

  final boolean isHeader(int position) {
    ItemCoord coord = getRelativePosition(position);
    return coord.section() >= 0 && coord.relativePos() == -1;
  }

  final boolean isFooter(int position) {
    return false;
  }

  @Override
  public final int getItemCount() {
    int total = 0;
    for (int section = 0; section < getSectionCount(); section++) {
      total += rowsOf(section);
    }
    return total;
  }

  @Override
  public final int getItemViewType(int position) {
    return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
  }

  @Override
  public final void onBindViewHolder(VH holder, int position) {
    holder.adapter = this;
    ItemCoord coord = getRelativePosition(position);
    if (coord.relativePos() == -1) {
      onBindHeaderViewHolder(holder, coord.section(), isSectionExpanded(coord.section()));
    } else {
      onBindViewHolder(holder, coord.section(), coord.relativePos(), position);
    }
  }
}

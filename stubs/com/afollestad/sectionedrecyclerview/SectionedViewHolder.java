// Stand-in for com.afollestad:sectioned-recyclerview 0.5.0, whose served AAR is built on the old
// support-library RecyclerView and can't be set on the androidx RecyclerView the app uses.
// A holder that knows from its adapter whether it is a header or a footer, and its section place.
package com.afollestad.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {
  SectionedRecyclerViewAdapter<?> adapter;

  public SectionedViewHolder(View itemView) {
    super(itemView);
  }

  protected ItemCoord getRelativePosition() {
    return adapter.getRelativePosition(getAdapterPosition());
  }

  protected boolean isHeader() {
    return adapter.isHeader(getAdapterPosition());
  }

  protected boolean isFooter() {
    return adapter.isFooter(getAdapterPosition());
  }
}

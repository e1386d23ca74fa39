// Stand-in for com.afollestad:sectioned-recyclerview 0.5.0, whose served AAR is built on the old
// support-library RecyclerView and can't be set on the androidx RecyclerView the app uses.
// The place of a row: its section and its position within that section.
package com.afollestad.sectionedrecyclerview;

public class ItemCoord {
  private final int section;
  private final int relativePos;

  ItemCoord(int section, int relativePos) {
    this.section = section;
    this.relativePos = relativePos;
  }

  public int section() {
    return section;
  }

  public int relativePos() {
    return relativePos;
  }
}

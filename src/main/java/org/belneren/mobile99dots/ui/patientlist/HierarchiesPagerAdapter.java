/*
 * Splits a list of hierarchies into pager tabs, one per hierarchy type, each page being a
 * HierarchyListAdapterFragment for that type's entries. buildPages runs once in the constructor:
 * types fixes the page order and typeToHierarchies holds each page's content. Entries of the
 * parent's own type form a "Direct" page that comes first, added only when the first such entry
 * has patients; the other types follow, sorted by their Hierarchy.Type order.
 */
package org.belneren.mobile99dots.ui.patientlist;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.HierarchyWithSummary;
import org.belneren.mobile99dots.models.PatientFilters;

public class HierarchiesPagerAdapter extends FragmentStatePagerAdapter {

  private List<HierarchyWithSummary> hierarchies;
  private Hierarchy hierarchy;
  private PatientFilters filters;
  private HashMap<String, List<HierarchyWithSummary>> typeToHierarchies;
  private List<String> types;
  private boolean includeEmpty;

  public HierarchiesPagerAdapter(
      FragmentManager fm, List<HierarchyWithSummary> hierarchies,
      Hierarchy parentHierarchy,
      PatientFilters patientFilters,
      boolean includeEmpty) {

    super(fm);
    this.hierarchies = hierarchies;
    this.filters = patientFilters;
    this.hierarchy = parentHierarchy;
    this.includeEmpty = includeEmpty;
    buildPages();

  }

  /**
   * Type comparisons here ignore case.
   */
  private boolean isDirectType(HierarchyWithSummary h) {
    return h.getHierarchy().getType().equalsIgnoreCase(hierarchy.getType());
  }

  private boolean isNotDirectType(String type) {
    return !type.equalsIgnoreCase(hierarchy.getType());
  }

  private boolean hasType(String type, HierarchyWithSummary h) {
    return h.getHierarchy().getType().equalsIgnoreCase(type);
  }

  private String getTypeAt(int i) {
    return types.get(i);
  }

  private static String typeOf(HierarchyWithSummary h) {
    return h.getHierarchy().getType();
  }

  /**
   * valueOf matches enum names exactly and throws otherwise, including on null; every failure
   * becomes UNKNOWN, so the sort cannot fail on an odd type name.
   */
  private static Hierarchy.Type toHierarchyType(String type) {
    try {
      return Hierarchy.Type.valueOf(type);
    } catch (Exception ignored) {
      return Hierarchy.Type.UNKNOWN;
    }
  }

  private void buildPages() {
    typeToHierarchies = new HashMap<>();
    types = new ArrayList<>();

    List<HierarchyWithSummary> directH =
        Stream.of(hierarchies)
            .filter(this::isDirectType)
            .toList();

    // The parent's type is left out of the later loop, so when its first entry has zero patients
    // there is no Direct page at all.
    if (directH != null && directH.size() > 0) {
      if (directH.get(0).getPatientCount() > 0) {
        types.add(this.hierarchy.getType());
        typeToHierarchies.put(this.hierarchy.getType(), directH);
      }
    }

    // distinct works on exact strings, so two type names that differ only in case each get a page,
    // and hasType then puts entries of both spellings on each of them.
    Stream.of(hierarchies)
        .map(HierarchiesPagerAdapter::typeOf)
        .distinct()
        .filter(this::isNotDirectType)
        .sortBy(HierarchiesPagerAdapter::toHierarchyType)
        .forEach(this::addTypePage);

  }

  private void addTypePage(String type) {
    types.add(type);
    typeToHierarchies.put(
        type,
        Stream.of(hierarchies)
            .filter(h -> hasType(type, h))
            .toList());
  }

  /**
   * Returning null means none of the pages' fragment state is saved.
   */
  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public Fragment getItem(int i) {
    return HierarchyListAdapterFragment.newInstance(
        typeToHierarchies.get(getTypeAt(i)),
        hierarchy,
        filters,
        includeEmpty);
  }

  @Override
  public int getCount() {
    // Each type is added to both types and the map, so this count matches the size of types.
    if (typeToHierarchies == null) return 0;
    else return typeToHierarchies.keySet().size();
  }


  @Override
  public CharSequence getPageTitle(int i) {
    if (typeToHierarchies == null) return "";

    // The parent's type is titled "Direct" and "facility" in any case becomes "FACILITIES"; other
    // types get an "s", for example "District" becomes "Districts".
    String type = getTypeAt(i);
    if (type.equalsIgnoreCase(hierarchy.getType()))
      return "Direct";
    else if (type.equalsIgnoreCase("facility"))
      return "FACILITIES";
    else return type + "s";
  }

}

// Stand-in for the R class of the worldCountryData library (com.github.blongho:worldCountryData),
// which no registry here serves. The tree takes one id from it, R.id.content, in _ViewBinding
// classes. Library R ids are those of the app's merged resource table, so it is the app's id/content.
package com.blongho.country_data;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int content = org.belneren.mobile99dots.R.id.content;
  }
}

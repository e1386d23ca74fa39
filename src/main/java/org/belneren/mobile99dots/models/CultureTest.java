/*
 * Holds a culture test's culture, lab, smear and sample values. toJSONString writes them with a
 * default Gson, which leaves out null strings but always writes sample, whose unset value is the
 * zero character.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CultureTest {
  protected String culture;
  protected String lab;
  protected char sample;
  protected String smear;

  public String getCulture() {
    return culture;
  }

  public String getLab() {
    return lab;
  }

  public char getSample() {
    return sample;
  }

  public String getSmear() {
    return smear;
  }

  public void setCulture(String culture) {
    this.culture = culture;
  }

  public void setLab(String lab) {
    this.lab = lab;
  }

  public void setSample(char sample) {
    this.sample = sample;
  }

  public void setSmear(String smear) {
    this.smear = smear;
  }

  public String toJSONString() {
    Gson gson = new GsonBuilder().create();
    return gson.toJson(this, CultureTest.class);
  }
}

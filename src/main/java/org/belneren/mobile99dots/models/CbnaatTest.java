/*
 * Holds a CBNAAT result for up to two samples. Every result field has a B twin that holds the
 * second sample's value, and noOfSamples records how many apply. toJSONString serializes the
 * object with a default Gson. Default Gson uses the field names as JSON keys, so renaming a field
 * changes the output. It also leaves out null fields, so unset strings and an unset noOfSamples do
 * not appear at all, while sample is always written.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CbnaatTest {
  protected String errorCode;
  protected String errorCodeB;
  protected String labSerialNumber;
  protected String labSerialNumberB;
  protected String mTuberculosisResult;
  protected String mTuberculosisResultB;
  /**
   * noOfSamples is an Integer rather than an int, so it can be left out: a null here is absent
   * from the JSON instead of showing as 0.
   */
  protected Integer noOfSamples;
  protected String rifResistance;
  protected String rifResistanceB;
  /**
   * sample is a primitive char, so if it is never set it holds the zero character. Gson still
   * writes that value, because only null fields are dropped.
   */
  protected char sample;
  protected String testSuccess;
  protected String testSuccessB;

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorCodeB() {
    return errorCodeB;
  }

  public String getLabSerialNumber() {
    return labSerialNumber;
  }

  public String getLabSerialNumberB() {
    return labSerialNumberB;
  }

  public String getMTuberculosisResult() {
    return mTuberculosisResult;
  }

  public String getMTuberculosisResultB() {
    return mTuberculosisResultB;
  }

  public Integer getNoOfSamples() {
    return noOfSamples;
  }

  public String getRifResistance() {
    return rifResistance;
  }

  public String getRifResistanceB() {
    return rifResistanceB;
  }

  public char getSample() {
    return sample;
  }

  public String getTestSuccess() {
    return testSuccess;
  }

  public String getTestSuccessB() {
    return testSuccessB;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorCodeB(String errorCodeB) {
    this.errorCodeB = errorCodeB;
  }

  public void setLabSerialNumber(String labSerialNumber) {
    this.labSerialNumber = labSerialNumber;
  }

  public void setLabSerialNumberB(String labSerialNumberB) {
    this.labSerialNumberB = labSerialNumberB;
  }

  public void setMTuberculosisResult(String mTuberculosisResult) {
    this.mTuberculosisResult = mTuberculosisResult;
  }

  public void setMTuberculosisResultB(String mTuberculosisResultB) {
    this.mTuberculosisResultB = mTuberculosisResultB;
  }

  public void setNoOfSamples(Integer noOfSamples) {
    this.noOfSamples = noOfSamples;
  }

  public void setRifResistance(String rifResistance) {
    this.rifResistance = rifResistance;
  }

  public void setRifResistanceB(String rifResistanceB) {
    this.rifResistanceB = rifResistanceB;
  }

  public void setSample(char sample) {
    this.sample = sample;
  }

  public void setTestSuccess(String testSuccess) {
    this.testSuccess = testSuccess;
  }

  public void setTestSuccessB(String testSuccessB) {
    this.testSuccessB = testSuccessB;
  }

  /**
   * A new Gson is built on each call. Passing CbnaatTest.class means only this class's declared
   * fields are used to build the JSON.
   */
  public String toJSONString() {
    Gson gson = new GsonBuilder().create();
    return gson.toJson(this, CbnaatTest.class);
  }
}

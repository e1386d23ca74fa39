/*
 * Stores a microscopy test with slots for two samples, A and B, each with a bacilli count, a lab
 * serial number and a result, plus a sample count. Nothing ties noOfSamples to which slots are
 * filled. toJSONString renders the object as JSON.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.GsonBuilder;

/**
 * model class for helping in representing a single microscopic test.
 */
public class MicroscopyTest {

    /**
     * noOfSamples is 0 until set. All strings start as null.
     */
    protected int noOfSamples;
    protected String countBacilliA, labSerialNumberA, resultSampleA, countBacilliB, labSerialNumberB,
        resultSampleB;

    public String getCountBacilliA () {
        return countBacilliA;
    }

    public String getCountBacilliB () {
        return countBacilliB;
    }

    public String getLabSerialNumberA () {
        return labSerialNumberA;
    }

    public String getLabSerialNumberB () {
        return labSerialNumberB;
    }

    public int getNoOfSamples () {
        return noOfSamples;
    }

    public String getResultSampleA () {
        return resultSampleA;
    }

    public String getResultSampleB () {
        return resultSampleB;
    }

    public void setCountBacilliA (String countBacilliA) {
        this.countBacilliA = countBacilliA;
    }

    public void setCountBacilliB (String countBacilliB) {
        this.countBacilliB = countBacilliB;
    }

    public void setLabSerialNumberA (String labSerialNumberA) {
        this.labSerialNumberA = labSerialNumberA;
    }

    public void setLabSerialNumberB (String labSerialNumberB) {
        this.labSerialNumberB = labSerialNumberB;
    }

    public void setNoOfSamples (int noOfSamples) {
        this.noOfSamples = noOfSamples;
    }

    public void setResultSampleA (String resultSampleA) {
        this.resultSampleA = resultSampleA;
    }

    public void setResultSampleB (String resultSampleB) {
        this.resultSampleB = resultSampleB;
    }

    /**
     * A default Gson is built on each call, so JSON keys are the Java field names and null fields
     * are left out. For example, with only noOfSamples set to 2, the output is {"noOfSamples":2}.
     */
    public String toJSONString () {
        return new GsonBuilder().create().toJson(this, MicroscopyTest.class);
    }
}

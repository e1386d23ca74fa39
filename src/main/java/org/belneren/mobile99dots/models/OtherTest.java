/*
 * Holds three strings for a test, its type, final decision and result, behind plain getters and
 * setters. It can render itself as JSON.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class OtherTest {

    protected String testType, finalDecision, result;

    public String getFinalDecision() {
        return finalDecision;
    }

    public String getResult() {
        return result;
    }

    public String getTestType() {
        return testType;
    }

    public void setFinalDecision(String finalDecision) {
        this.finalDecision = finalDecision;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    /**
     * A new default Gson is built on every call. Passing OtherTest.class as the type serializes
     * only the fields declared here, even for a subclass instance, and fields that are null are
     * left out of the output.
     */
    public String toJSONString() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this, OtherTest.class);
    }
}

/*
 * Holds the ids returned after adding a diagnostic test: a request id, a result id, the test type
 * and a list of sample ids. The Long ids are null until set.
 */
package org.belneren.mobile99dots.models;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsAddTestResponse {
    public Long RequestId;
    public Long ResultId;
    public String TestType;
    /**
     * Starts as an empty list, so reading it before anything is set gives no samples rather than
     * null. setSampleList can still replace it with null.
     */
    public List<Long> SampleList = new ArrayList<>();

    public Long getRequestId() {
        return RequestId;
    }

    public Long getResultId() {
        return ResultId;
    }

    public List<Long> getSampleList() {
        return SampleList;
    }

    public String getTestType() {
        return TestType;
    }

    public void setRequestId(Long requestId) {
        RequestId = requestId;
    }

    public void setResultId(Long resultId) {
        ResultId = resultId;
    }

    public void setSampleList(List<Long> sampleList) {
        SampleList = sampleList;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }
}

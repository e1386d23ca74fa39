package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Chest X ray result, a plain Gson model like the other test models.
 */
public class ChestXrayTest {

    protected String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A new Gson is built on each call; a null result is left out.
     */
    public String toJSONString() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this, ChestXrayTest.class);
    }
}

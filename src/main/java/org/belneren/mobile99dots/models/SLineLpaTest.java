/*
 * Holds twenty-four nullable String values, each with its own getter and setter, and renders the
 * whole object as a JSON string through Gson. The fields form prefix families (eis, gyra, gyrb,
 * rrs), each with a base value plus Mut and Wt variants. Nothing is computed from the values.
 * Setters store what they receive, and toJSONString emits what is stored.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SLineLpaTest {

    /**
     * Gson's default naming writes each field name unchanged as its JSON key, so renaming any of
     * these fields changes the keys that toJSONString produces.
     */
    protected String gyrb;
    protected String gyraMut3d;
    protected String gyraMut3c;
    protected String gyraMut3b;
    protected String gyraMut3a;
    protected String gyra;
    protected String gyraWt1;
    protected String gyraWt2;
    protected String gyraWt3;
    protected String gyrbMut1;
    protected String eisWt2;
    protected String eisWt3;
    protected String gyraMut2;
    protected String eisMut1;
    protected String gyrbMut2;
    protected String eis;
    protected String rrs;
    protected String eisWt1;
    protected String gyraMut1;
    protected String rrsMut1;
    protected String rrsMut2;
    protected String gyrbWt1;
    protected String rrsWt1;
    protected String rrsWt2;


    //<editor-fold desc="Getter-Setter">
    public String getEis() {
        return eis;
    }

    public String getEisMut1() {
        return eisMut1;
    }

    public String getEisWt1() {
        return eisWt1;
    }

    public String getEisWt2() {
        return eisWt2;
    }

    public String getEisWt3() {
        return eisWt3;
    }

    public String getGyra() {
        return gyra;
    }

    public String getGyraMut1() {
        return gyraMut1;
    }

    public String getGyraMut2() {
        return gyraMut2;
    }

    public String getGyraMut3a() {
        return gyraMut3a;
    }

    public String getGyraMut3b() {
        return gyraMut3b;
    }

    public String getGyraMut3c() {
        return gyraMut3c;
    }

    public String getGyraMut3d() {
        return gyraMut3d;
    }

    public String getGyraWt1() {
        return gyraWt1;
    }

    public String getGyraWt2() {
        return gyraWt2;
    }

    public String getGyraWt3() {
        return gyraWt3;
    }

    public String getGyrb() {
        return gyrb;
    }

    public String getGyrbMut1() {
        return gyrbMut1;
    }

    public String getGyrbMut2() {
        return gyrbMut2;
    }

    public String getGyrbWt1() {
        return gyrbWt1;
    }

    public String getRrs() {
        return rrs;
    }

    public String getRrsMut1() {
        return rrsMut1;
    }

    public String getRrsMut2() {
        return rrsMut2;
    }

    public String getRrsWt1() {
        return rrsWt1;
    }

    public String getRrsWt2() {
        return rrsWt2;
    }

    /**
     * No setter validates or trims its input. Null is accepted and simply drops that key from the
     * JSON output.
     */
    public void setEis(String eis) {
        this.eis = eis;
    }

    public void setEisMut1(String eisMut1) {
        this.eisMut1 = eisMut1;
    }

    public void setEisWt1(String eisWt1) {
        this.eisWt1 = eisWt1;
    }

    public void setEisWt2(String eisWt2) {
        this.eisWt2 = eisWt2;
    }

    public void setEisWt3(String eisWt3) {
        this.eisWt3 = eisWt3;
    }

    public void setGyra(String gyra) {
        this.gyra = gyra;
    }

    public void setGyraMut1(String gyraMut1) {
        this.gyraMut1 = gyraMut1;
    }

    public void setGyraMut2(String gyraMut2) {
        this.gyraMut2 = gyraMut2;
    }

    public void setGyraMut3a(String gyraMut3a) {
        this.gyraMut3a = gyraMut3a;
    }

    public void setGyraMut3b(String gyraMut3b) {
        this.gyraMut3b = gyraMut3b;
    }

    public void setGyraMut3c(String gyraMut3c) {
        this.gyraMut3c = gyraMut3c;
    }

    public void setGyraMut3d(String gyraMut3d) {
        this.gyraMut3d = gyraMut3d;
    }

    public void setGyraWt1(String gyraWt1) {
        this.gyraWt1 = gyraWt1;
    }

    public void setGyraWt2(String gyraWt2) {
        this.gyraWt2 = gyraWt2;
    }

    public void setGyraWt3(String gyraWt3) {
        this.gyraWt3 = gyraWt3;
    }

    public void setGyrb(String gyrb) {
        this.gyrb = gyrb;
    }

    public void setGyrbMut1(String gyrbMut1) {
        this.gyrbMut1 = gyrbMut1;
    }

    public void setGyrbMut2(String gyrbMut2) {
        this.gyrbMut2 = gyrbMut2;
    }

    public void setGyrbWt1(String gyrbWt1) {
        this.gyrbWt1 = gyrbWt1;
    }

    public void setRrs(String rrs) {
        this.rrs = rrs;
    }

    public void setRrsMut1(String rrsMut1) {
        this.rrsMut1 = rrsMut1;
    }

    public void setRrsMut2(String rrsMut2) {
        this.rrsMut2 = rrsMut2;
    }

    public void setRrsWt1(String rrsWt1) {
        this.rrsWt1 = rrsWt1;
    }

    public void setRrsWt2(String rrsWt2) {
        this.rrsWt2 = rrsWt2;
    }

    //</editor-fold>

    public String toJSONString() {
        // A default Gson is built on every call. With default settings, null fields are left out,
        // so an object with only gyra set to "A" becomes {"gyra":"A"}. Passing SLineLpaTest.class
        // as the type serializes only the fields declared for this class, even when the instance
        // is a subclass.
        Gson gson;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        return gson.toJson(this, SLineLpaTest.class);
    }

}

/*
 * Holds one drug-susceptibility result set as string fields, one per drug column plus the culture
 * type, and can serialize itself to JSON with Gson. The fields are public and also have getters
 * and setters, so they can be set either way before toJSONString is called.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.GsonBuilder;

public class DstTest {

    /**
     * Gson takes JSON keys from these field names, so renaming a field changes the key in the
     * output of toJSONString.
     */
    public String bdq;

    public String cfz;

    public String cm;

    public String cultureType;

    /**
     * The single-letter fields e, h, r and z are serialized under those one-letter keys.
     */
    public String e;

    public String eto;

    public String h;

    public String km;

    public String lfx;

    public String lzd;

    /**
     * mfx2 and mfx5 are separate fields with separate keys in the JSON output.
     */
    public String mfx2;

    public String mfx5;

    public String pas;

    public String r;

    public String z;

    public String getBdq() {
        return bdq;
    }

    public String getCfz() {
        return cfz;
    }

    public String getCm() {
        return cm;
    }

    public String getCultureType() {
        return cultureType;
    }

    public String getE() {
        return e;
    }

    public String getEto() {
        return eto;
    }

    public String getH() {
        return h;
    }

    public String getKm() {
        return km;
    }

    public String getLfx() {
        return lfx;
    }

    public String getLzd() {
        return lzd;
    }

    public String getMfx2() {
        return mfx2;
    }

    public String getMfx5() {
        return mfx5;
    }

    public String getPas() {
        return pas;
    }

    public String getR() {
        return r;
    }

    public String getZ() {
        return z;
    }

    public void setBdq(String bdq) {
        this.bdq = bdq;
    }

    public void setCfz(String cfz) {
        this.cfz = cfz;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public void setCultureType(String cultureType) {
        this.cultureType = cultureType;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setEto(String eto) {
        this.eto = eto;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setLfx(String lfx) {
        this.lfx = lfx;
    }

    public void setLzd(String lzd) {
        this.lzd = lzd;
    }

    public void setMfx2(String mfx2) {
        this.mfx2 = mfx2;
    }

    public void setMfx5(String mfx5) {
        this.mfx5 = mfx5;
    }

    public void setPas(String pas) {
        this.pas = pas;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public String toJSONString() {
        // Builds a new Gson each call and serializes every field of this object. With default
        // settings Gson leaves out null fields, so an object with only h set to "X" produces
        // {"h":"X"}.
        return new GsonBuilder().create().toJson(this, DstTest.class);
    }
}

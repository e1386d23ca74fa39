/*
 * Holds one test record as flat string fields and turns it into JSON with Gson. Every value,
 * including sample, lab and TUB, is a String that stays null until its setter runs. The getters
 * and setters only read and assign fields, so toJSONString reflects whatever was set last. Field
 * names double as JSON keys, so renaming a field, or changing its case as with TUB, changes the
 * output that readers of the JSON receive.
 */
package org.belneren.mobile99dots.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Fields are protected rather than private, so subclasses and any class in this package can assign
 * them directly without the setters.
 */
public class FLineLpaTest {


    /**
     * The inha group is a base value followed by the Mut1, Mut2, Mut3a, Mut3b, Wt1 and Wt2 slots,
     * seven strings in all.
     */
    protected String inha;
    protected String inhaMut1;
    protected String inhaMut2;
    protected String inhaMut3a;
    protected String inhaMut3b;
    protected String inhaWt1;
    protected String inhaWt2;
    /**
     * The katg group is a base value plus Mut1, Mut2 and Wt1, four strings in all.
     */
    protected String katg;
    protected String katgMut1;
    protected String katgMut2;
    protected String katgWt1;
    protected String lab;
    /**
     * The rpob group is the largest: a base value, four Mut slots (1, 2a, 2b, 3) and eight Wt
     * slots numbered 1 to 8, thirteen strings in all.
     */
    protected String rpob;
    protected String rpobMut1;
    protected String rpobMut2a;
    protected String rpobMut2b;
    protected String rpobMut3;
    protected String rpobWt1;
    protected String rpobWt2;
    protected String rpobWt3;
    protected String rpobWt4;
    protected String rpobWt5;
    protected String rpobWt6;
    protected String rpobWt7;
    protected String rpobWt8;
    protected String sample;
    /**
     * This is the only all-capitals field name, and Gson keeps names as written, so its JSON key
     * is "TUB", not "tub".
     */
    protected String TUB;

    public String getInha() {
        return inha;
    }

    public String getInhaMut1() {
        return inhaMut1;
    }

    public String getInhaMut2() {
        return inhaMut2;
    }

    public String getInhaMut3a() {
        return inhaMut3a;
    }

    public String getInhaMut3b() {
        return inhaMut3b;
    }

    public String getInhaWt1() {
        return inhaWt1;
    }

    public String getInhaWt2() {
        return inhaWt2;
    }

    public String getKatg() {
        return katg;
    }

    public String getKatgMut1() {
        return katgMut1;
    }

    public String getKatgMut2() {
        return katgMut2;
    }

    public String getKatgWt1() {
        return katgWt1;
    }

    public String getLab() {
        return lab;
    }

    public String getRpob() {
        return rpob;
    }

    public String getRpobMut1() {
        return rpobMut1;
    }

    public String getRpobMut2a() {
        return rpobMut2a;
    }

    public String getRpobMut2b() {
        return rpobMut2b;
    }

    public String getRpobMut3() {
        return rpobMut3;
    }

    public String getRpobWt1() {
        return rpobWt1;
    }

    public String getRpobWt2() {
        return rpobWt2;
    }

    public String getRpobWt3() {
        return rpobWt3;
    }

    public String getRpobWt4() {
        return rpobWt4;
    }

    public String getRpobWt5() {
        return rpobWt5;
    }

    public String getRpobWt6() {
        return rpobWt6;
    }

    public String getRpobWt7() {
        return rpobWt7;
    }

    public String getRpobWt8() {
        return rpobWt8;
    }

    public String getSample() {
        return sample;
    }

    public String getTUB() {
        return TUB;
    }

    public void setInha(String inha) {
        this.inha = inha;
    }

    public void setInhaMut1(String inhaMut1) {
        this.inhaMut1 = inhaMut1;
    }

    public void setInhaMut2(String inhaMut2) {
        this.inhaMut2 = inhaMut2;
    }

    public void setInhaMut3a(String inhaMut3a) {
        this.inhaMut3a = inhaMut3a;
    }

    public void setInhaMut3b(String inhaMut3b) {
        this.inhaMut3b = inhaMut3b;
    }

    public void setInhaWt1(String inhaWt1) {
        this.inhaWt1 = inhaWt1;
    }

    public void setInhaWt2(String inhaWt2) {
        this.inhaWt2 = inhaWt2;
    }

    public void setKatg(String katg) {
        this.katg = katg;
    }

    public void setKatgMut1(String katgMut1) {
        this.katgMut1 = katgMut1;
    }

    public void setKatgMut2(String katgMut2) {
        this.katgMut2 = katgMut2;
    }

    public void setKatgWt1(String katgWt1) {
        this.katgWt1 = katgWt1;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public void setRpob(String rpob) {
        this.rpob = rpob;
    }

    public void setRpobMut1(String rpobMut1) {
        this.rpobMut1 = rpobMut1;
    }

    public void setRpobMut2a(String rpobMut2a) {
        this.rpobMut2a = rpobMut2a;
    }

    public void setRpobMut2b(String rpobMut2b) {
        this.rpobMut2b = rpobMut2b;
    }

    public void setRpobMut3(String rpobMut3) {
        this.rpobMut3 = rpobMut3;
    }

    public void setRpobWt1(String rpobWt1) {
        this.rpobWt1 = rpobWt1;
    }

    public void setRpobWt2(String rpobWt2) {
        this.rpobWt2 = rpobWt2;
    }

    public void setRpobWt3(String rpobWt3) {
        this.rpobWt3 = rpobWt3;
    }

    public void setRpobWt4(String rpobWt4) {
        this.rpobWt4 = rpobWt4;
    }

    public void setRpobWt5(String rpobWt5) {
        this.rpobWt5 = rpobWt5;
    }

    public void setRpobWt6(String rpobWt6) {
        this.rpobWt6 = rpobWt6;
    }

    public void setRpobWt7(String rpobWt7) {
        this.rpobWt7 = rpobWt7;
    }

    public void setRpobWt8(String rpobWt8) {
        this.rpobWt8 = rpobWt8;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public void setTUB(String TUB) {
        this.TUB = TUB;
    }

    /**
     * Builds a fresh Gson with default settings on each call and serializes this object by
     * reflection over its declared fields. Default Gson leaves out null fields, so a record with
     * only lab and sample set yields an object with just those two keys, and a record with nothing
     * set yields {}.
     */
    public String toJSONString(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // Passing FLineLpaTest.class as the type makes Gson use this class's field list, so fields
        // declared only in a subclass are not written, even when this is called on a subclass
        // instance.
        return gson.toJson(this, FLineLpaTest.class);
    }
}

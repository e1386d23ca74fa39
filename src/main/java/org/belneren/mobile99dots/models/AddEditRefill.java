package org.belneren.mobile99dots.models;

import org.belneren.mobile99dots.utils.StringUtil;
import org.joda.time.LocalDate;
import org.parceler.Parcel;

@Parcel
public class AddEditRefill {
    protected int id;
    protected int amount;
    protected String adultOrPediatric1;
    protected String adultOrPediatric2;
    protected String adultOrPediatric3;
    protected String chemistId;
    protected String productName1;
    protected String productName2;
    protected String productName3;
    protected String productType1;
    protected String productType2;
    protected String productType3;
    protected String remarks;
    protected String refillId;
    protected String weightBand1;
    protected String weightBand2;
    protected String weightBand3;
    protected int numberOfDays1;
    protected int numberOfDays2;
    protected int numberOfDays3;
    protected int numberOfUnits1;
    protected int numberOfUnits2;
    protected int numberOfUnits3;
    protected int patientId;
    /**
     * A Joda-Time LocalDate, a date with no time of day, which the wrapper parcels through
     * LocalDateParcelConverter.
     */
    protected LocalDate validationDate;

    public String getAdultOrPediatric1() {
        return adultOrPediatric1;
    }

    public String getAdultOrPediatric2() {
        return adultOrPediatric2;
    }

    public String getAdultOrPediatric3() {
        return adultOrPediatric3;
    }

    /**
     * Appends productName1 as it is, then adds ", " plus names 2 and 3 only when
     * StringUtil.isEmptyString reports them as not empty. For example, names "A", "" and "C" give
     * "A, C".
     */
    public String getAggregatedProductName() {
        return productName1 +
                (StringUtil.isEmptyString(productName2) ? "" : ", " + productName2) +
                (StringUtil.isEmptyString(productName3) ? "" : ", " + productName3);
    }

    public int getAmount() {
        return this.amount;
    }

    public String getChemistId() {
        return chemistId;
    }

    public int getId() {
        return this.id;
    }

    public int getNumberOfDays1() {
        return numberOfDays1;
    }

    public int getNumberOfDays2() {
        return numberOfDays2;
    }

    public int getNumberOfDays3() {
        return numberOfDays3;
    }

    public int getNumberOfUnits1() {
        return numberOfUnits1;
    }

    public int getNumberOfUnits2() {
        return numberOfUnits2;
    }

    public int getNumberOfUnits3() {
        return numberOfUnits3;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getProductName1() {
        return productName1;
    }

    public String getProductName2() {
        return productName2;
    }

    public String getProductName3() {
        return productName3;
    }

    public String getProductType1() {
        return productType1;
    }

    public String getProductType2() {
        return productType2;
    }

    public String getProductType3() {
        return productType3;
    }

    public String getRefillId() {
        return refillId;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Status depends only on chemistId: "Pending" when StringUtil.isEmptyString reports it empty,
     * otherwise "Validated". validationDate is not checked.
     */
    public String getStatus() {
        if (StringUtil.isEmptyString(this.chemistId)) {
            return "Pending";
        } else {
            return "Validated";
        }
    }

    public LocalDate getValidationDate() {
        return validationDate;
    }

    public String getWeightBand1() {
        return weightBand1;
    }

    public String getWeightBand2() {
        return weightBand2;
    }

    public String getWeightBand3() {
        return weightBand3;
    }

    public boolean hasProduct2() {
        return (!StringUtil.isEmptyString(productType2) ||
                !StringUtil.isEmptyString(adultOrPediatric2) ||
                !StringUtil.isEmptyString(productName2) ||
                !StringUtil.isEmptyString(weightBand2) ||
                numberOfDays2 > 0 ||
                numberOfUnits2 > 0);
    }

    /**
     * Same test as hasProduct2, applied to the line-3 fields.
     */
    public boolean hasProduct3() {
        return (!StringUtil.isEmptyString(productType3) ||
                !StringUtil.isEmptyString(adultOrPediatric3) ||
                !StringUtil.isEmptyString(productName3) ||
                !StringUtil.isEmptyString(weightBand3) ||
                numberOfDays3 > 0 ||
                numberOfUnits3 > 0);
    }

    /**
     * Setters store values as given, with no checks. The computed getters read the fields on each
     * call, so they reflect any change right away.
     */
    public void setAdultOrPediatric1(String adultOrPediatric1) {
        this.adultOrPediatric1 = adultOrPediatric1;
    }

    public void setAdultOrPediatric2(String adultOrPediatric2) {
        this.adultOrPediatric2 = adultOrPediatric2;
    }

    public void setAdultOrPediatric3(String adultOrPediatric3) {
        this.adultOrPediatric3 = adultOrPediatric3;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Setting a non-empty chemistId changes getStatus from "Pending" to "Validated".
     */
    public void setChemistId(String chemistId) {
        this.chemistId = chemistId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumberOfDays1(int numberOfDays1) {
        this.numberOfDays1 = numberOfDays1;
    }

    public void setNumberOfDays2(int numberOfDays2) {
        this.numberOfDays2 = numberOfDays2;
    }

    public void setNumberOfDays3(int numberOfDays3) {
        this.numberOfDays3 = numberOfDays3;
    }

    public void setNumberOfUnits1(int numberOfUnits1) {
        this.numberOfUnits1 = numberOfUnits1;
    }

    public void setNumberOfUnits2(int numberOfUnits2) {
        this.numberOfUnits2 = numberOfUnits2;
    }

    public void setNumberOfUnits3(int numberOfUnits3) {
        this.numberOfUnits3 = numberOfUnits3;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setProductName1(String productName1) {
        this.productName1 = productName1;
    }

    /**
     * A non-empty value here makes hasProduct2 true and adds the name to getAggregatedProductName.
     */
    public void setProductName2(String productName2) {
        this.productName2 = productName2;
    }

    public void setProductName3(String productName3) {
        this.productName3 = productName3;
    }

    public void setProductType1(String productType1) {
        this.productType1 = productType1;
    }

    public void setProductType2(String productType2) {
        this.productType2 = productType2;
    }

    public void setProductType3(String productType3) {
        this.productType3 = productType3;
    }

    public void setRefillId(String refillId) {
        this.refillId = refillId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setValidationDate(LocalDate validationDate) {
        this.validationDate = validationDate;
    }

    public void setWeightBand1(String weightBand1) {
        this.weightBand1 = weightBand1;
    }

    public void setWeightBand2(String weightBand2) {
        this.weightBand2 = weightBand2;
    }

    public void setWeightBand3(String weightBand3) {
        this.weightBand3 = weightBand3;
    }
}

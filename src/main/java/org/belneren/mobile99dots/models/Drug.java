/*
 * Holds one drug product with its identifier, naming, unit and two prices, fixed at construction.
 * It has getters only, and toString returns the product name.
 */
package org.belneren.mobile99dots.models;

public class Drug {

    /**
     * The fields are package-private with no setters, so only code in this package can change them
     * after construction.
     */
    int drugId;

    String adultOrPediatric;

    String productName;

    String productType;

    String unit;

    /**
     * Prices are doubles, so sums of them can pick up binary rounding error; callers that need
     * exact money values must round themselves.
     */
    double unitPrice;

    double basePrice;

    public Drug(int drugId, String adultOrPediatric, String productName,
                String productType, String unit, double unitPrice, double basePrice) {
        this.drugId = drugId;
        this.adultOrPediatric = adultOrPediatric;
        this.productName = productName;
        this.productType = productType;
        this.unit = unit;
        this.unitPrice = unitPrice;
        this.basePrice = basePrice;
    }

    public String getAdultOrPediatric() {
        return adultOrPediatric;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public int getDrugId() {
        return drugId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getUnit() {
        return unit;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String toString() {
        // Anything that renders items through toString shows only the product name, and shows null
        // if the drug was built with a null name.
        return productName;
    }
}

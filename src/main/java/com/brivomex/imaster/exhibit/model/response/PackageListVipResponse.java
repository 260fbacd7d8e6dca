/*
 * Describes one value-added package for sale: its id, name, description, image and price.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * VIP 套餐: a value-added package offered for purchase.
 */
public class PackageListVipResponse {

    private String id;
    private String packageName;
    private String packageDescribe;
    private String packageImage;
    /**
     * A double, so a price such as 0.1 is not exact in binary, and sums of prices can drift by
     * tiny fractions.
     */
    private double packagePrice;

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDescribe() {
        return packageDescribe;
    }

    public String getPackageImage() {
        return packageImage;
    }

    public double getPackagePrice() {
        return packagePrice;
    }
}

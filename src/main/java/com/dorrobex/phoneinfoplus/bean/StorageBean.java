/*
 * Holds the total internal storage and total RAM, each as a decimal string of bytes, as filled in
 * by StoreInfo.
 */
package com.dorrobex.phoneinfoplus.bean;

/**
 * Holds the storage reading as a String, like BatteryBean.
 */
public class StorageBean {
    /**
     * Each field is null until it is set.
     */
    private String romSize;
    private String ramSize;

    public String getRomSize() {
        return romSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    public String getRamSize() {
        return ramSize;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    @Override
    public String toString() {
        return "StorageBean{" +
                "romSize='" + romSize + '\'' +
                ", ramSize='" + ramSize + '\'' +
                '}';
    }
}

package com.dorrobex.phoneinfoplus.bean;

/**
 * Holds the storage reading as a String, like BatteryBean.
 */
public class StorageBean {
    private String romSize;

    public String getRomSize() {
        return romSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    @Override
    public String toString() {
        return "StorageBean{" +
                "romSize='" + romSize + '\'' +
                '}';
    }
}

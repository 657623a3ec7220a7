/*
 * Holds seven battery attributes as strings, each set through its own setter. They can be read
 * back one at a time, as a debug string, or as a JSON object whose keys are the field names.
 */
package com.dorrobex.phoneinfoplus.bean;

import org.json.JSONObject;

public class BatteryBean {
    /**
     * Read by PhoneInfoModule's battery handler and sent to the script unchanged.
     */
    private String batteryLevel;
    private String batteryHealth;
    private String batteryStatus;
    private String batterypowerSource;
    private String batteryTechnology;
    private String batteryTemperature;
    private String batterypowerProfile;

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getBatteryHealth() {
        return batteryHealth;
    }

    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getBatterypowerSource() {
        return batterypowerSource;
    }

    public void setBatterypowerSource(String batterypowerSource) {
        this.batterypowerSource = batterypowerSource;
    }

    public String getBatteryTechnology() {
        return batteryTechnology;
    }

    public void setBatteryTechnology(String batteryTechnology) {
        this.batteryTechnology = batteryTechnology;
    }

    public String getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(String batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public String getBatterypowerProfile() {
        return batterypowerProfile;
    }

    public void setBatterypowerProfile(String batterypowerProfile) {
        this.batterypowerProfile = batterypowerProfile;
    }

    /**
     * Null fields print as the text null. Every value is wrapped in quotes except
     * batterypowerSource.
     */
    @Override
    public String toString() {
        return "BatteryBean{" +
                "batteryLevel='" + batteryLevel + '\'' +
                ", batteryHealth='" + batteryHealth + '\'' +
                ", batteryStatus='" + batteryStatus + '\'' +
                ", batterypowerSource=" + batterypowerSource +
                ", batteryTechnology='" + batteryTechnology + '\'' +
                ", batteryTemperature='" + batteryTemperature + '\'' +
                ", batterypowerProfile='" + batterypowerProfile + '\'' +
                '}';
    }

    /**
     * Writes each field under a key equal to its field name. Android's JSONObject.put removes the
     * key when given a null value, so unset fields are left out rather than written as null. For
     * example, with only the level set, the result is just {"batteryLevel": value}.
     */
    public JSONObject toJSON(){
        JSONObject json = new JSONObject();
        try{
            json.put("batteryLevel", batteryLevel);
            json.put("batteryHealth", batteryHealth);
            json.put("batteryStatus", batteryStatus);
            json.put("batterypowerSource", batterypowerSource);
            json.put("batteryTechnology", batteryTechnology);
            json.put("batteryTemperature", batteryTemperature);
            json.put("batterypowerProfile", batterypowerProfile);
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}

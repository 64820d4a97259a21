/*
 * Shares one device-id holder across the process. Readers call getDeviceInfo, and createDeviceInfo
 * replaces both ids on that same object, so earlier references see the new values.
 */
package com.taobao.cli.util;

/**
 * A process-wide singleton holding the device ids; createDeviceInfo overwrites them.
 */
public class DeviceInfo {

    private String imei;
    private String imsi;

    private DeviceInfo() {

    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * Created eagerly, so getDeviceInfo never returns null. Its ids stay null until
     * createDeviceInfo runs.
     */
    private static DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static DeviceInfo createDeviceInfo(String imei, String imsi) {
        deviceInfo.imei = imei;
        deviceInfo.imsi = imsi;
        return deviceInfo;
    }
}

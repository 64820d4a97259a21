/*
 * Holds the library version string that Environment.getVersion reports.
 */
package com.taobao.cli.util;

public class Version {
    static String version = "1.0";

    public static String getVersion(){
        return version;
    }

}

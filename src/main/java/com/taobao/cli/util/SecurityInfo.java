/*
 * Holds the app key, secret, ttid, sid and ecode in one eagerly created instance; the private
 * constructor means every caller shares it through getSecurityInfo or createSecurityInfo.
 */
package com.taobao.cli.util;

public class SecurityInfo {

    private SecurityInfo(){

    }

    private String appKey;
    private String appSecret;
    private String ecode;
    private String sid;

    private String ttid;

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }



    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    private static SecurityInfo securityInfo = new SecurityInfo();

    public static SecurityInfo getSecurityInfo(){
        return securityInfo;
    }

    /**
     * Overwrites key and secret on the shared instance and returns it, so a second call replaces
     * the first call's credentials rather than making a new object.
     */
    public static SecurityInfo createSecurityInfo(String appKey, String appSecret){
        securityInfo.setAppKey(appKey);
        securityInfo.setAppSecret(appSecret);
        return securityInfo;
    }

    /**
     * Writes the shared instance, which is also this one since no other instance can be built.
     */
    public void updateEcode(String sid, String ecode){
        securityInfo.setEcode(ecode);
        securityInfo.setSid(sid);
    }

    public void updateTtid(String ttid){
        this.ttid = ttid;
    }
}

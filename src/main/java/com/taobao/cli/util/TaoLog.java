/*
 * Gates Android logging behind one static flag that starts false, so nothing is printed until
 * setPrintLog(true), as Environment.openLog does.
 */
package com.taobao.cli.util;

import android.util.Log;

public final class TaoLog {

    /**
     * Shared by all callers, so one setPrintLog call turns output on or off for the whole process.
     */
    private static boolean isPrintLog = false;

    private TaoLog() {
    }

    public static void setPrintLog(boolean isPrintLog) {
        TaoLog.isPrintLog = isPrintLog;
    }

    public static boolean getLogStatus() {
        return isPrintLog;
    }

    public static void Logd(String tag, String msg) {
        // Each log method drops the message when the tag or message is null or printing is off.
        if (tag != null && msg != null && getLogStatus())
            Log.d(tag, msg);
    }

    public static void Loge(String tag, String msg) {
        if (tag != null && msg != null && getLogStatus())
            Log.e(tag, msg);
    }

    public static void Logi(String tag, String msg) {
        if (tag != null && msg != null

        && getLogStatus())
            Log.i(tag, msg);
    }

    public static void Logv(String tag, String msg) {
        if (tag != null && msg != null && getLogStatus())
            Log.v(tag, msg);
    }

    public static void Logw(String tag, String msg) {
        if (tag != null && msg != null && getLogStatus())
            Log.w(tag, msg);
    }

}

/*
 * Abstract base for modules that process an input file through proFile and write results through
 * writeToFile, each returning a success flag; the path constants come with and without a trailing
 * slash.
 */
package com.renritra.tsutils.promodule;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.share.SharepreferenceData;

public abstract class ProModule {

    protected SharepreferenceData sharepreferenceData;

    protected static final String CYFTPATH = "/mnt/sdcard/cy/ft/";
    protected static final String TICKETPATH = "/mnt/sdcard/ticket/";
    protected static final String ENDTICKETPATH = "/mnt/sdcard/endticket/";
    public static final String TICKETPATHS = "/mnt/sdcard/ticket";
    protected static final String ENDTICKETPATHS = "/mnt/sdcard/endticket";

    {
        // This instance initializer runs before any subclass constructor body, so subclasses can
        // already use sharepreferenceData there; GabelApplication must have an instance by then.
        sharepreferenceData = SharepreferenceData.getInstance(GabelApplication.getInstance()
                .getApplicationContext());
    }

    // 处理传入的数据
    public abstract boolean proFile(String filePath);

    // 向文件中写入数据
    public abstract boolean writeToFile();
}

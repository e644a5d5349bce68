/*
 * Saves a pushed message as a text file holding its title and content, zips it under
 * /mnt/sdcard/fetchdata/message/, and records the zip with type -81 in SendPcFileDBService. It
 * follows the same write, zip, delete and record steps as the pay-result writer, and returns true
 * only after the record is saved.
 */
package com.renritra.tsutils.impl;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;

public class PushMessageImpl {
    private static final String TITLE = "[Message]";
    private static final String GN = "\n";
    private static final String FILENAME = "pushmessage_";

    public static synchronized boolean writeFile(Body msg) {
        boolean bl = false;

        File fetchDataDir = new File("/mnt/sdcard/fetchdata/message/");
        if (!fetchDataDir.exists()) {
            fetchDataDir.mkdirs();
        }
        File file = new File(fetchDataDir, FILENAME + System.currentTimeMillis() + ".txt");

        StringBuffer naleSB = new StringBuffer();
        naleSB.append(msg.getTitle()).append(GN);
        naleSB.append(msg.getContent());
        WriteFile.appendMethod(file.getPath(), naleSB.toString());

        // The zip name reads the clock again, so its timestamp can differ from the text file's. If
        // zipping fails, the text file stays and false is returned.
        File zipFile = new File(fetchDataDir, FILENAME + System.currentTimeMillis() + ".zip");
        try {
            ZipUtils.createFileToZip(zipFile.getPath(), file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return bl;
        }
        if (file.exists()) {
            file.delete();
        }

        byte fileType = -81;
        SendPcFileInfo sendPcFileInfo = new SendPcFileInfo(fileType, zipFile.getName(), zipFile.getPath());
        SendPcFileDBService.getInstance().save(sendPcFileInfo);

        bl = true;
        return bl;
    }

}

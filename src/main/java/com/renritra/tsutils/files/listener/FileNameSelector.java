/*
 * Accepts file names that end in a dot plus the given extension, so "txt" matches "a.txt" but not
 * "atxt".
 */
package com.renritra.tsutils.files.listener;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 该类用来扫描目录下指定扩展名的文件
 */
public class FileNameSelector implements FilenameFilter {
        String extension = ".";
        public FileNameSelector(String extentionNoDot) {
                this.extension += extentionNoDot;
        }
        @Override
        public boolean accept(File dir, String filename) {
                return filename.endsWith(this.extension);
        }
}

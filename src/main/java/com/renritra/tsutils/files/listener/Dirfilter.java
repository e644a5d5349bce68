/*
 * Accepts directory entries whose name contains a given substring anywhere, so it selects every
 * file that shares a common name stem.
 */
package com.renritra.tsutils.files.listener;

import java.io.File;
import java.io.FilenameFilter;

public class Dirfilter implements FilenameFilter{

	private String fileFilter;
	public Dirfilter(String fileFilter){
		this.fileFilter = fileFilter;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		File file = new File(filename);
		String _filename=file.getName();
		return _filename.indexOf(fileFilter)!=-1;
	}


}

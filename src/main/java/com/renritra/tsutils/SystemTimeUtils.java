/*
 * Sets the device clock from a string in yyyy-MM-dd HH:mm:ss form by running busybox date -s with
 * the fields reordered as MMddHHmm.ssyyyy. setSystemTime passes the command to su and judges
 * success by the exit code. setSystemDate runs the command directly and judges success by its
 * first output line. Both return false when the string does not parse.
 */
package com.renritra.tsutils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemTimeUtils {

	/**
	 * The quoted time and the whole command line, trailing newline included, go to su as one
	 * argument; its output is read to the end before waitFor.
	 */
	public static boolean setSystemTime(String datetime) {

		SimpleDateFormat formatter_local = new SimpleDateFormat(
				"MMddHHmm.ssyyyy");
		SimpleDateFormat formatter_server = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		Date time = null;
		try {
			time = formatter_server.parse(datetime);
			System.out.println(time);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return false;
		}
		String time1 = formatter_local.format(time);
		String timeappend = "\"" + time1 + "\"";
		String cmd = " busybox date -s " + timeappend + "\n";
		String[] cmds = new String[] { "su", cmd };
		Runtime run = Runtime.getRuntime();
		try {
			Process p = run.exec(cmds);
			BufferedInputStream in = new BufferedInputStream(p.getInputStream());
			BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
			try {
			String lineStr;
			while ((lineStr = inBr.readLine()) != null)
				System.out.println(lineStr);

			// Exit code 0 gives true and any other code false.
			if (p.waitFor() != 0) {
				System.out.println("命令执行失败!");
				return false;
			}
			inBr.close();
			in.close();
			return true;
			} finally {
				inBr.close();
				p.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Runtime.exec(String) splits the command on whitespace, so the leading space and trailing
	 * newline drop out and no quoting is used.
	 */
	public static boolean setSystemDate(String datetime) {
		try {
			SimpleDateFormat formatter_local = new SimpleDateFormat(
					"MMddHHmm.ssyyyy");
			SimpleDateFormat formatter_server = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			Date time = null;
			try {
				time = formatter_server.parse(datetime);
				System.out.println(time);
			} catch (ParseException e1) {
				e1.printStackTrace();
				return false;
			}
			String time1 = formatter_local.format(time);
			String cmd = " busybox date -s " + time1 + "\n";
			System.out.println(cmd);
			Process logcatProc = null;
			BufferedReader reader = null;

			logcatProc = Runtime.getRuntime().exec(cmd);
			try {
				// Waits 200 ms before reading; only the first output line is checked, and true
				// needs it to contain a colon, while no output, an empty line or a line without
				// one gives false.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			reader = new BufferedReader(new InputStreamReader(
					logcatProc.getInputStream()), 1024);

			try {
			String line = null;
			line = reader.readLine();
			if (line != null) {
				System.out.println("line return:" + line);
				if (line.length() == 0) {
					return false;
				}
				if (line.contains(":")) {
					return true;
				} else {
					return false;
				}
			}
			} finally {
				reader.close();
				logcatProc.destroy();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}

package com.renritra.host;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import android.os.FileObserver;

/**
 * The host's file events (the kernel's inotify on the box): Robolectric's own FileObserver never
 * reports CLOSE_WRITE, which the app's observers wait for. This one polls the watched folder and
 * reports CREATE, MODIFY, CLOSE_WRITE (once a new or changed file stops changing) and DELETE.
 */
@Implements(FileObserver.class)
public class ShadowPollingFileObserver {

	@RealObject
	private FileObserver real;

	private File dir;
	private int mask;
	private volatile Thread poller;

	@Implementation
	protected void __constructor__(String path, int mask) {
		this.dir = new File(path);
		this.mask = mask;
	}

	@Implementation
	protected void __constructor__(List<File> files, int mask) {
		this.dir = files.get(0);
		this.mask = mask;
	}

	@Implementation
	protected synchronized void startWatching() {
		if (poller != null) {
			return;
		}
		poller = new Thread(this::poll, "FileObserver " + dir);
		poller.setDaemon(true);
		poller.start();
	}

	@Implementation
	protected synchronized void stopWatching() {
		poller = null;
	}

	private void poll() {
		Map<String, Long> seen = snapshot();
		Map<String, Long> changing = new HashMap<>();
		while (poller == Thread.currentThread()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			Map<String, Long> now = snapshot();
			for (Map.Entry<String, Long> e : now.entrySet()) {
				Long before = seen.get(e.getKey());
				if (before == null) {
					event(FileObserver.CREATE, e.getKey());
					changing.put(e.getKey(), e.getValue());
				} else if (!before.equals(e.getValue())) {
					event(FileObserver.MODIFY, e.getKey());
					changing.put(e.getKey(), e.getValue());
				} else if (changing.remove(e.getKey()) != null) {
					event(FileObserver.CLOSE_WRITE, e.getKey());
				}
			}
			for (String name : seen.keySet()) {
				if (!now.containsKey(name)) {
					changing.remove(name);
					event(FileObserver.DELETE, name);
				}
			}
			seen = now;
		}
	}

	private Map<String, Long> snapshot() {
		Map<String, Long> files = new HashMap<>();
		File[] list = dir.isDirectory() ? dir.listFiles() : new File[] { dir };
		if (list != null) {
			for (File f : list) {
				if (f.exists()) {
					files.put(dir.isDirectory() ? f.getName() : null, f.length() * 31 + f.lastModified());
				}
			}
		}
		return files;
	}

	private void event(int event, String name) {
		if ((mask & event) != 0) {
			try {
				real.onEvent(event, name);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Watches a directory tree for finished zip uploads by putting one platform FileObserver on every
 * directory found under a root. Each child observer forwards its events, with full paths, to this
 * object's onEvent. startWatching walks the tree once with a stack and starts all child observers;
 * stopWatching stops and discards them so a later start rebuilds the list. A CLOSE_WRITE on a file
 * whose name contains both "$" and ".zip" or ".ZIP" becomes a message carrying the bare file name,
 * sent to the Handler given at construction.
 */
package com.renritra.tsutils.files.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.share.SharepreferenceData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class BillFileObserver extends FileObserver{
    
    public static final int CREATE_DIRECTORY = 0x40000100;
    public static final int DELETE_DIRECTORY = 0x40000200;
    private List<SingleFileObserver> mObservers;
    private String mPath;
    private int mMask;
    public static int CHANGES_ONLY = CLOSE_WRITE | MOVED_FROM | MOVED_TO | CREATE | DELETE | MOVE_SELF;
    protected Context context = GabelApplication.getInstance().getApplicationContext();
    private Handler handler;
    public BillFileObserver(String path, int mask) {
        super(path, mask);
        mPath = path;
        mMask = mask;
    }

    /**
     * Subscribes to every event kind; onEvent itself narrows this down to CLOSE_WRITE.
     */
    public BillFileObserver(String path, Handler handler) {
        this(path, ALL_EVENTS);
        this.handler = handler;
    }
    protected SharepreferenceData mSharepreferenceData = SharepreferenceData.getInstance(context);
    @Override
    public void  startWatching() {
        // Returns at once when already watching, so a repeated call adds no duplicate observers.
        if (mObservers != null) return;
        mObservers = new ArrayList<SingleFileObserver>();
        // Depth-first walk: each popped directory gets its own observer, because a FileObserver
        // does not watch subdirectories, and its subdirectories are pushed. A directory that
        // cannot be listed (listFiles returns null) still gets its observer but contributes no
        // children.
        Stack<String> stack = new Stack<String>();
        stack.push(mPath);
        while (!stack.isEmpty()) {
            String parent = stack.pop();

            mObservers.add(new SingleFileObserver(parent, mMask));
            File path = new File(parent);
            File[] files = path.listFiles();
            if (null == files) continue;
            for (File f : files) {
                if (f.isDirectory() && !f.getName().equals(".") && !f.getName().equals("..")) {
                    stack.push(f.getPath());
                }
            }
    
        }
        // Only directories present during the walk are covered; a subdirectory created later gets
        // no observer until stopWatching and startWatching run again.
        for (SingleFileObserver sfo : mObservers) {
            sfo.startWatching();
        } 
    }
    
    
    @Override
    public void stopWatching() {
        // Setting the list to null lets the next startWatching call rebuild the tree.
        if (mObservers == null) return;
        for (SingleFileObserver sfo : mObservers) {
            sfo.stopWatching();
        }
    
        mObservers.clear();
        mObservers = null;
    }
    private final int BILLISOK = 0;
    @Override
    public void onEvent(int event, String path) {
        // Keeps the text after the last "/", so "/a/b/123$456.zip" gives "123$456.zip".
        String fileName = path.substring(path.lastIndexOf("/")+1);
        switch(event) {
            case FileObserver.CLOSE_WRITE:
            	if(!(fileName.contains("$")))
            		return;
            	if (!(fileName.contains(".zip")||fileName.contains(".ZIP")))
            		return;            	
            	{
            		// The message has what = BILLISOK (0), and the receiver reads the file name
            		// under the key "msg".
            		Message message = handler.obtainMessage(BILLISOK);
            		Bundle bundle = new Bundle();
            		bundle.putString("msg", fileName);
            		message.setData(bundle);
            		handler.sendMessage(message);
            	} 
            break;
        }
    }
    class SingleFileObserver extends FileObserver {
        String mPath;

        public SingleFileObserver(String path) {
            this(path,ALL_EVENTS);
            mPath = path;
        }

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            mPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // Child observers report paths relative to their own directory, so that directory is
            // prefixed before delegating to the outer onEvent.
            String newPath =  mPath + "/" + path;
            BillFileObserver.this.onEvent(event, newPath);
        }
    }
}

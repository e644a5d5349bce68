package com.renritra.tsutils.files.listener;

import android.os.FileObserver;

/**
 * 监听截屏目录，写完的zip交给ResolveFile解析
 */
public class ResolveFileObserver extends FileObserver {
    private String mPath;

    public ResolveFileObserver(String path) {
        super(path, CLOSE_WRITE);
        mPath = path;
    }

    @Override
    public void onEvent(int event, String path) {
        // 解压出的.spt等文件也写在此目录，只处理zip
        if (path == null || !(path.contains(".zip") || path.contains(".ZIP")))
            return;
        ResolveFile.getInstance().onResolveFile(mPath + path, path);
    }
}

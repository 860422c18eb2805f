/*
 * Copies each bundled watermark asset into the app directory on a background thread and reports
 * start, per-file progress, completion or failure to a single listener on the main thread. start()
 * first lists the asset paths by walking the asset tree, then copies them in list order, posting
 * the count of files handled after each one. getMaxProgress() walks the same tree, so its size
 * matches the last progress value when the assets do not change. The listener is read only inside
 * each posted runnable, so setting or releasing it before a post runs decides whether that
 * callback is seen.
 */
package com.nordetix.instamark.init;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.nordetix.instamark.WatermarkCameraApplication;
import com.nordetix.instamark.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the bundled watermark files from assets/watermark/<categoryId>/ to
 * APP_DIR/watermark/<categoryId>/ off the main thread, and reports to the listener on the main
 * thread. A file already copied is kept.
 */
public class InitManager {
    /**
     * Root folder of the watermark assets; each listed path starts with it and is appended
     * directly to Constants.APP_DIR, e.g. "watermark/3/a.json" becomes APP_DIR +
     * "watermark/3/a.json".
     */
    private static final String WATERMARK_ASSETS = "watermark";
    private static InitManager instance;
    /**
     * Bound to the main looper, so callbacks from deliver run on the UI thread even though start()
     * calls it from a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InitListener listener;

    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void setListener(InitListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks already posted but not yet run then find a null listener and are dropped.
     */
    public void release() {
        listener = null;
    }

    /**
     * Walks the asset tree on the calling thread; gives 0 both for an empty folder and when
     * listing fails.
     */
    public int getMaxProgress() {
        try {
            return listWatermarkAssets().size();
        } catch (IOException e) {
            return 0;
        }
    }

    private ArrayList<String> listWatermarkAssets() throws IOException {
        ArrayList<String> paths = new ArrayList<String>();
        listAssets(WatermarkCameraApplication.getContext().getAssets(), WATERMARK_ASSETS, paths);
        return paths;
    }

    /**
     * Walks the folder: an entry that lists nothing is a file.
     */
    private void listAssets(AssetManager assets, String dir, ArrayList<String> paths) throws IOException {
        // Depth first, in the order AssetManager.list returns names, so the copy order follows the
        // tree.
        for (String name : assets.list(dir)) {
            String path = dir + "/" + name;
            if (assets.list(path).length == 0) {
                paths.add(path);
            } else {
                listAssets(assets, path, paths);
            }
        }
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                // Posted before listing, so the listener sees a start even when listing fails
                // right after.
                deliver(-1);
                try {
                    ArrayList<String> paths = listWatermarkAssets();
                    for (int i = 0; i < paths.size(); i++) {
                        copy(paths.get(i), new File(Constants.APP_DIR + paths.get(i)));
                        // Progress is 1-based: after the last file it equals paths.size(), the
                        // same number getMaxProgress returns.
                        deliver(i + 1);
                    }
                    deliver(-2);
                } catch (IOException e) {
                    // An IOException from listing or any copy ends the loop; files copied so far
                    // stay, and a later start skips them.
                    deliver(-3);
                }
            }
        }.start();
    }

    private void copy(String assetPath, File target) throws IOException {
        // An existing target is kept without comparing contents, so a rerun copies only the
        // missing files.
        if (target.exists()) {
            return;
        }
        // Creates the category folder before FileOutputStream opens the file inside it.
        target.getParentFile().mkdirs();
        InputStream in = WatermarkCameraApplication.getContext().getAssets().open(assetPath);
        OutputStream out = new FileOutputStream(target);
        try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Posts one callback to the main thread: -1 start, -2 complete, -3 error, else the progress.
     */
    private void deliver(final int step) {
        handler.post(new Runnable() {
            public void run() {
                // Read once into a local so the null check and the call use the same listener.
                InitListener l = listener;
                if (l == null) {
                    return;
                }
                if (step == -1) {
                    l.onInitStart();
                } else if (step == -2) {
                    l.onInitComplete();
                } else if (step == -3) {
                    l.onInitError();
                } else {
                    l.onInitProgress(step);
                }
            }
        });
    }
}

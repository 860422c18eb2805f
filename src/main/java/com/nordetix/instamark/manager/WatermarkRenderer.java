/*
 * Decodes watermark files into DecodedWatermark and draws WatermarkTask text onto the current
 * editing image. The editing screen registers its image and a CropHost through setTarget; apply
 * draws into that image's bitmap in place and then asks the host to refresh, and does nothing
 * while no target is set.
 */
package com.nordetix.instamark.manager;

import android.content.Context;
import android.graphics.Color;

import com.nordetix.instamark.bean.WatermarkBean;
import com.nordetix.instamark.bean.WatermarkImage;
import com.nordetix.instamark.fragment.CropHost;
import com.nordetix.instamark.log.Logger;
import com.nordetix.instamark.watermark.model.DecodedWatermark;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Reads watermark files, and draws watermark tasks onto the target image of the editing screen.
 */
public class WatermarkRenderer {
    private static WatermarkRenderer instance;
    private WatermarkImage target;
    private CropHost host;

    public static synchronized WatermarkRenderer getInstance() {
        if (instance == null) {
            instance = new WatermarkRenderer();
        }
        return instance;
    }

    /**
     * Passing null for both, as CustomActivity.onDestroy does, detaches the screen so apply
     * becomes a no-op.
     */
    public void setTarget(WatermarkImage target, CropHost host) {
        this.target = target;
        this.host = host;
    }

    /**
     * A watermark file is a JSON object: "id", "template" and "config" with "textColor" and
     * "textSize". Gives null when the file cannot be read.
     */
    public DecodedWatermark decode(Context context, WatermarkBean bean) {
        try {
            File file = new File(bean.getFilePath());
            // The whole file is read into one array sized by its length, then parsed as UTF-8
            // text.
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            JSONObject config = json.getJSONObject("config");
            // Color.parseColor takes forms such as "#FF0000" (opaque red) or "#80FF0000"; anything
            // else throws IllegalArgumentException.
            return new DecodedWatermark(json.getInt("id"), json.getString("template"),
                    new DecodedWatermark.ConfigurationGroup(Color.parseColor(config.getString("textColor")),
                            (float) config.getDouble("textSize")));
        } catch (Exception e) {
            // Bad JSON, a missing key or an unparsable colour all end here: the cause is logged
            // and the caller gets null.
            Logger.debug("WatermarkRenderer", "Cannot read " + bean.getFilePath() + ": " + e);
            return null;
        }
    }

    public void apply(WatermarkTask task) {
        if (target != null) {
            // Draws into the target's bitmap itself through a Canvas, which needs a mutable
            // bitmap; refresh then shows the change.
            task.draw(target.getBitmap());
            host.refresh();
        }
    }
}

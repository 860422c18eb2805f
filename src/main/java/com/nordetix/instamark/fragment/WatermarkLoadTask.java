/*
 * Decodes one watermark on a background thread and stores the decoded copy in the fragment's cache
 * under its file path. On the main thread it then applies the watermark through the fragment.
 */
package com.nordetix.instamark.fragment;

import android.os.AsyncTask;

import com.nordetix.instamark.bean.WatermarkBean;
import com.nordetix.instamark.manager.WatermarkRenderer;
import com.nordetix.instamark.watermark.model.DecodedWatermark;

/**
 *加载Watermark
 */
class WatermarkLoadTask extends AsyncTask {

    private WatermarkBean watermark;
    final WatermarkListFragmentBase fragment;

    public WatermarkLoadTask(WatermarkListFragmentBase fragment) {
        super();
        this.fragment = fragment;
    }

    protected DecodedWatermark decodeWatermark(WatermarkBean... beans) {
        // Only the first bean is used; the fragment passes exactly one.
        this.watermark = beans[0];
        DecodedWatermark decoded = WatermarkRenderer.getInstance().decode(this.fragment.getActivity(), this.watermark);
        // A failed decode returns null and is not cached, so the next tap tries again.
        if (decoded != null && this.fragment.watermarkManager != null) {
            this.fragment.watermarkManager.put(this.watermark.getFilePath(), decoded);
        }

        return decoded;
    }

    protected void onWatermarkDecoded(DecodedWatermark decodedWatermark) {
        // A cancelled or failed decode applies nothing.
        if (this.isCancelled()) {
            decodedWatermark = null;
        }

        if (decodedWatermark != null) {
            this.fragment.applyWatermark(decodedWatermark);
        }

    }

    protected void onDecodeCancelled( DecodedWatermark decodedWatermark) {
        super.onCancelled(decodedWatermark);
    }

    protected Object doInBackground(Object[] params) {
        return this.decodeWatermark((WatermarkBean[]) params);
    }

    /**
     * A cancelled task ends here instead of in onPostExecute, so nothing is applied.
     */
    protected void onCancelled(Object decodedWatermark) {
        this.onDecodeCancelled((DecodedWatermark) decodedWatermark);
    }

    protected void onPostExecute(Object decodedWatermark) {
        this.onWatermarkDecoded((DecodedWatermark) decodedWatermark);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}

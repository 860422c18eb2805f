/*
 * Loads the fragment's watermark list off the main thread. Back on the main thread it builds a
 * fresh adapter from the list and asks the fragment to fill its list view.
 */
package com.nordetix.instamark.fragment;

import android.os.AsyncTask;

import com.nordetix.instamark.adapter.WatermarkListAdapter;
import com.nordetix.instamark.bean.WatermarkList;
import com.nordetix.instamark.log.Logger;
import com.nordetix.instamark.manager.WatermarkListRepository;

class WatermarkListLoadTask extends AsyncTask {
    final WatermarkListFragmentBase fragment;
    final boolean refreshAfter;

    WatermarkListLoadTask(WatermarkListFragmentBase fragment, boolean refreshAfter) {
        super();
        this.fragment = fragment;
        this.refreshAfter = refreshAfter;
    }

    protected WatermarkList fetchList(Void... params) {
        return WatermarkListRepository.getInstance().getWatermarkList(this.fragment.getCategoryId());
    }

    protected void onListLoaded(WatermarkList watermarkList) {
        Logger.debug("ListFragmentBase", "Watermark thumb list loaded " + watermarkList);
        // The result is dropped if the fragment has no activity or that activity is finishing,
        // since the new adapter needs a live activity.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.watermarkList = watermarkList;
            this.fragment.adapter = new WatermarkListAdapter(this.fragment.getActivity());
            this.fragment.adapter.setData(watermarkList.getList());
            this.fragment.refreshList(refreshAfter);
        }
    }

    /**
     * Runs on a background thread and asks the repository for the list of the fragment's category.
     */
    protected Object doInBackground(Object[] params) {
        return this.fetchList((Void[]) params);
    }

    protected void onPostExecute(Object list) {
        this.onListLoaded((WatermarkList) list);
    }
}

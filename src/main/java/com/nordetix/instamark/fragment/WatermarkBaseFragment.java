package com.nordetix.instamark.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

/**
 * Base of the watermark lists, which take clicks from their buttons and from either kind of list.
 */
public abstract class WatermarkBaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, it.sephiroth.android.library.widget.AdapterView.OnItemClickListener {

    protected void close() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}

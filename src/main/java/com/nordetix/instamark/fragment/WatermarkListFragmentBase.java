/*
 * Shows the watermarks of one category, chosen by the subclass's getCategoryId, in a horizontal or
 * vertical list whose first row is a header that opens WatermarkActivity. Loading starts in the
 * background from onCreate while the view is built in onCreateView. refreshList joins the two and
 * acts only once both the data and a list view exist. Tapping a watermark applies it through the
 * shared renderer, using a decoded copy cached by file path or decoding it in the background
 * first. Any return from WatermarkActivity reloads the list.
 */
package com.nordetix.instamark.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordetix.instamark.adapter.WatermarkListAdapter;
import com.nordetix.instamark.bean.WatermarkBean;
import com.nordetix.instamark.bean.WatermarkList;
import com.nordetix.instamark.manager.WatermarkCategory;
import com.nordetix.instamark.manager.WatermarkManager;
import com.nordetix.instamark.manager.WatermarkRenderer;
import com.nordetix.instamark.manager.WatermarkTaskFactory;
import com.nordetix.instamark.analytics.CustomEditEvents;
import com.nordetix.instamark.ui.CustomActivity;
import com.nordetix.instamark.ui.WatermarkActivity;
import com.nordetix.instamark.watermark.model.DecodedWatermark;
import com.rcpltfor.inamark.R;

import it.sephiroth.android.library.widget.HListView;

/**
 *水印列表
 */
public abstract class WatermarkListFragmentBase extends WatermarkBaseFragment {
    WatermarkListAdapter adapter;
    WatermarkList watermarkList;
    /**
     * Shared cache of decoded watermarks keyed by file path; WatermarkLoadTask fills it.
     */
    WatermarkManager watermarkManager = WatermarkManager.getInstance();
    private HListView hListView;
    private ListView listView;
    private View headerView;

    /**
     * Maps the numeric category id to the renderer's category: 2002 is location, 2003 time, 2004
     * weather and 2007 price; any other id gives null.
     */
    private WatermarkCategory categoryToType(int categoryId) {
        WatermarkCategory category = null;
        switch (categoryId) {
            case 2002:
                category = WatermarkCategory.LOCATION;
                break;
            case 2003:
                category = WatermarkCategory.TIME;
                break;
            case 2004:
                category = WatermarkCategory.WEATHER;
                break;
            case 2007:
                category = WatermarkCategory.PRICE;
        }

        return category;
    }

    private void onWatermarkSelected(WatermarkBean bean) {
        // A null bean does nothing. A cache hit is applied at once; a miss is decoded on a
        // background task, which applies the result when it finishes.
        if (bean != null) {
            DecodedWatermark decoded = this.watermarkManager.get(bean.getFilePath());
            if (decoded != null) {
                this.applyWatermark(decoded);
            } else {
                (new WatermarkLoadTask(this)).execute(new WatermarkBean[]{bean});
            }

        }
    }

     void applyWatermark(DecodedWatermark decoded) {
        WatermarkRenderer renderer = WatermarkRenderer.getInstance();
        int watermarkId = decoded.getWatermarkId();
        // The category comes from the subclass's id, so the location fragment's 2002 renders as
        // LOCATION.
        WatermarkCategory category = this.categoryToType(this.getCategoryId());
        renderer.apply(WatermarkTaskFactory.create(this.getActivity(), decoded.getTemplate(), category, watermarkId, decoded.getDescriptor().getConfigurationGroup()));
    }


    private void loadWatermarks(boolean refresh) {
        (new WatermarkListLoadTask(this, refresh)).execute(new Void[0]);
    }

    /**
     * Called from onCreateView and again when the load task finishes; whichever call comes second
     * finds both the data and a list and fills the list. Each branch adds the header before
     * setting the adapter, the order that older ListView versions require.
     */
    final void refreshList(boolean refresh) {
        if (this.watermarkList != null && this.adapter != null && (this.hListView != null || this.listView != null)) {
            boolean showNew;
            if (this.hListView != null) {
                showNew = this.watermarkList.isShowNew();
                // With showNew, a header is added only if the list has none yet. Without it, the
                // old header is removed and a fresh one without the new badge is added, so
                // repeated refreshes keep a single header.
                if (showNew) {
                    if (this.hListView.getHeaderViewsCount() == 0) {
                        View header = this.createHeaderView(showNew);
                        this.hListView.addHeaderView(header);
                        this.headerView = header;
                    }
                } else {
                    if (this.headerView != null) {
                        this.hListView.removeHeaderView(this.headerView);
                    }

                    View header = this.createHeaderView(showNew);
                    this.hListView.addHeaderView(header);
                    this.headerView = header;
                }

                this.hListView.setAdapter(this.adapter);
            } else if (this.listView != null) {
                showNew = this.watermarkList.isShowNew();
                // The vertical list adds a header only when it has none; an existing header is
                // kept as it is.
                if (showNew) {
                    if (this.listView.getHeaderViewsCount() == 0) {
                        View header = this.createHeaderView(showNew);
                        this.listView.addHeaderView(header);
                        this.headerView = header;
                    }
                } else if (this.listView.getHeaderViewsCount() == 0) {
                    View header = this.createHeaderView(showNew);
                    this.listView.addHeaderView(header);
                    this.headerView = header;
                }

                this.listView.setAdapter(this.adapter);
            }

        }
    }

    /**
     * The header is inflated against whichever list exists, so its layout params come from that
     * list. It is not attached here, because the caller adds it as a header.
     */
    private View createHeaderView(boolean showNew) {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        ViewGroup parent;
        if (this.hListView != null) {
            parent = this.hListView;
        } else {
            parent = this.listView;
        }

        View header = inflater.inflate(R.layout.simple_thumb_list_header, parent, false);
        View newView = header.findViewById(R.id.imageview_new);
        int visibility;
        if (showNew) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        newView.setVisibility(visibility);
        return header;
    }

    protected abstract int getCategoryId();

    /**
     * The category id doubles as the request code.
     */
    protected void openWatermarkActivity() {
        Intent intent = new Intent(this.getActivity(), WatermarkActivity.class);
        intent.putExtra("watermark_catagory_id", this.getCategoryId());
        this.startActivityForResult(intent, this.getCategoryId());
        CustomEditEvents.onCustomStore(this.getActivity(), this.getCategoryId());
    }

    /**
     * Any return, whatever its request or result code, reloads the list.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.loadWatermarks(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                this.close();
            default:
        }
    }

    /**
     * Loading starts before the view exists; refreshList fills the list once both the data and the
     * view are ready.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadWatermarks(false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hlist_fragment, container, false);
        root.findViewById(R.id.btn_close).setOnClickListener(this);
        View list = root.findViewById(R.id.list_view);
        // The layout may supply either list type as list_view, and item clicks are handled for
        // both.
        if (list instanceof HListView) {
            this.hListView = (HListView) list;
            this.hListView.setHorizontalScrollBarEnabled(false);
            this.hListView.setOnItemClickListener(this);
        } else if (list instanceof ListView) {
            this.listView = (ListView) list;
            this.listView.setHorizontalScrollBarEnabled(false);
            this.listView.setOnItemClickListener(this);
        }

        this.refreshList(false);
        return root;
    }

    public void onDetach() {
        super.onDetach();
        this.hListView = null;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // The header added by refreshList sits at position 0 with no data item, so a null item
        // there means the header was tapped, which opens WatermarkActivity. Any other row is
        // applied only if the host, which must be a CustomActivity, allows it.
        if (position == 0 && item == null) {
            this.openWatermarkActivity();
        } else if (((CustomActivity) this.getActivity()).canApplyWatermark()) {
            this.onWatermarkSelected((WatermarkBean) item);
        }

    }

    public void onItemClick(it.sephiroth.android.library.widget.AdapterView parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Same handling as the ListView variant, for HListView's own AdapterView type.
        if (position == 0 && item == null) {
            this.openWatermarkActivity();
        } else if (((CustomActivity) this.getActivity()).canApplyWatermark()) {
            this.onWatermarkSelected((WatermarkBean) item);
        }

    }
}

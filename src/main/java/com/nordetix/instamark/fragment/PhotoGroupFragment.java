/*
 * Shows the photos of one type as date groups in an expandable list, with a bar pinned at the top
 * that shows the date of the open group now at the top of the list. The type id arrives through
 * the arguments and is read in onAttach, before the view is built and the groups are loaded. While
 * its view exists, the fragment is registered with the host PhotoActivity for selection and
 * photo-change callbacks. It deletes the activity's selected photos once the user confirms. Scroll
 * events set the pinned bar's text, visibility and offset.
 */
package com.nordetix.instamark.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nordetix.instamark.adapter.PhotoExpandableAdapter;
import com.nordetix.instamark.bean.PhotoBean;
import com.nordetix.instamark.bean.PhotoList;
import com.nordetix.instamark.listener.PhotoSelectionCallback;
import com.nordetix.instamark.manager.PhotoRepository;
import com.nordetix.instamark.analytics.AlbumEvents;
import com.nordetix.instamark.ui.PhotoActivity;
import com.nordetix.instamark.utils.ImageLoaderHolder;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 展示图片列表的Fragment
 */
public class PhotoGroupFragment extends BasePhotoFragment implements AbsListView.OnScrollListener,
        PhotoSelectionCallback {
    /**
     * Group whose date the pinned bar shows; it stays -1 until a group is expanded, and the bar is
     * not repositioned while it is -1.
     */
    int expandedGroup = -1;
    int expandedGroupCount = 0;
    /**
     * Positions of expanded groups; expandedGroupCount mirrors its size.
     */
    HashSet expandedGroups = new HashSet();
    protected PhotoExpandableAdapter groupAdapter;
    protected ExpandableListView expandableListView;
    private TextView expandTitle;
    private RelativeLayout expandBarLayout;
    /**
     * Height of a group header row, measured while scrolling; 0 means not yet measured, and in
     * that case the bar is not placed.
     */
    private int stickyHeaderHeight;
    private int typeId;

    /**
     * 获取PhotoGroupFragment的实例，
     * 需要传递一个typeId过来作为数据源
     */
    public static PhotoGroupFragment newInstance(int typeId) {
        PhotoGroupFragment fragment = new PhotoGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定fragment上方展开分组时显示的bar到控件
     */
    private void bindExpandBar(View view) {
        this.expandBarLayout = (RelativeLayout) view.findViewById(R.id.expand_bar_layout);
    }

    /**
     * 初始化listview
     */
    private void initListView(View view) {
        this.expandableListView = (ExpandableListView) view.findViewById(R.id.listview_photo);
        // The pause listener pauses loading during flings and passes each scroll on to this fragment.
        PauseOnScrollListener pauseListener = new PauseOnScrollListener(ImageLoaderHolder.getInstance().getImageLoader(), false, true, this);
        this.expandableListView.setOnScrollListener(pauseListener);
        this.expandableListView.setOnGroupClickListener(new PhotoGroupClickListener
                (this));
        // The adapter receives the list and this fragment as its selection callback; the host
        // activity must be a PhotoActivity.
        this.groupAdapter = new PhotoExpandableAdapter((PhotoActivity) this.hostActivity, this.expandableListView,
                this.typeId, this);
        this.expandableListView.setAdapter(this.groupAdapter);
        this.expandableListView.setOnGroupExpandListener(new PhotoGroupExpandListener(this));
        this.expandableListView.setOnGroupCollapseListener(new PhotoGroupCollapseListener(this));
    }

    private void showDeleteDialog() {
        // The message fills the format's placeholder with the number of photos currently selected
        // in the host activity.
        int count = ((PhotoActivity) this.hostActivity).getSelectedPhotos().size();
        String message = String.format(this.getString(R.string.photo_delete_mul_dialog_message), count);
        String positive = this.getString(R.string.photo_delete_dialog_pos);
        String negative = this.getString(R.string.photo_delete_dialog_neg);
        this.showConfirmDialog(message, positive, negative);
    }

    @Override
    protected void onDialogConfirm() {
        HashSet selected = ((PhotoActivity) this.hostActivity).getSelectedPhotos();
        // With nothing selected, confirming does nothing. Otherwise the photos are deleted, then
        // the selection is cleared before the views refresh, so they redraw without it.
        if (selected.size() != 0) {
            PhotoBean[] photos = (PhotoBean[]) selected.toArray(new PhotoBean[selected.size()]);
            PhotoRepository.getInstance().deletePhotos(photos);
            ((PhotoActivity) this.hostActivity).clearSelection();
            ((PhotoActivity) this.hostActivity).refreshViews();
        }
    }

    @Override
    public void onSelectionChanged() {
        this.groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotosChanged() {
        // Any change in stored photos reloads the groups from the repository.
        loadPhotoGroups();
    }

    private void loadPhotoGroups() {
        // Groups for this fragment's type are read synchronously; the empty view is shown when the
        // result is null, has no groups, or every group is empty.
        ArrayList beans = PhotoRepository.getInstance().getPhotoGroups(typeId);
        if (beans != null && beans.size() != 0) {
            Iterator iterator = beans.iterator();

            boolean hasPhotos;
            search:
            while (true) {
                if (!iterator.hasNext()) {
                    hasPhotos = false;
                    break;
                }

                ArrayList photoBeans = ((PhotoList) iterator.next()).photoBeans;
                if (photoBeans != null && photoBeans.size() != 0) {
                    hasPhotos = true;
                    break search;
                }
            }

            if (hasPhotos) {
                emptyView.setVisibility(View.GONE);
                groupAdapter.setData(beans);
            } else {
                // When every group is empty the adapter keeps whatever data it had before; only
                // the empty view changes.
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadPhotoGroups();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = this.getArguments();
        // Requires the arguments that newInstance sets; typeId must be known before
        // onActivityCreated loads the groups.
        this.typeId = arguments.getInt("typeId");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the base setup, the fragment registers for the host's callbacks; onDestroyView
        // removes it, so callbacks arrive only while the view exists.
        super.onCreateView(inflater, container, savedInstanceState);
        ((PhotoActivity) this.hostActivity).addPhotoListener(this);
        View root = inflater.inflate(R.layout.fragment_photo, container, false);
        this.expandTitle = (TextView) root.findViewById(R.id.expand_title);
        this.bindExpandBar(root);
        this.initListView(root);
        // initEmptyView sets emptyView, which the next line fills with the no-photos prompt.
        this.initEmptyView(root);
        ((TextView) this.emptyView.findViewById(R.id.text)).setText(this.getResources().getString(R.string.photo_no_new_prompt));
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        ((PhotoActivity) this.hostActivity).removePhotoListener(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every path returns true, so the menu item always counts as handled; delete logs an
        // analytics event before asking for confirmation.
        switch (item.getItemId()) {
            case R.id.action_delete:
                AlbumEvents.onDelete(this.hostActivity);
                this.showDeleteDialog();
            default:
                return true;
        }
    }

    /**
     * 正在滚动的时候调用
     *
     * @param view
     * @param firstVisibleItem 当前可见的第一张
     * @param visibleItemCount 当前可见的图片数量
     * @param totalItemCount 图片总数量
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the very top of the list the first group header is fully visible, so the bar is
        // hidden.
        if (firstVisibleItem == 0) {
            this.expandBarLayout.setVisibility(View.GONE);
        }

        // Flat position of the row under the list's top-left corner; -1 means no row is there.
        int position = view.pointToPosition(0, 0);
        if (position != -1) {
            long packedPosition = this.expandableListView.getExpandableListPosition(position);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            // A child of -1 means the top row is a group header, so its height is taken as the
            // sticky header height.
            if (childPosition == -1) {
                int childIndex = position - this.expandableListView.getFirstVisiblePosition();
                this.stickyHeaderHeight = this.expandableListView.getChildAt(childIndex).getHeight();
            }

            // Until a header has been measured the bar cannot be offset, so nothing more is done.
            if (this.stickyHeaderHeight == 0) {
                return;
            }

            // With any group expanded, the bar follows the group now at the top and is visible
            // only while that group is open. Example: when the list is scrolled into the photos of
            // open group 2, the bar shows group 2's date.
            if (this.expandedGroupCount > 0) {
                this.expandedGroup = groupPosition;
                PhotoList photoList = (PhotoList) this.groupAdapter.getGroup(this.expandedGroup);
                this.expandTitle.setText(photoList.date);
                if (this.expandedGroup == groupPosition && this.expandableListView.isGroupExpanded(groupPosition)) {
                    this.expandBarLayout.setVisibility(View.VISIBLE);
                } else {
                    this.expandBarLayout.setVisibility(View.GONE);
                }
            }

            if (this.expandedGroupCount == 0) {
                this.expandBarLayout.setVisibility(View.GONE);
            }
        }

        // The bar slides up as the next group's header reaches it, with topMargin = -(height -
        // offset). Example: a header height of 60 and a next header top of 20 give an offset of 20
        // and a topMargin of -40. When the same group still fills the header line, the offset
        // stays 60 and topMargin is 0.
        if (this.expandedGroup != -1) {
            int offset = this.getStickyOffset();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.expandBarLayout.getLayoutParams();
            params.topMargin = -(this.stickyHeaderHeight - offset);
            this.expandBarLayout.setLayoutParams(params);
        }

    }

    /**
     * Finds where the bar's bottom edge may sit. If the row at y = stickyHeaderHeight belongs to a
     * group other than expandedGroup, that row's top is the offset; otherwise the full header
     * height is returned.
     */
    private int getStickyOffset() {
        int offset = this.stickyHeaderHeight;
        int position = this.expandableListView.pointToPosition(0, offset);
        if (position != -1 && ExpandableListView.getPackedPositionGroup(this.expandableListView
                .getExpandableListPosition(position)) != this.expandedGroup) {
            // Converts the flat position to an index among the visible children, which getChildAt
            // expects.
            position -= this.expandableListView.getFirstVisiblePosition();
            offset = this.expandableListView.getChildAt(position).getTop();
        }

        return offset;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

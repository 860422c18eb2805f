/*
 * Loads the image whose URI the host passes in its bundle, then lets the user pick a crop ratio
 * and a colour filter before producing a cropped WatermarkImage. A filter pick stores the filter
 * and runs Filter.apply on the original bitmap in a new thread, posting message 1001 with the
 * result or 1002 if it throws; a pick on the mode grid only records the ratio. The done button
 * starts WatermarkLoadThread behind the same waiting dialog, and createWatermarkImage crops the
 * filtered bitmap when one is set.
 */
package com.nordetix.instamark.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordetix.filter.bean.Filter;
import com.nordetix.instamark.analytics.CropFilterEvents;
import com.nordetix.instamark.bean.CropMode;
import com.nordetix.instamark.bean.WatermarkImage;
import com.nordetix.instamark.ui.BaseActivity;
import com.nordetix.instamark.ui.CustomActivity;
import com.rcpltfor.inamark.R;

import java.io.InputStream;

/**
 * Shows the picked image with its crop modes and filters. Filtering and cropping run off the main
 * thread and report back through the handler.
 */
public class ImageCropFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    final CropFragmentHandler handler = new CropFragmentHandler(this);
    ImageView cropImageView;
    /**
     * When non-null, createWatermarkImage crops this instead of the original.
     */
    Bitmap filteredBitmap;
    Filter selectedFilter;
    private Bitmap originalBitmap;
    private CropMode selectedMode = CropMode.ONE_ONE;
    private CropModeAdapter modeAdapter;
    private FilterMenuAdapter filterAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_crop, container, false);
        cropImageView = (ImageView) root.findViewById(R.id.iv_crop_image);
        originalBitmap = loadImage();
        cropImageView.setImageBitmap(originalBitmap);
        modeAdapter = new CropModeAdapter(this);
        GridView modeGrid = (GridView) root.findViewById(R.id.gv_crop_mode);
        modeGrid.setAdapter(modeAdapter);
        // Checks the first cell so the grid shows a selection from the start; selectedMode starts
        // as ONE_ONE.
        modeGrid.setItemChecked(0, true);
        modeGrid.setOnItemClickListener(this);
        filterAdapter = new FilterMenuAdapter(this, getActivity());
        GridView filterGrid = (GridView) root.findViewById(R.id.gv_filter);
        filterGrid.setAdapter(filterAdapter);
        // Both grids share this listener; onItemClick tells them apart by the parent's id.
        filterGrid.setOnItemClickListener(this);
        root.findViewById(R.id.btn_crop_cancel).setOnClickListener(this);
        root.findViewById(R.id.btn_crop_done).setOnClickListener(this);
        return root;
    }

    private Bitmap loadImage() {
        // The host activity must implement CropHost and carry the image URI in its bundle.
        Uri uri = ((CropHost) getActivity()).getBundle().getParcelable(CustomActivity.EXTRA_IMAGE_URI);
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the stream even when decoding throws; any exception
                // yields null with its stack trace printed.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.gv_crop_mode) {
            selectedMode = modeAdapter.getModeItem(position).mode;
        } else {
            // Any grid other than the mode grid is treated as the filter grid.
            applyFilter(filterAdapter.getFilter(position));
        }
    }

    private void applyFilter(final Filter filter) {
        selectedFilter = filter;
        filterAdapter.notifyDataSetChanged();
        CropFilterEvents.onFilterSelected(getActivity(), filter.getFilterIndex());
        startLongStep();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Each filter runs on originalBitmap, so picks do not stack: choosing mono
                    // after sepia gives plain mono.
                    handler.obtainMessage(1001, filter.apply(originalBitmap)).sendToTarget();
                } catch (Throwable e) {
                    handler.sendEmptyMessage(1002);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shows the waiting dialog and locks the orientation; the handler undoes both.
     */
    private void startLongStep() {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showWaitingDialog();
        activity.lockOrientation();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_crop_done) {
            startLongStep();
            new WatermarkLoadThread(this).start();
        } else {
            ((CropHost) getActivity()).dismiss();
        }
    }

    /**
     * Crops the filtered image, or the original one, to the chosen mode's ratio, centred.
     */
    WatermarkImage createWatermarkImage() {
        Bitmap source = filteredBitmap != null ? filteredBitmap : originalBitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Width is kept first and the height derived; if that is too tall, the height is kept
        // instead. For 1000x800 and THREE_FOUR: 1000 * 4 / 3 = 1333 > 800, so height 800 and width
        // 800 * 3 / 4 = 600, cropped from x 200, y 0.
        int cropHeight = width * selectedMode.heightRatio / selectedMode.widthRatio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * selectedMode.widthRatio / selectedMode.heightRatio;
        }
        return new WatermarkImage(Bitmap.createBitmap(source, (width - cropWidth) / 2,
                (height - cropHeight) / 2, cropWidth, cropHeight));
    }
}

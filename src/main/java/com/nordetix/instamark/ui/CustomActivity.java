/*
 * Runs the custom edit screen. On first creation it adds the crop fragment, which hands back a
 * WatermarkImage through onWatermarkReady; that registers the image with WatermarkRenderer, shows
 * it and removes the crop screen. After that, the watermark button opens the location watermark
 * fragment, and the sticker button starts ChartletsActivity and stamps the returned asset into the
 * bitmap. Done writes the bitmap as a JPEG to IMAGE_DIR and closes the screen. The bitmap is
 * edited in place, so each change is followed by refresh.
 */
package com.nordetix.instamark.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.instamark.analytics.CustomEditEvents;
import com.nordetix.instamark.bean.WatermarkImage;
import com.nordetix.instamark.config.Constants;
import com.nordetix.instamark.fragment.CropHost;
import com.nordetix.instamark.fragment.ImageCropFragment;
import com.nordetix.instamark.fragment.LocationWatermarkFragment;
import com.nordetix.instamark.manager.WatermarkRenderer;
import com.rcpltfor.inamark.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Custom editing: the picked image is cropped and filtered first, then watermarks and stickers are
 * drawn on it, and Done saves it to the album.
 */
public class CustomActivity extends BaseActivity implements CropHost, View.OnClickListener {
    /**
     * Key under which MainActivity stores the picked image's Uri; getBundle hands these extras to
     * the CropHost side.
     */
    public static final String EXTRA_IMAGE_URI = "image_uri";
    private static final int REQUEST_STICKER = 1;
    private static final String ASSETS_SCHEME = "assets://";
    private ImageView imageView;
    private WatermarkImage image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        imageView = (ImageView) findViewById(R.id.iv_custom_image);
        findViewById(R.id.btn_watermark).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        // Only on first creation: after recreation the FragmentManager restores the crop fragment,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.crop_container, new ImageCropFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the singleton renderer so it no longer draws into this screen's image or calls
        // back into it.
        WatermarkRenderer.getInstance().setTarget(null, null);
    }

    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public void onWatermarkReady(WatermarkImage image) {
        this.image = image;
        WatermarkRenderer.getInstance().setTarget(image, this);
        refresh();
        // With the image now set, dismiss removes the crop fragment instead of finishing.
        dismiss();
    }

    /**
     * Removes the crop screen; with no image yet there is nothing to edit, so the screen closes.
     */
    public void dismiss() {
        // E.g. the crop is left before any image arrives: image is null, so the screen finishes.
        if (image == null) {
            finish();
            return;
        }
        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.crop_container))
                .commit();
    }

    public void refresh() {
        imageView.setImageBitmap(image.getBitmap());
    }

    /**
     * Becomes true once onWatermarkReady has supplied an image.
     */
    public boolean canApplyWatermark() {
        return image != null;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_watermark:
                CustomEditEvents.onCustomLocation(this);
                getFragmentManager().beginTransaction()
                        .replace(R.id.watermark_container, new LocationWatermarkFragment()).commit();
                break;
            case R.id.btn_sticker:
                CustomEditEvents.onStickerSelected(this);
                startActivityForResult(new Intent(this, ChartletsActivity.class), REQUEST_STICKER);
                break;
            case R.id.btn_done:
                CustomEditEvents.onCustomDone(this);
                saveImage();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return RESULT_CANCELED and are ignored; without an image there is
        // nothing to stamp on.
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK && image != null) {
            stampSticker(data.getData().toString());
        }
    }

    /**
     * Draws the sticker in the middle of the image.
     */
    private void stampSticker(String assetsUri) {
        try {
            InputStream in = getAssets().open(assetsUri.substring(ASSETS_SCHEME.length()));
            Bitmap sticker = BitmapFactory.decodeStream(in);
            in.close();
            Bitmap bitmap = image.getBitmap();
            // Centres the sticker: a 1000x800 image with a 200x100 sticker draws it at (400, 350);
            // a sticker larger than the image gets negative offsets and is clipped.
            new Canvas(bitmap).drawBitmap(sticker, (bitmap.getWidth() - sticker.getWidth()) / 2f,
                    (bitmap.getHeight() - sticker.getHeight()) / 2f, null);
            refresh();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveImage() {
        File dir = new File(Constants.IMAGE_DIR);
        dir.mkdirs();
        try {
            // Naming by the current time in milliseconds gives successive saves distinct names;
            // the .jpg extension is one PhotoRepository lists.
            OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"));
            // JPEG quality 90 on the 0 to 100 scale.
            image.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

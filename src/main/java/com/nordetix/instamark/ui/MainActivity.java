/*
 * Home screen with two buttons. Custom asks any app for an image through ACTION_GET_CONTENT and,
 * when one comes back, opens CustomActivity with its Uri; any other click goes to the album.
 */
package com.nordetix.instamark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordetix.instamark.analytics.HomeEvents;
import com.rcpltfor.inamark.R;

/**
 * Home: Custom picks an image and opens it for editing, Album opens the app's photos.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_custom).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
    }

    public void onClick(View view) {
        // Only these two buttons get this listener, so every other id here means Album.
        if (view.getId() == R.id.btn_custom) {
            HomeEvents.onCustom(this);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Limits the picker to images of any subtype.
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            HomeEvents.onAlbum(this);
            startActivity(new Intent(this, PhotoActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only with RESULT_OK and a returned intent whose data is the picked
        // image.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, CustomActivity.class);
            // The Uri is Parcelable and travels under CustomActivity's extra key.
            intent.putExtra(CustomActivity.EXTRA_IMAGE_URI, data.getData());
            startActivity(intent);
        }
    }
}

/*
 * Splash activity that runs one-time app setup while showing a progress bar. onCreate inflates the
 * layout, creates the app's storage folders and .nomedia markers, and starts a logo fade-in. When
 * the fade ends, the InitManager singleton is started with this activity as its listener. Its
 * start, progress and complete callbacks map raw progress onto a 0–100 percentage. On completion
 * the manager is released, the "showLogo" preference is set, and MainActivity replaces this
 * screen.
 */
package com.nordetix.instamark.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetix.instamark.config.Constants;
import com.nordetix.instamark.init.InitListener;
import com.nordetix.instamark.init.InitManager;
import com.nordetix.ne.instamark.hook.ContextHook;
import com.nordetix.utils.FileUtils;
import com.nordetix.utils.PreferenceUtils;
import com.rcpltfor.inamark.R;

import java.io.File;
import java.io.IOException;

public class AppStart extends Activity implements InitListener {

    private View contentView;

    /**
     * Back is ignored, so the user cannot leave the splash while setup is running.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * The fade runs for one second from 10% to full opacity, and fillAfter keeps the view fully
     * opaque afterwards. Setup only starts from onAnimationEnd, so nothing is initialised until
     * the fade has played.
     */
    private void startLogoFadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        view.setAnimation(animation);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startInit();
            }
        });
    }

    private String formatPercent(int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append('%');
        return sb.toString();
    }
    
    /**
     * Converts raw progress into a percentage of maxProgress. For example, with maxProgress 40 and
     * progress 10, it computes round(10 / 40.0 * 100) = 25 and shows "25%". The bar's max is 100,
     * so the bar and the text always show the same number.
     */
    private void updateProgress(int currentProgress) {
    	int percentage = Math.round(currentProgress / (float)maxProgress * 100);
    	Log.e("progress", percentage+" is currentProgress");
        progressBar.setProgress(percentage);
        progressText.setText(formatPercent(percentage));
    }

    View progressLayout;
    private InitManager initManager;
    private int maxProgress;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * maxProgress is read before the listener is set and start() is called, so every progress
     * callback is scaled against the manager's total. The bar is set to a 0–100 range because
     * updateProgress passes it percentages.
     */
    final void startInit() {
    	initManager = InitManager.getInstance();
    	maxProgress = initManager.getMaxProgress();
        progressBar.setMax(100);
        initManager.setListener(this);
        initManager.start();
    }

    /**
     * Creates the image, cache and temp folders, then places ".nomedia" files in the app and share
     * folders. Android's media scanner skips folders that hold that marker. A failed file creation
     * is only printed, and startup carries on.
     */
    private void prepareNoMediaDirs() {
        FileUtils.createDirectory(Constants.IMAGE_DIR);
        FileUtils.createDirectory(Constants.CACHE_DIR);
        FileUtils.createDirectory(Constants.TEMP_DIR);
        
        // The name is joined straight onto APP_DIR with no separator, while the share path below
        // adds its own "/".
        File noMediaFile = new File(Constants.APP_DIR + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File shareDir = new File(Constants.SHARE_DIR + "/.nomedia");
        if (!shareDir.exists()) {
            try {
                shareDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the "showLogo" flag, which is false until onInitComplete has run once.
     */
    final boolean isLogoShown() {
        return PreferenceUtils.getBoolean(this, Constants.PREFS_NAME, "showLogo", false);
    }

    private void markLogoShown() {
        PreferenceUtils.putBoolean(this, Constants.PREFS_NAME, "showLogo", true);
    }

    /**
     * finish() takes the splash off the back stack, so pressing back in MainActivity does not
     * return here.
     */
    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onInitStart() {
        updateProgress(0);
    }

    @Override
    public void onInitProgress(int currentProgress) {
        updateProgress(currentProgress);
    }

    @Override
    public void onInitError() {
    }

    /**
     * Forces the display to 100%, then releases the manager before leaving. The flag is written
     * before MainActivity opens.
     */
    @Override
    public void onInitComplete() {
    	Log.e("progress", "init over");
        updateProgress(maxProgress);
        initManager.release();
        markLogoShown();
        openMainActivity();
    }

    /**
     * The incoming base context is handed to ContextHook.handle only after the superclass has
     * attached it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        ContextHook.handle(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The inflated root is kept because it is both the content view and the view that fades
        // in.
        contentView = View.inflate(this, R.layout.app_start, null);
        setContentView(contentView);
        progressLayout = findViewById(R.id.rela_progress_init);
        progressBar = (ProgressBar) findViewById(R.id.pb_init);
        progressText = (TextView) findViewById(R.id.tv_progress);

        // Folders are prepared on the main thread before the fade starts, so they exist before
        // InitManager runs.
        prepareNoMediaDirs();

        startLogoFadeIn(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

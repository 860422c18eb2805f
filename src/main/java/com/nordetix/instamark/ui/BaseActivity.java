/*
 * Shared base for the app's plain activities. In onCreate it applies fullscreen mode and locks
 * phones to portrait. It provides tablet-aware layout hooks, a single reusable alert, and a single
 * reusable spinner dialog. It pairs lifecycle callbacks with Umeng pause/resume, Flurry start/end
 * sessions, and pause/resume/destroy of an optional AdMob banner. Subclasses call setAdView with
 * their ad container, applyOrientation to turn on layout hooks, and override onPortraitLayout /
 * onLandscapeLayout.
 */
package com.nordetix.instamark.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.nordetix.ad.AdmobLayout;
import com.nordetix.ne.instamark.hook.ContextHook;
import com.rcpltfor.inamark.R;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Read in onCreate before super.onCreate, so a subclass must call setFullScreen(false) before
     * calling super.onCreate for it to take effect.
     */
    private boolean fullScreen=true;
    protected AlertDialog alertDialog;
    
    /**
     * Stays false until applyOrientation runs, and onConfigurationChanged fires layout hooks only
     * after that.
     */
    private boolean orientationAdaptive=false;
    private Dialog waitingDialog;
    private AdView adView;
    
    private void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    
    /**
     * The button listeners get this activity, so they can act on it when a button is pressed.
     */
    private void buildAlertDialog(String message, String positiveBtnStr, String negativeBtnStr) {
        alertDialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveBtnStr, new AlertPositiveClickListener(this)).setNegativeButton(negativeBtnStr, new AlertNegativeClickListener(this)).create();
    }
    
    /**
     * Any alert already open is dismissed and dropped first, so at most one alert from this
     * activity is on screen.
     */
    protected void showAlert(String message, String positiveBtnStr, String negativeBtnStr) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        buildAlertDialog(message, positiveBtnStr, negativeBtnStr);
        alertDialog.show();
    }
    
    protected void setFullScreen(boolean fullScreen){
        this.fullScreen=fullScreen;
    }

    /**
     * Runs the layout hook that matches the current state right away and turns on hook calls for
     * later rotations. Phones always get onPortraitLayout. Tablets get the hook for their current
     * orientation.
     */
    protected void applyOrientation() {
        orientationAdaptive = true;
        if (!isTablet()) {
            onPortraitLayout();
        } else {
            if (isLandscapeTablet()) {
                onLandscapeLayout();
            } else {
                onPortraitLayout();
            }
        }
    }
    
    protected void onHomePressed(){
        
    }
    
    /**
     * True when the configured screen size is LARGE or bigger. Normal and small screens count as
     * phones.
     */
    protected boolean isTablet(){
        return (getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)>=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    protected void onPortraitLayout() {

    }

    protected void onLandscapeLayout() {

    }
    
    /**
     * The dialog is built only once and reused after that. show() is called before setContentView
     * because the ProgressDialog builds its own layout on first show, and this replaces it with
     * the waiting layout. setCancelable(false) means back cannot close it, so dismissWaitingDialog
     * must be called.
     */
    public void showWaitingDialog() {
        if (waitingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            waitingDialog = dialog;
            waitingDialog.show();
            waitingDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_waiting, null));
        }
        waitingDialog.show();
    }

    /**
     * Only hides the dialog and keeps the instance, so the next showWaitingDialog reuses it.
     */
    public void dismissWaitingDialog() {
        if(waitingDialog!=null && waitingDialog.isShowing()){
            waitingDialog.dismiss();
        }
    }

    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public boolean isLandscapeTablet() {
        return isTablet() && getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected void onPrepareLayout() {

    }

    protected void onReleaseLayout() {

    }

    /**
     * On tablets, pins the current orientation so rotation stops until unlockOrientation is
     * called. Phones are already locked to portrait in onCreate, so they are left alone.
     */
    public void lockOrientation() {
        if (isTablet()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Back goes to ContextHook.handle instead of the default Activity behaviour.
     */
    @Override
    public void onBackPressed() {
        ContextHook.handle(this);
    }

    /**
     * Android calls this only for changes the activity declares it handles itself. It runs the
     * layout hooks only on tablets after applyOrientation, and ignores orientations other than
     * portrait and landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationAdaptive && isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onPortraitLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onLandscapeLayout();
            }
        }
    }

    /**
     * Window flags are set before super.onCreate because window features must be requested before
     * any content is created. Phones are forced to portrait here, so only tablets ever rotate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(fullScreen){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(!isTablet()){
            lockPortrait();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes the waiting dialog and destroys the ad so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissWaitingDialog();
        if(adView!=null){
            adView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home (the action-bar up button) is passed to onHomePressed, and the superclass still gets
     * the item afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomePressed();
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Umeng session is paused at the same point where onResume resumes it. The ad is paused
     * first.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(adView!=null){
            adView.pause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(adView!=null){
            adView.resume();
        }
    }

    /**
     * Flurry sessions follow onStart/onStop, while Umeng follows onResume/onPause.
     */
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    public void unlockOrientation() {
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
    
    /**
     * Only an AdmobLayout is accepted, and its first child is cast to AdView. Any other view, or
     * null, leaves adView unchanged, so the lifecycle methods skip the ad.
     */
    public void setAdView(View adLayout) {
        if (adLayout != null && adLayout instanceof AdmobLayout) {
            adView = (AdView) ((AdmobLayout) adLayout).getChildAt(0);
        }
    }

}

/*
 * Sticker picker screen that returns the chosen sticker's URI to its caller. onCreate sets up the
 * action bar and the six sticker tabs, swaps in a ChartletPagerAdapter and opens the second page.
 * It then registers itself with the ChartletManager singleton, together with the app's secure
 * flag. A pick sets RESULT_OK with the URI as intent data and closes with a slide-down animation.
 * onDestroy clears the listener, then cancels and releases the manager.
 */
package com.nordetix.instamark.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.nordetix.apps.launcher.AppLauncher;
import com.nordetix.instamark.analytics.CustomEditEvents;
import com.nordetix.instamark.bean.FragmentInfo;
import com.nordetix.instamark.chartlet.ChartletManager;
import com.nordetix.instamark.chartlet.ChartletPickListener;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;

public class ChartletsActivity extends BaseFragmentActivity implements ChartletPickListener {

    Context activityContext;
   
    
    private void setResultUri(String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        setResult(Activity.RESULT_OK, intent);
        closeWithAnimation();
    }
    
    /**
     * Each FragmentInfo pairs a category id with its tab title. The ids run 0 and then 6 to 10, so
     * page positions (0 to 5) differ from category ids.
     */
    private void initFragmentInfos() {
        fragmentInfos = new ArrayList();
        fragmentInfos.add(new FragmentInfo(0, getString(R.string.sticker_tab_recently)));
        fragmentInfos.add(new FragmentInfo(6, getString(R.string.sticker_tab_wordart)));
        fragmentInfos.add(new FragmentInfo(7, getString(R.string.sticker_tab_textbox)));
        fragmentInfos.add(new FragmentInfo(8, getString(R.string.sticker_tab_mood)));
        fragmentInfos.add(new FragmentInfo(9, getString(R.string.sticker_tab_festival)));
        fragmentInfos.add(new FragmentInfo(10, getString(R.string.sticker_tab_stamp)));
        
    }

    /**
     * overridePendingTransition is called right after finish() so the slide-down replaces the
     * default exit animation.
     */
    private void closeWithAnimation() {
        finish();
        playExitAnimation();
    }
    
    private void playExitAnimation(){
        this.overridePendingTransition(0, R.anim.share_activity_down);
    }
 
    @Override
    public Fragment createFragment(int id) {
        return null;
    }

    /**
     * The picked URI string is parsed into the result intent, and the activity closes at once, so
     * only one pick is returned.
     */
    @Override
    public void onChartletPicked(String assetsUri) {
        setResultUri(assetsUri);
    }
    
    /**
     * The label uses the page position, not the category id, so picking the word-art tab sends
     * "sticker_type_1".
     */
    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        CustomEditEvents.onStickerType(this, position);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_sticker);
        // Hands the ad container to the base class, which pauses, resumes and destroys the banner
        // with the activity.
        setAdView(findViewById(R.id.ad));
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        
        initFragmentInfos();
        // initTabs sets up the strip with a TabPagerAdapter, and the next lines replace the
        // pager's adapter with ChartletPagerAdapter.
        initTabs();
        ChartletPagerAdapter adapter = new ChartletPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Opens at page 1, the word-art tab, instead of the recent-stickers tab.
        viewPager.setCurrentItem(1);
        
        // The secure flag and this listener are set on the shared manager, and onDestroy must
        // clear them.
        boolean secure = AppLauncher.isSecure(this);
        ChartletManager.getInstance().setSecure(secure);
        ChartletManager.getInstance().setListener(this);
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The listener is cleared before cancel and release, so no pick reaches this activity once
        // it is destroyed.
        ChartletManager.getInstance().setListener(null);
        ChartletManager.getInstance().cancel();
        ChartletManager.getInstance().release();
    }

    /**
     * Up closes with the same slide-down animation as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            closeWithAnimation();
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
}

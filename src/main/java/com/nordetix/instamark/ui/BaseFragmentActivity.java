/*
 * Base for tabbed activities built on the support ViewPager and PagerSlidingTabStrip. onCreate
 * always sets fullscreen, reads the theme index, marks the activity active and locks phones to
 * portrait. initTabs links the tab strip, the TabPagerAdapter and the pager, using fragmentInfos
 * and this class as the FragmentFactory. Page events are passed to overridable hooks.
 * onPause/onResume/onDestroy pair Umeng sessions and the optional AdMob banner, as in
 * BaseActivity.
 */
package com.nordetix.instamark.ui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.nordetix.ad.AdmobLayout;
import com.nordetix.instamark.adapter.TabPagerAdapter;
import com.nordetix.instamark.config.AppConfig;
import com.nordetix.instamark.fragment.FragmentFactory;
import com.nordetix.instamark.widget.PagerSlidingTabStrip;
import com.rcpltfor.inamark.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseFragmentActivity extends FragmentActivity implements FragmentFactory {

	/**
	 * Taken from AppConfig in onCreate, so subclasses can read it once super.onCreate has
	 * returned.
	 */
	protected int themeIndex;
	protected TabPagerAdapter pagerAdapter;
	private Dialog dialog;
	/**
	 * Must be filled by the subclass before initTabs, which hands it to the pager adapter.
	 */
	protected ArrayList fragmentInfos;
	protected ViewPager viewPager;
	protected PagerSlidingTabStrip tabStrip;
	/**
	 * True from onCreate until onDestroy, so callers can check whether the activity is still
	 * alive.
	 */
	protected boolean active;

	private void lockPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private boolean isTablet() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Default factory creates no fragment. Subclasses that use TabPagerAdapter override this to
	 * build fragments by id.
	 */
	@Override
	public Fragment createFragment(int fragmentId) {
		return null;
	}

	protected void onHomePressed() {

	}

	protected void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	protected void onPortraitLayout() {

	}

	protected void onPageSelected(int position) {

	}

	protected void onLandscapeLayout() {

	}

	protected void onPageScrollStateChanged(int state) {

	}

	public void dismissWaitingDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public int getOrientation() {
		return getResources().getConfiguration().orientation;
	}

	public boolean isLandscape() {
		return getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Forwards each pager event to the matching protected hook, so subclasses override the hooks
	 * instead of registering their own listener.
	 */
	protected ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            BaseFragmentActivity.this.onPageScrolled(position,positionOffset,positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            BaseFragmentActivity.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            BaseFragmentActivity.this.onPageScrollStateChanged(state);
        }
    };
    
    /**
     * Gates onConfigurationChanged's layout hooks. It starts false and no method here sets it.
     */
    private boolean adaptiveLayout=false;
    
	/**
	 * Needs a layout with R.id.tabs and R.id.pager, and fragmentInfos already set. The page
	 * listener is registered on the tab strip, not on the pager, after the strip is linked to the
	 * pager.
	 */
	protected void initTabs() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setTextSize(getResources().getDimensionPixelOffset(
				R.dimen.tab_text_size));
		tabStrip.setIndicatorColorResource(R.color.tab_indicator);
		tabStrip.setIndicatorHeight(getResources().getDimensionPixelOffset(
				R.dimen.tab_indicator_height));
		tabStrip.setShouldExpand(true);
		tabStrip.setUnderlineHeight(0);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new TabPagerAdapter(
				getSupportFragmentManager());
		pagerAdapter.setFragments(fragmentInfos, this);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
	}

	protected int getCurrentPage() {
		return viewPager.getCurrentItem();
	}

	/**
	 * A missing active network counts as unavailable. Otherwise the result is that network's
	 * isAvailable().
	 */
	protected boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null ? info.isAvailable() : false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (adaptiveLayout && isTablet()) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				onPortraitLayout();
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				onLandscapeLayout();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		active = true;
		themeIndex = AppConfig.getInstance().getThemeIndex();
		if (!isTablet()) {
			lockPortrait();
		}
	}

	/**
	 * The ad is destroyed and the dialog dismissed before active drops to false.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		dismissWaitingDialog();
		active = false;
	}

	/**
	 * Passes home to onHomePressed. Always returns false and never calls the superclass, so the
	 * item is not marked as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onHomePressed();
			break;
		}
		return false;
	}

	/**
	 * Set only through setAdView. While null, the lifecycle methods leave ads alone.
	 */
	private AdView adView;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Accepts only an AdmobLayout and takes its first child as the AdView. Any other view is
	 * ignored.
	 */
	public void setAdView(View adLayout) {
		if (adLayout != null && adLayout instanceof AdmobLayout) {
			adView = (AdView) ((AdmobLayout) adLayout).getChildAt(0);
		}
	}
}

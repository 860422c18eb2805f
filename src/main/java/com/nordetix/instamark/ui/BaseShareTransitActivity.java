/*
 * Activity base for share hand-offs. Back goes to ContextHook.handle. When the activity is
 * restarted (brought back after being stopped), it launches the app's own launcher entry and
 * finishes itself.
 */
package com.nordetix.instamark.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.nordetix.ne.instamark.hook.ContextHook;

public class BaseShareTransitActivity extends Activity {

	@Override
	public void onBackPressed() {
		ContextHook.handle(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onRestart runs only when the user comes back after the activity was stopped, for example
	 * after another app opened from here. The launch intent for this package is started and this
	 * screen finishes, so the user lands on the app's start activity instead.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Intent i= getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(i);
		finish();
	}


}

package com.nordetix.apps.launcher;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {

    /**
     * True while the keyguard is locked and secured by a PIN, pattern or password.
     */
    public static boolean isSecure(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard.isKeyguardLocked() && keyguard.isKeyguardSecure();
    }

    /**
     * Launches the app when it is installed, else opens its page in the market.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}

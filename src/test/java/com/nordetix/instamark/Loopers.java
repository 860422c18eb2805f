package com.nordetix.instamark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the paused main looper until work posted from other threads makes the condition true. */
public class Loopers {

    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }
}

/*
 * Callbacks for start-up work: start, progress, error and completion.
 */
package com.nordetix.instamark.init;

public interface InitListener {
    void onInitStart();

    void onInitProgress(int currentProgress);

    void onInitError();

    void onInitComplete();
}

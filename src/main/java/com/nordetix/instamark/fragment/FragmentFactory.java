/*
 * Creates the fragment for a page from its FragmentInfo id.
 */
package com.nordetix.instamark.fragment;

import android.support.v4.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(int fragmentId);
}

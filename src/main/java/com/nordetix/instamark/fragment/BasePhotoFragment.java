/*
 * Gives album page fragments the host activity captured in onAttach, a lookup of the shared empty
 * view, and an AlertDialog helper whose positive button calls the overridable onDialogConfirm().
 */
package com.nordetix.instamark.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rcpltfor.inamark.R;

/**
 * Base of the album's pages: the host activity, the empty view, and a confirm dialog whose
 * positive button calls onDialogConfirm().
 */
public class BasePhotoFragment extends Fragment {
    protected Activity hostActivity;
    protected View emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses add items to the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Call with the inflated root before emptyView is used; it stays null until then.
     */
    protected void initEmptyView(View root) {
        emptyView = root.findViewById(R.id.empty_view);
    }

    protected void showConfirmDialog(String message, String positive, String negative) {
        new AlertDialog.Builder(hostActivity).setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onDialogConfirm();
                    }
                }).setNegativeButton(negative, null).show();
    }

    /**
     * Does nothing by default; the negative button only dismisses the dialog.
     */
    protected void onDialogConfirm() {
    }
}

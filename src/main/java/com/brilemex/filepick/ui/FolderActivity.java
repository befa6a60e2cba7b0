/*
 * Hosts one FileListFragment and forwards touches, Back presses and a returned path to it. The
 * fragment is made in createFragment, opening at initialPath when one was set. Every other
 * override reads contentFragment, which stays null until createFragment has run.
 */
package com.brilemex.filepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import app.res.ColorRes;

import file.picker.FileListFragment;

import base.SingleFragmentActivity;

public class FolderActivity extends SingleFragmentActivity {
    /**
     * Static and never cleared in this class, so a path set once applies to each FolderActivity
     * created later in the same process.
     */
    public static String initialPath;
    private FileListFragment contentFragment;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The default dispatch runs first, and its result goes to the fragment, whose return value
        // becomes this method's result.
        return this.contentFragment.dispatchPopupTouch(event, super.dispatchTouchEvent(event));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is treated as carrying a "path" extra; that path goes to the
        // fragment with the value 100.
        if (resultCode == 1001) {
            this.contentFragment.setInitialPath(data.getStringExtra("path"), 100);
        }
    }

    @Override
    public void onBackPressed() {
        contentFragment.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(ColorRes.statusBarLight, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Fragment createFragment() {
        if (initialPath == null) {
            contentFragment = new FileListFragment();
        } else {
            contentFragment = new FileListFragment(initialPath);
        }
        return contentFragment;
    }
}

/*
 * Hosts a FilePickerFragment and, when launched with a non-empty "path" extra, passes that path to
 * the fragment's scheduleNavigate. Back is handed to the fragment's closeActivity instead of the
 * default behaviour.
 */
package com.brilemex.filepick.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.res.ColorRes;

import file.picker.FilePickerFragment;

import util.DateUtils;

import base.SingleFragmentActivity;

public class MoveActivity extends SingleFragmentActivity {
    private FilePickerFragment moveFragment;

    @Override
    public void onBackPressed() {
        moveFragment.closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(ColorRes.statusBarLight, false);
        String targetPath = getIntent().getStringExtra("path");
        if (!DateUtils.StringUtils.isEmpty(targetPath)) {
            // moveFragment must already be set by createFragment when super.onCreate returns, or
            // this call throws a NullPointerException.
            moveFragment.scheduleNavigate(targetPath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Fragment createFragment() {
        this.moveFragment = new FilePickerFragment();
        return moveFragment;
    }
}

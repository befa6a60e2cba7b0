/*
 * Runs once at process start: it keeps this Application in a static field, initializes App, and,
 * only when the saved startup-task preference equals "1", warms the file cache on a background
 * executor.
 */
package com.brilemex.filepick;

import app.App;

import android.app.Application;
import android.os.AsyncTask;

import util.FileRepository;
import util.Prefs;

public class AppApplication extends Application {

    public static AppApplication instance;

    private static void runStartupTask() {
        FileRepository.warmUpCache();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        App.init(this);
        if ("1".equals(Prefs.of(this).getString(Prefs.KEY_STARTUP_TASK))) {
            AsyncTask.execute(AppApplication::runStartupTask);
        }
    }
}

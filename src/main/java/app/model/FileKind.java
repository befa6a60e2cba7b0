package app.model;

import app.App;
import app.res.StringRes;

/**
 * Display categories of files, each holding a label read from the app's string resources.
 */
public enum FileKind {
    /**
     * The labels are resolved when the enum class first loads, so App.instance must already be set
     * by then.
     */
    IMAGE(App.instance.getResources().getString(StringRes.imageLabel)),
    VIDEO(App.instance.getResources().getString(StringRes.videoLabel)),
    AUDIO(App.instance.getResources().getString(StringRes.audioLabel)),
    DOC( App.instance.getResources().getString(StringRes.docLabel)),
    ZIP(App.instance.getResources().getString(StringRes.zipLabel)),
    BIG_FILE(App.instance.getResources().getString(StringRes.bigFileLabel)),
    APK(App.instance.getResources().getString(StringRes.apkLabel)),
    FOLDER(App.instance.getResources().getString(StringRes.folderLabel));


    private String label;

    FileKind(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

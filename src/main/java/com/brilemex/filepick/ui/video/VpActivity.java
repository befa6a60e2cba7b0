/*
 * Plays one video named by the intent's videoPath extra with a ConditionVideoView and a
 * MediaController, starting at once and showing a toast when playback ends. The videoType extra
 * picks the source: 0 parses the path as a URI, and any other value, including the default 1 when
 * the extra is absent, treats it as a file path.
 */
package com.brilemex.filepick.ui.video;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;

import base.BaseActivity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;

import java.io.File;

/**
 * 视频播放
 */
public class VpActivity extends BaseActivity {
    private String videoPath;
    private ConditionVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdRes.videoPlayerLayout);
        videoView = findViewById(DrawableRes.videoView);
        setBarColor(ColorRes.statusBarLight, true);
        setBarColor(ColorRes.black, true);

        int videoType = getIntent().getIntExtra("videoType", 1);
        videoPath = getIntent().getStringExtra("videoPath");
        if (videoType == 0) {
            videoView.setVideoURI(Uri.parse(videoPath));
        } else {
            // A relative path is resolved to an absolute one before playback.
            videoView.setVideoPath(new File(videoPath).getAbsolutePath());
        }

        MediaController mediaController = new MediaController(this);
        mediaController.show();

        videoView.setMediaController(mediaController);
        videoView.setFocusable(true);
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(VpActivity.this, "播放完毕！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

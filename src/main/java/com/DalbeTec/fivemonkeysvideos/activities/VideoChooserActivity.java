/*
 * A menu screen with two buttons that open store pages through ACTION_VIEW URLs from string
 * resources, and three buttons that launch VideoActivity with a clip number. The number travels as
 * an int extra under KEY_VIDEO_ID, which VideoActivity reads to pick the clip.
 */
package com.DalbeTec.fivemonkeysvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.DalbeTec.fivemonkeysvideos.R;

public class VideoChooserActivity extends AppCompatActivity {

    /**
     * Shared with VideoActivity, which looks up the clip number under this same key.
     */
    public static final String KEY_VIDEO_ID = "video_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chooser);

        findViewById(R.id.btnRateUs).setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreAppURL))));
        });
        findViewById(R.id.btnMore).setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreAccountURL))));
        });
        findViewById(R.id.btnVideo1).setOnClickListener(view -> {
            startVideo(1);
        });
        findViewById(R.id.btnVideo2).setOnClickListener(view -> {
            startVideo(2);
        });
        findViewById(R.id.btnVideo3).setOnClickListener(view -> {
            startVideo(3);
        });
    }

    /**
     * Uses an explicit intent to VideoActivity. There, 1 and 2 map to the two video resources, and
     * 3 falls through to the else branch, which plays the song resource.
     */
    public void startVideo(int videoID) {
        Intent i = new Intent().setClass(this, VideoActivity.class);
        i.putExtra(KEY_VIDEO_ID, videoID);
        startActivity(i);
    }
}

/*
 * Sets the layout, then hands TaskRunner a wallpaper task built from the shared DrawableCache and
 * this window. Each button is wired to open its dialog.
 */
package com.lorretec;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tianwei.qx.yc.R;

/**
 * The launcher screen: the wallpaper behind two buttons, one for the API dialog, one for a new
 * Alist drive.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Needs DrawableCache.instance, which App.onCreate creates before any activity starts.
        TaskRunner.execute(new WallpaperDrawableTask(DrawableCache.instance, false, getWindow()));
        findViewById(R.id.btnApi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every click.
                new ApiDialog(MainActivity.this).show();
            }
        });
        findViewById(R.id.btnAlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown as a fragment through the support fragment manager, under the tag alist.
                new AlistDriveDialog(null).show(getSupportFragmentManager(), "alist");
            }
        });
    }
}

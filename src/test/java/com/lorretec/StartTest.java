/*
 * Launches MainActivity under Robolectric and checks the startup wallpaper and its "reset" cache
 * entry, then that the API button shows an ApiDialog and the Alist button shows the "alist" dialog
 * fragment with an empty name field.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.tianwei.qx.yc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsWallpaperAndOpensBothDialogs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor sleeps and idles the main looper up to 500 times at 10 ms, about five seconds,
        // until the bitmap background appears.
        TestUtil.waitFor(() -> activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertTrue(DrawableCache.instance.drawables.containsKey("reset"));

        activity.findViewById(R.id.btnApi).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ApiDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.btnAlist).performClick();
        // A committed fragment transaction runs only when the main looper is idled, so the tag
        // lookup needs this step first.
        shadowOf(Looper.getMainLooper()).idle();
        AlistDriveDialog alist = (AlistDriveDialog) activity.getSupportFragmentManager().findFragmentByTag("alist");
        assertTrue(alist.getDialog().isShowing());
        assertEquals(0, alist.nameInput.length());
    }
}

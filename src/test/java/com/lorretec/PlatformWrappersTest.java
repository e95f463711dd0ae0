/*
 * Calls thin helpers that wrap newer Android APIs and checks, through the real platform objects
 * they return or change, that each call took effect. The APIs covered are media metrics,
 * notification channels, job work items, receivers, locales, shortcuts, permission checks and
 * window insets. Everything runs in one test against the Robolectric application and an Activity
 * that is built but never started.
 */
package com.lorretec;

import static android.app.NotificationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.media.metrics.*;
import android.os.*;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformWrappersTest {
    @Test
    public void wrappersTakeEffect() {
        // setPlayerName returns the builder, so build can be chained, and the name it sets is
        // AndroidXMedia3.
        assertEquals("AndroidXMedia3", PlaybackErrorHelper.setPlayerName(new PlaybackMetrics.Builder()).build().getPlayerName());
        TrackChangeEvent.Builder tb = MediaMetricsHelper.newTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO);
        // Width and height are set through two different helper classes on the same builder.
        MediaMetricsHelper.setTrackWidth(tb, 1920);
        NetworkEventHelper.setTrackHeight(tb, 1080);
        TrackChangeEvent te = tb.build();
        assertEquals("1920x1080", te.getWidth() + "x" + te.getHeight());

        // ComponentApiHelper takes the importance from the caller, while NotificationJobHelper's
        // channel comes out with low importance.
        assertEquals(IMPORTANCE_HIGH, ComponentApiHelper.createChannel("a", "A", IMPORTANCE_HIGH).getImportance());
        assertEquals(IMPORTANCE_LOW, NotificationJobHelper.createChannel("b", "B").getImportance());
        Intent work = new Intent();
        // The work item keeps the very Intent passed in.
        assertSame(work, ComponentApiHelper.createWorkItem(work).getIntent());

        Application app = RuntimeEnvironment.getApplication();
        int[] got = {0};
        // Although registered as not exported, the receiver still gets a broadcast aimed at this
        // package. Idling runs onReceive once.
        ComponentApiHelper.registerNotExportedReceiver(app, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { got[0]++; }
        }, new IntentFilter("ping"));
        app.sendBroadcast(new Intent("ping").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got[0]);

        // Only the first tag of the list is returned.
        assertEquals("fr-FR", LocaleHelper.getFirstLocale(LocaleList.forLanguageTags("fr-FR,en")).toLanguageTag());
        ShortcutInfo.Builder sb = new ShortcutInfo.Builder(app, "s");
        ShortcutBuilderHelper.setShortcutRank(sb, 3);
        ShortcutBuilderHelper.setShortcutLongLabel(sb, "L");
        ShortcutInfo si = sb.build();
        assertEquals("3L", si.getRank() + "" + si.getLongLabel());

        Activity act = Robolectric.buildActivity(Activity.class).get();
        // While READ_MEDIA_AUDIO is not granted the check gives -1; once granted it gives 0.
        assertEquals(-1, ViewApiHelper.checkAudioPermission(act));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        assertEquals(0, ViewApiHelper.checkAudioPermission(act));

        int bars = WindowInsets.Type.statusBars();
        WindowInsets.Builder wb = new WindowInsets.Builder();
        // With visible set to true, the status bar type is visible in the built insets.
        MediaParserWindowHelper.setInsetsVisible(wb, bars, true);
        assertTrue(wb.build().isVisible(bars));

        WindowInsetsController wic = act.getWindow().getDecorView().getWindowInsetsController();
        // Setting and then clearing light system bars leaves no appearance flags set.
        MediaParserWindowHelper.setLightSystemBars(wic);
        MediaParserWindowHelper.clearLightSystemBars(wic);
        assertEquals(0, wic.getSystemBarsAppearance());
    }
}

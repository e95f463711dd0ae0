/*
 * Tests the static helpers of PermissionSettingsHelper under Robolectric. It covers choosing a
 * settings Intent for a permission list, deciding whether permissions are granted, forwarding
 * results to a callback, and running shell commands. It also covers small collection and argument
 * helpers, decoding GIF bytes, and AssetFileDescriptorFetcher. Before each call, the system state
 * the helper reads is set through Robolectric shadows: resolvable intents, app ops, notification,
 * power and VPN state, system properties and the SDK level. perms adds the android.permission.
 * prefix to short names.
 */
package com.lorretec;

import static com.lorretec.PermissionSettingsHelper.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.tianwei.qx.yc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * Prefixes for permission names and settings actions, plus the app details action that is the
     * fallback page.
     */
    private static final String P = "android.permission.", S = "android.settings.", D = "APPLICATION_DETAILS_SETTINGS";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri pkg = Uri.parse("package:" + app.getPackageName());

    private static ArrayList<String> perms(String... n) {
        ArrayList<String> l = new ArrayList<>();
        for (String s : n) l.add(P + s);
        return l;
    }

    /**
     * Calls getPermissionIntent twice, once for the action and once for the data URI, so the
     * helper must give the same answer both times.
     */
    private void check(String action, Uri data, ArrayList<String> perms) {
        assertEquals(S + action, getPermissionIntent(app, perms).getAction());
        assertEquals(data, getPermissionIntent(app, perms).getData());
    }

    /**
     * Registers the expected intent with the package manager first, so the helper sees it as
     * resolvable and may choose it.
     */
    private void registerAndCheck(String action, Uri data, ArrayList<String> perms) {
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(S + action, data), new ResolveInfo());
        check(action, data, perms);
    }

    @Test
    public void permissionIntentPicksPage() {
        // With no permissions, with unrelated permissions, or with storage permissions whose
        // special pages do not resolve, the result is the app details page for this package.
        check(D, pkg, perms());
        check(D, pkg, perms("CAMERA", "RECORD_AUDIO"));
        ArrayList<String> storage = perms("READ_EXTERNAL_STORAGE", "MANAGE_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE");
        check(D, pkg, storage);
        // Once the generic all-files page resolves it is chosen, with no data. Once the per-app
        // page with the package URI also resolves, that one wins over it.
        registerAndCheck("MANAGE_ALL_FILES_ACCESS_PERMISSION", null, storage);
        registerAndCheck("MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", pkg, storage);
        // WRITE_SETTINGS leads to the manage-write-settings page for this package once that page
        // resolves.
        registerAndCheck("action.MANAGE_WRITE_SETTINGS", pkg, perms("WRITE_SETTINGS"));
    }

    @Test
    public void grantCheckAndResults() {
        ArrayList<String> asked = perms("CAMERA", "RECORD_AUDIO"), denied = perms("RECORD_AUDIO");
        // An empty list counts as not granted.
        assertFalse(areAllPermissionsGranted(app, perms()));
        shadowOf(app).grantPermissions(P + "CAMERA");
        // With CAMERA granted but RECORD_AUDIO not, the list is still not granted; every entry
        // must be granted.
        assertFalse(areAllPermissionsGranted(app, asked));
        shadowOf(app).grantPermissions(P + "RECORD_AUDIO");
        assertTrue(areAllPermissionsGranted(app, asked));
        List<Object> got = new ArrayList<>();
        // The callback appends the permission list and the boolean it receives, so each call adds
        // two entries.
        PermissionCallback cb = (p, all) -> Collections.addAll(got, p, all);
        PermissionSettingsHelper h = new PermissionSettingsHelper();
        // Both methods pass the denied list and the flag on to the callback, in call order: denied
        // and true, then denied and false.
        h.notifyPermissionResult(null, asked, denied, true, cb);
        h.requestPermissionsWithCallback(null, asked, denied, false, cb);
        assertEquals(asList(denied, true, denied, false), got);
    }

    /**
     * Sets an app op mode for this app's uid and package in the shadow AppOpsManager.
     */
    private void setOp(String op, int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void specialPermissionsFollowTheirSettingsPages() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Every special permission starts denied. Notifications are disabled, and VPN prepare
        // returns an intent, meaning consent is still needed. Three app ops are set to errored
        // just below.
        shadowOf(nm).setNotificationsEnabled(false);
        ShadowVpnService.setPrepareResult(new Intent());
        String[] ops = {AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_PICTURE_IN_PICTURE};
        for (String op : ops) setOp(op, AppOpsManager.MODE_ERRORED);
        // Maps each special permission to the shadow change that grants it. A LinkedHashMap keeps
        // the checks in insertion order.
        Map<String, Runnable> pages = new LinkedHashMap<>();
        pages.put("SYSTEM_ALERT_WINDOW", () -> ShadowSettings.setCanDrawOverlays(true));
        pages.put("WRITE_SETTINGS", () -> setOp(ops[0], AppOpsManager.MODE_ALLOWED));
        pages.put("REQUEST_INSTALL_PACKAGES", () -> shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true));
        pages.put("SCHEDULE_EXACT_ALARM", () -> ShadowAlarmManager.setCanScheduleExactAlarms(true));
        pages.put("ACCESS_NOTIFICATION_POLICY", () -> shadowOf(nm).setNotificationPolicyAccessGranted(true));
        pages.put("NOTIFICATION_SERVICE", () -> shadowOf(nm).setNotificationsEnabled(true));
        pages.put("REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                () -> shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true));
        pages.put("PACKAGE_USAGE_STATS", () -> setOp(ops[1], AppOpsManager.MODE_ALLOWED));
        pages.put("PICTURE_IN_PICTURE", () -> setOp(ops[2], AppOpsManager.MODE_ALLOWED));
        // Listing a component of this package in the enabled_notification_listeners secure setting
        // is enough for this permission to count as granted.
        pages.put("BIND_NOTIFICATION_LISTENER_SERVICE",
                () -> Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.L"));
        // A null prepare result means the VPN needs no further consent.
        pages.put("BIND_VPN_SERVICE", () -> ShadowVpnService.setPrepareResult(null));
        // a runtime grant alone doesn't count
        shadowOf(app).grantPermissions(P + "SYSTEM_ALERT_WINDOW");
        // For each key in order the permission must read as denied, then as granted once its
        // switch is flipped.
        for (String p : pages.keySet()) {
            assertFalse(p, areAllPermissionsGranted(app, perms(p)));
            pages.get(p).run();
            assertTrue(p, areAllPermissionsGranted(app, perms(p)));
        }
    }

    @Test
    public void oldHonorOverlayReadsTheSecondVersionProperty() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared with later tests, so it is forced to 22 by reflection
        // and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ShadowBuild.setBrand("honor");
            // Both vendor version properties are set; the returned page depends on the second one.
            ShadowSystemProperties.override("ro.build.version.emui", "x");
            ShadowSystemProperties.override("msc.config.magic.version", "3.0");
            Intent monitor = new Intent().setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            Intent notification = new Intent().setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            // Both candidate activities are made resolvable, so the choice between them comes from
            // the helper's own order, not from availability.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(monitor, new ResolveInfo());
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(notification, new ResolveInfo());
            // EMUI 3.0 puts the notification manager page first
            assertEquals(notification.getComponent(), getPermissionSettingsIntent(app, P + "SYSTEM_ALERT_WINDOW").getComponent());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test(timeout = 20000)
    public void shellCommand() throws Exception {
        // The output is returned with its trailing newline.
        assertEquals("hi\n", execShellCommand("echo hi"));
        // output past the pipe buffer is read while the shell runs
        assertTrue(execShellCommand("seq 30000").endsWith("\n30000\n"));
        // so is error output, which nothing reads
        FutureTask<String> errors = new FutureTask<>(() -> execShellCommand("seq 30000 >&2; echo hi"));
        // Runs on another thread with a bounded get, so a blocked pipe fails the test instead of
        // hanging it.
        new Thread(errors).start();
        assertEquals("hi\n", errors.get(10, TimeUnit.SECONDS));
        // sh always starts; an interrupt makes waitFor throw
        Thread.currentThread().interrupt();
        assertNull(execShellCommand("sleep 2"));
    }

    @Test
    public void listAndTextHelpers() {
        assertEquals("200条", formatItemCount(4));
        assertEquals("30条", formatItemCount(5));
        List<String> none = new ArrayList<>(), ab = asList("a", "b");
        // getLastElement gives b both for a list and for an insertion-ordered set. Empty lists and
        // sets both throw NoSuchElementException.
        assertEquals("b", getLastElement(ab));
        assertEquals("b", getLastElement(new LinkedHashSet<>(ab)));
        assertThrows(NoSuchElementException.class, () -> getLastElement(none));
        assertThrows(NoSuchElementException.class, () -> getLastElement(new HashSet<>()));
        assertNull(getLastElementOrNull(none));
        assertEquals("b", getLastElementOrNull(ab));
        assertEquals("a", getSingleElement(asList("a")));
        assertThrows(NoSuchElementException.class, () -> getSingleElement(none));
        // With more than one element the message lists at most five of them and ends with ..., as
        // six elements show.
        assertEquals("expected one element but was: <1, 2, 3, 4, 5, ...>", assertThrows(IllegalArgumentException.class,
                () -> getSingleElement(asList(1, 2, 3, 4, 5, 6))).getMessage());
        assertEquals("[]", toListString(none));
        assertEquals("[a, b]", toListString(ab));
        List<Integer> items = new ArrayList<>(asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        // The predicate spares only 7. Of the matching values, 0, 1 and 5 survive under the bounds
        // 2 and 5, and the rest are removed, leaving 0, 1, 5, 7.
        removeMatchingOutsideRange(items, x -> (int) x != 7, 2, 5);
        assertEquals(asList(0, 1, 5, 7), items);
        checkArgument("m", true);
        assertThrows(IllegalArgumentException.class, () -> checkArgument("m", false));
        checkNotNull("x");
        assertThrows(NullPointerException.class, () -> checkNotNull(null));
        // The FrameLayout supplies the layout params, but the inflated view is not attached to it.
        View v = inflateView(new FrameLayout(app), R.layout.dialog_api_history);
        assertTrue(v.getLayoutParams() instanceof FrameLayout.LayoutParams);
        assertNull(v.getParent());
    }

    /**
     * Wraps the buffer in a DecodedDrawable, decodes it with default options and returns the byte
     * array the result holds.
     */
    private static byte[] decode(ByteBuffer b) {
        return (byte[]) new PermissionSettingsHelper().decodeBytes(() -> new DecodedDrawable(b), new ConversionOptions()).get();
    }

    @Test
    public void gifBytes() {
        byte[] data = {1, 2, 3, 4, 5, 6};
        assertArrayEquals(data, decode(ByteBuffer.wrap(data)));
        // A slice starting at index 2 yields only its own bytes, 3 to 6.
        assertArrayEquals(new byte[] {3, 4, 5, 6}, decode(((ByteBuffer) ByteBuffer.wrap(data).position(2)).slice()));
        // A read-only buffer at position 3 still yields all six bytes, and its position is left at
        // 3.
        ByteBuffer ro = (ByteBuffer) ByteBuffer.wrap(data).asReadOnlyBuffer().position(3);
        assertArrayEquals(data, decode(ro));
        assertEquals(3, ro.position());
    }

    // only openFile is used
    public static class FileProvider extends SearchRecentSuggestionsProvider {
        /**
         * Set before the provider is built; every open reads this temp file.
         */
        static File file;
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String m) throws FileNotFoundException {
            // The /none path returns null instead of a descriptor, which the fetcher turns into
            // FileNotFoundException.
            return uri.getPath().equals("/none") ? null : ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public boolean onCreate() { return true; }
    }

    @Test
    public void assetFileDescriptor() throws Exception {
        FileProvider.file = File.createTempFile("afd", null, app.getCacheDir());
        Robolectric.buildContentProvider(FileProvider.class).create("f");
        ContentResolver r = app.getContentResolver();
        AssetFileDescriptorFetcher f = new AssetFileDescriptorFetcher(r, Uri.parse("content://f/a"));
        AssetFileDescriptor afd = (AssetFileDescriptor) f.loadData();
        assertTrue(afd.getFileDescriptor().valid());
        // cleanup closes the descriptor, so it is no longer valid afterwards.
        f.cleanup();
        assertFalse(afd.getFileDescriptor().valid());
        assertThrows(FileNotFoundException.class,
                () -> new AssetFileDescriptorFetcher(r, Uri.parse("content://f/none")).loadData());
    }
}

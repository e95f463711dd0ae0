/*
 * Drives AlistDriveDialog and MaintenanceTask inside a Robolectric MainActivity backed by the
 * app's Room database, then reads the storageDrive, cache and vodRecord tables back with raw SQL.
 * Before each test the activity is set up and the test object registers itself on EventBus, so
 * onEvent records the type of every MessageEvent delivered. After each test it unregisters, closes
 * the database and nulls AppDatabase's private static instance field, so no closed database is
 * left there for the next test. Dialog work is posted to the main looper, so the tests idle it
 * before reading results.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.tvbox.osc.cache.RoomDataManger;
import com.github.tvbox.osc.cache.StorageDrive;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tianwei.qx.yc.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriveDatabaseTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Collects the type of each MessageEvent delivered while this test is registered; it is empty
     * until the dialog posts one.
     */
    public final List<Integer> events = new ArrayList<>();

    @EventSubscriber
    public void onEvent(MessageEvent event) {
        events.add(event.type);
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void closeDatabase() throws Exception {
        EventBus.getDefault().unregister(this);
        // The field is private, so reflection is needed to clear it once the database has been
        // closed.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase.getInstance().close();
        instance.set(null, null);
    }

    /**
     * Dumps every storageDrive row as id, name, type and config JSON separated by spaces, one row
     * per line. A whole table state can then be compared in one assertEquals, and an empty table
     * gives the empty string.
     */
    private static String drives() {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db().query("SELECT id, name, type, configJson FROM storageDrive")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getInt(0)).append(' ').append(cursor.getString(1)).append(' ')
                        .append(cursor.getString(2)).append(' ').append(cursor.getString(3)).append('\n');
            }
        }
        return rows.toString();
    }

    private static SupportSQLiteDatabase db() {
        return AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
    }

    /**
     * Shows the dialog for an existing drive under the tag drive. It then idles the main looper so
     * the fragment is attached before its views are read.
     */
    private void open(StorageDrive drive) {
        new AlistDriveDialog(drive).show(activity.getSupportFragmentManager(), "drive");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addDriveChecksInputThenStoresItAndCloses() {
        // The button opens the dialog under the tag alist. Idling lets the fragment transaction
        // commit, so findFragmentByTag can return it.
        activity.findViewById(R.id.btnAlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlistDriveDialog dialog = (AlistDriveDialog) activity.getSupportFragmentManager().findFragmentByTag("alist");
        // A URL with no name is rejected with the first toast. A name with an empty URL is then
        // rejected with the second, so name is checked before URL.
        dialog.urlInput.setText("http://h:5244");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        assertEquals("请赋予一个空间名称", ShadowToast.getTextOfLatestToast());
        dialog.nameInput.setText("home");
        dialog.urlInput.setText("");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        assertEquals("请务必填入Alist网页地址", ShadowToast.getTextOfLatestToast());
        // Neither rejected confirm wrote a row or posted an event.
        assertEquals("", drives());
        assertEquals(0, events.size());

        dialog.urlInput.setText("http://h:5244");
        // The path is given with leading and trailing slashes. The stored config shows it trimmed
        // to a/b, while the URL gains a trailing slash.
        dialog.initPathInput.setText("/a/b/");
        dialog.passwordInput.setText("pw");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        // Saving completes on the main looper, so the looper is idled before the table, the event
        // and the dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first insert into the empty table gets id 1, and the config is stored as compact
        // JSON with url, initPath and password in that order.
        assertEquals("1 home ALISTWEB {\"url\":\"http://h:5244/\",\"initPath\":\"a/b\",\"password\":\"pw\"}\n", drives());
        assertEquals(16, (int) events.get(0));
        // After a successful save the dialog has removed itself from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("alist"));
    }

    @Test
    public void editDriveShowsItAndWritesItBackUnderTheSameId() {
        JsonObject config = new JsonObject();
        config.addProperty("url", "http://h/");
        config.addProperty("initPath", "a");
        config.addProperty("password", "pw");
        // Inserts row 1 through the data manager, then builds a matching StorageDrive in memory to
        // hand to the dialog.
        RoomDataManger.insertDriveRecord("home", StorageDriveType.Type.ALISTWEB, config);
        StorageDrive drive = new StorageDrive();
        drive.id = 1;
        drive.name = "home";
        drive.type = StorageDriveType.Type.ALISTWEB;
        drive.configJson = config.toString();

        open(drive);
        // a rotation rebuilds the dialog, which still edits the same drive
        controller.recreate();
        activity = controller.get();
        // After recreate the fragment manager restores the dialog under the same tag, and its
        // inputs must be refilled from that drive.
        AlistDriveDialog dialog = (AlistDriveDialog) activity.getSupportFragmentManager().findFragmentByTag("drive");
        assertEquals("home", dialog.nameInput.getText().toString());
        assertEquals("http://h/", dialog.urlInput.getText().toString());
        assertEquals("a", dialog.initPathInput.getText().toString());
        assertEquals("pw", dialog.passwordInput.getText().toString());
        dialog.nameInput.setText("work");
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        // Only the name changed and the row kept id 1, so the save updated the record instead of
        // adding a second row. The config JSON is written back unchanged.
        assertEquals("1 work ALISTWEB " + config + "\n", drives());
    }

    @Test
    public void maintenanceEmptiesTablesOrDismissesTheHud() {
        // Seeds one row in each table with raw SQL so the task has something to delete.
        db().execSQL("INSERT INTO cache (`key`, data) VALUES (?, ?)", new Object[] {"k", new byte[] {1}});
        db().execSQL("INSERT INTO vodRecord (vodId, dataJson) VALUES (?, ?)", new Object[] {"v", "{}"});
        // With argument 1 the task empties both the cache and vodRecord tables, so the combined
        // count query must give 0.
        new MaintenanceTask(1).run();
        try (Cursor cursor = db().query("SELECT (SELECT COUNT(*) FROM cache) + (SELECT COUNT(*) FROM vodRecord)")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }

        // With argument 2 the task is checked only for its effect on the HUD held in
        // LoadingState.loading: a showing HUD must end up dismissed.
        KProgressHUD hud = new KProgressHUD(activity).show();
        LoadingState.loading.setValue(hud);
        new MaintenanceTask(2).run();
        assertFalse(hud.isShowing());
    }
}

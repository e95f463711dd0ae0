/*
 * Robolectric tests of the API address dialog that MainActivity's btnApi button opens. Each test
 * starts from a saved address and a two-entry history, then drives the dialog's views. It checks
 * the stored preferences and history, toasts, started intents and layout sizes. The storage test
 * runs both branches of StoragePermissionClickListener, and the last test calls QrCodeEncoder
 * directly.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.tianwei.qx.yc.R;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiDialogTest {
    /**
     * The three names the storage button checks. They are used to confirm the manifest requests
     * them and to grant them all at once.
     */
    private static final String[] STORAGE = {"android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private MainActivity activity;
    private ApiDialog dialog;

    @Before
    public void openDialog() {
        PrefsHelper.putString("api_url", "http://b/");
        HistoryStore.putStringList("api_history", Arrays.asList("http://b/", "http://a/"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnApi).performClick();
        dialog = (ApiDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void submitSavesTrimmedUrlFirstInHistoryAndCloses() {
        assertEquals("http://b/", dialog.inputEditText.getText().toString());
        dialog.inputEditText.setText("  http://a/ ");
        dialog.findViewById(R.id.inputSubmit).performClick();
        assertEquals("http://a/", PrefsHelper.getString("api_url", ""));
        assertEquals(Arrays.asList("http://a/", "http://b/"), HistoryStore.getStringList("api_history"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitEmptySavesNothingAndStaysOpen() {
        dialog.inputEditText.setText(" ");
        dialog.findViewById(R.id.inputSubmit).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("http://b/", PrefsHelper.getString("api_url", ""));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void historyPickerPutsChoiceIntoField() {
        dialog.findViewById(R.id.apiHistory).performClick();
        SelectionDialog picker = (SelectionDialog) ShadowDialog.getLatestDialog();
        assertEquals("历史配置列表", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        TvRecyclerView list = picker.findViewById(R.id.list);
        // Runs the queued main-thread work so the list has its adapter and laid-out rows before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ApiHistoryAdapter adapter = (ApiHistoryAdapter) list.getAdapter();
        assertEquals(Arrays.asList("http://b/", "http://a/"), adapter.items);
        assertEquals("http://b/", adapter.selectedItem);
        // Row 0 holds the current address, so it is selected and its background color differs from
        // row 1.
        assertTrue(list.getChildAt(0).isSelected());
        assertNotEquals(color(list.getChildAt(0)), color(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        assertEquals("http://a/", dialog.inputEditText.getText().toString());
        assertFalse(picker.isShowing());

        // With an empty history no picker is shown, so the latest dialog is still the earlier one.
        HistoryStore.putStringList("api_history", Arrays.<String>asList());
        dialog.findViewById(R.id.apiHistory).performClick();
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    /**
     * getCurrent picks the layer of a state-list background that matches the row's present state;
     * the cast expects a plain ColorDrawable.
     */
    private static int color(View row) {
        return ((ColorDrawable) row.getBackground().getCurrent()).getColor();
    }

    /**
     * Runs on a 1280 by 720 dp screen. The idle pass finishes layout, so each control has a height
     * above zero and picker rows span the list's full width.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void everyControlShowsWithoutTitleAndPickerRowsSpanIt() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        for (int id : new int[] {R.id.ivQRCode, R.id.tvAddress, R.id.input, R.id.inputSubmit, R.id.apiHistory, R.id.storagePermission}) {
            assertTrue(dialog.findViewById(id).getHeight() > 0);
        }
        dialog.findViewById(R.id.apiHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TvRecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertTrue(list.getWidth() > 400);
        assertEquals(list.getWidth(), list.getChildAt(1).getWidth());
    }

    @Test
    public void urlPostedToThePageReachesTheField() throws Exception {
        // getAddress(true) gives the URL of the page the dialog serves, and the shown address must
        // end with that port.
        String address = IpAddressProvider.getInstance().getAddress(true);
        assertTrue(((TextView) dialog.findViewById(R.id.tvAddress)).getText().toString()
                .endsWith(":" + IpAddressProvider.PORT + "/"));
        // A blocking form POST with a url field; close releases the response. Idling the main
        // looper then lets the posted value reach the input field.
        new OkHttpClient().newCall(new Request.Builder().url(address)
                .post(new FormBody.Builder().add("url", "http://pushed/").build()).build()).execute().close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://pushed/", dialog.inputEditText.getText().toString());
    }

    @Test
    public void storageButtonSaysGrantedOrOpensSettings() throws Exception {
        // Registers an external storage directory with the shadow environment before the button is
        // pressed.
        ShadowEnvironment.addExternalDir("sdcard");
        List<String> declared = Arrays.asList(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(STORAGE)));
        // With nothing granted, the click starts the app details settings activity and shows no
        // toast.
        dialog.findViewById(R.id.storagePermission).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // After all three permissions are granted, the same click shows the granted toast and
        // starts no activity.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        dialog.findViewById(R.id.storagePermission).performClick();
        assertEquals("已获得存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void qrCodeIsBlackOnWhiteWithTheGivenMargin() {
        // The bitmap keeps the requested 210 pixel size. Margin 0 puts a dark finder module in the
        // corner, and margin 2 leaves a white quiet zone there.
        Bitmap plain = QrCodeEncoder.createQrBitmap("hello", 210, 210, 0);
        assertEquals(210, plain.getWidth());
        assertEquals(Color.BLACK, plain.getPixel(0, 0));
        assertEquals(Color.WHITE, QrCodeEncoder.createQrBitmap("hello", 210, 210, 2).getPixel(0, 0));
    }
}

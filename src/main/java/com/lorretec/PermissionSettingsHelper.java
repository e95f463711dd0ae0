/*
 * Static helpers and two interface implementations, centred on building an Intent that opens the
 * right system settings page for one or more permissions. getPermissionIntent reduces a permission
 * list to a single permission, or gives up and returns the app details page, then hands off to
 * getPermissionSettingsIntent. That method maps the permission to a settings action, checks with
 * PermissionSupport.isIntentAvailable that something can handle it, and falls back to
 * SettingsIntents.getAppDetailsIntent when nothing can. Where several vendor pages might exist,
 * candidates are linked with IntentChain.append, with the app details page always last. The rest
 * are small collection, argument-check, shell and view utilities, a byte-copying
 * ResourceConverter, and PermissionInterceptor callbacks that pass results straight through.
 */
package com.lorretec;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no instance fields, so every instance behaves the same and all shared state lives in the
 * two static fields.
 */
public final class PermissionSettingsHelper implements ResourceConverter, PermissionInterceptor {
    /**
     * Indexed only by formatItemCount; an index outside 0..4 falls back to the first entry.
     */
    public static final Integer[] ITEM_COUNTS = {30, 50, 70, 100, 200};
    @NonNull
    public static final PermissionStateChecker permissionChecker = new PermissionStateChecker();

    /**
     * Passing the parent with attachToRoot false lets the inflater build layout params from the
     * parent without adding the view, so the caller must add it. The Kotlin Intrinsics check
     * throws if viewGroup is null.
     */
    public static final View inflateView(ViewGroup viewGroup, @LayoutRes int layoutResId) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        // The message text appears only if inflate returned null, and then only inside the thrown
        // exception.
        Intrinsics.checkNotNullExpressionValue(inflate, "from(this.context).infla\u2026layoutResId, this, false)");
        return inflate;
    }

    /**
     * Message comes first and the condition second; a false condition throws
     * IllegalArgumentException carrying the message.
     */
    public static void checkArgument(@NonNull String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Uses a fixed message; call checkNotNullWithMessage to give the caller's own text.
     */
    public static void checkNotNull(@Nullable Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(@Nullable Object obj, @NonNull String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The command is fed to a plain shell through its standard input, and standard output is
     * returned as text. Any exception, including interruption while waiting, yields null. The exit
     * status is never inspected, so a failing command still returns whatever it printed, possibly
     * "".
     */
    public static String execShellCommand(String command) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // No arguments are passed; the shell reads its script from stdin, so the command is
            // parsed exactly as typed at a prompt.
            process = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            // Error output is not read, so the shell discards it rather than fill its pipe.
            outputStream.write("exec 2>/dev/null\n".getBytes());
            outputStream.write(command.getBytes());
            // A newline byte ends the command line so the shell executes it.
            outputStream.write(10);
            outputStream.flush();
            // Closing stdin gives the shell end-of-input, so it exits after the command; without
            // this, waitFor would block forever.
            outputStream.close();
            // The output is read before waiting, so a full pipe cannot stall the shell.
            String output = readStreamToString(inputStream);
            process.waitFor();
            return output;
        } catch (Exception unused) {
            return null;
        } finally {
            // On the normal path the output stream is already closed; a failure on this second
            // close is only printed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process covers paths where an exception skipped waitFor and the shell
            // may still be running.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Example: index 2 gives "70" followed by the suffix; index 5 or -1 falls back to "30" plus
     * the suffix.
     */
    public static String formatItemCount(int index) {
        return (index >= 0 && index < 5 ? ITEM_COUNTS[index] : ITEM_COUNTS[0]) + "条";
    }

    /**
     * Lists go through TrackSelectionHelper.getFromEnd with offset 1 after an explicit empty
     * check. Other iterables are walked to the end, and an empty one throws NoSuchElementException
     * from the first next call.
     */
    public static Object getLastElement(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return TrackSelectionHelper.getFromEnd(list, 1);
        }
        Iterator it = iterable.iterator();
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    /**
     * Returns null for an empty list instead of throwing; a non-empty list is handled through
     * TrackSelectionHelper.getFromEnd with offset 1.
     */
    public static Object getLastElementOrNull(List list) {
        if (!(list instanceof Collection)) {
            Iterator it = list.iterator();
            Object obj = null;
            if (it.hasNext()) {
                obj = it.next();
                while (it.hasNext()) {
                    obj = it.next();
                }
            }
            return obj;
        } else if (list.isEmpty()) {
            return null;
        } else {
            if (list instanceof List) {
                return TrackSelectionHelper.getFromEnd(list, 1);
            }
            Iterator iterator = list.iterator();
            Object last = iterator.next();
            while (iterator.hasNext()) {
                last = iterator.next();
            }
            return last;
        }
    }

    /**
     * Returns the element when there is exactly one. An empty iterable throws
     * NoSuchElementException from next. With more, it throws IllegalArgumentException naming at
     * most five elements: for a..g the message ends "<a, b, c, d, e, ...>", and for a, b it ends
     * "<a, b>".
     */
    public static Object getSingleElement(Iterable iterable) {
        Iterator it = iterable.iterator();
        Object next = it.next();
        if (!it.hasNext()) {
            return next;
        }
        StringBuilder sb = new StringBuilder("expected one element but was: <");
        sb.append(next);
        for (int i = 0; i < 4 && it.hasNext(); i++) {
            sb.append(", ");
            sb.append(it.next());
        }
        if (it.hasNext()) {
            sb.append(", ...");
        }
        sb.append('>');
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * An empty list opens app details. Otherwise the first permission listed in
     * SpecialPermissions.PERMISSIONS decides the outcome by list size. Size 1 opens that
     * permission's page, size 2 is tried as a notification pair, size 3 as the storage trio, and
     * any other size opens app details. With no special entry, a single permission gets its own
     * page and several go to app details together.
     */
    public static Intent getPermissionIntent(@NonNull Context context, @Nullable ArrayList permissions) {
        if (permissions.isEmpty()) {
            return SettingsIntents.getAppDetailsIntent(context, null);
        }
        if (!permissions.isEmpty()) {
            Iterator it = permissions.iterator();
            while (it.hasNext()) {
                String permission = (String) it.next();
                if (PermissionSupport.containsPermission(SpecialPermissions.PERMISSIONS, permission)) {
                    int size = permissions.size();
                    if (size != 1) {
                        if (size != 2) {
                            if (size != 3) {
                                return SettingsIntents.getAppDetailsIntent(context, null);
                            }
                            // All three storage permissions on Android 11 or later collapse to the
                            // all-files-access page; any other trio opens app details.
                            if (!SdkVersion.isAndroid11() || !PermissionSupport.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !PermissionSupport.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") || !PermissionSupport.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                return SettingsIntents.getAppDetailsIntent(context, null);
                            }
                            permission = "android.permission.MANAGE_EXTERNAL_STORAGE";
                        } else if (SdkVersion.isAndroid13() || !PermissionSupport.containsPermission(permissions, "android.permission.NOTIFICATION_SERVICE") || !PermissionSupport.containsPermission(permissions, "android.permission.POST_NOTIFICATIONS")) {
                            return SettingsIntents.getAppDetailsIntent(context, null);
                        } else {
                            permission = "android.permission.NOTIFICATION_SERVICE";
                        }
                    } else {
                        // A lone special permission is opened on its own page.
                        permission = (String) permissions.get(0);
                    }
                    return getPermissionSettingsIntent(context, permission);
                }
            }
        }
        // Reached only when no entry is in SpecialPermissions.PERMISSIONS.
        if (permissions.size() == 1) {
            return getPermissionSettingsIntent(context, (String) permissions.get(0));
        }
        // The whole list goes to the app details builder so it can use the names.
        return SettingsIntents.getAppDetailsIntent(context, permissions);
    }

    /**
     * Each branch compares the permission with equalsPermission and builds the most specific page
     * available on the running SDK. It usually sets the package URI as data, checks that the
     * intent resolves, and otherwise drops to app details. The overlay branch can return early
     * from inside its vendor checks; every other path ends at the final return.
     */
    public static Intent getPermissionSettingsIntent(@NonNull Context context, @NonNull String permission) {
        Intent intent;
        if (PermissionSupport.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            intent = SettingsIntents.getNotificationSettingsIntent(context);
        } else if (PermissionSupport.equalsPermission(permission, "android.permission.SCHEDULE_EXACT_ALARM")) {
            if (!SdkVersion.isAndroid12()) {
                intent = SettingsIntents.getAppDetailsIntent(context, null);
            } else {
                // This per-app page exists only from Android 12, hence the SDK gate before
                // building it.
                intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(PermissionSupport.getPackageUri(context));
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            }
        } else if (PermissionSupport.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (!SdkVersion.isAndroid11()) {
                intent = SettingsIntents.getAppDetailsIntent(context, null);
            } else {
                // Three steps: the per-app all-files page, then the general list page without
                // data, then app details.
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(PermissionSupport.getPackageUri(context));
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                }
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            }
        } else if (PermissionSupport.equalsPermission(permission, "android.permission.REQUEST_INSTALL_PACKAGES")) {
            if (!SdkVersion.isAndroid8()) {
                intent = SettingsIntents.getAppDetailsIntent(context, null);
            } else {
                // Per-app install-sources page, available from Android 8.
                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(PermissionSupport.getPackageUri(context));
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            }
        } else if (PermissionSupport.equalsPermission(permission, "android.permission.PICTURE_IN_PICTURE")) {
            if (!SdkVersion.isAndroid8()) {
                intent = SettingsIntents.getAppDetailsIntent(context, null);
            } else {
                // Per-app picture-in-picture page, also gated on Android 8.
                intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS");
                intent.setData(PermissionSupport.getPackageUri(context));
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            }
        } else if (PermissionSupport.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
            // The vendor page is put in front only when the ROM reports one and it is enabled;
            // otherwise null goes in that slot and app details follows.
            if (RomInfo.hasVendorPermissionPage()) {
                intent = IntentChain.append(RomInfo.isVendorPermissionPageEnabled() ? SettingsIntents.getVendorPermissionIntent(context) : null, SettingsIntents.getAppDetailsIntent(context, null));
            } else {
                intent = SettingsIntents.getAppDetailsIntent(context, null);
            }
        } else {
            boolean isOverlayPermission = PermissionSupport.equalsPermission(permission, "android.permission.SYSTEM_ALERT_WINDOW");
            // Read once here because the notification policy branch also matches against it.
            String[] altVersionBrands = RomInfo.ALT_VERSION_BRANDS;
            if (isOverlayPermission) {
                if (SdkVersion.isAndroid6()) {
                    // On Android 11 or later an enabled vendor permission page is preferred over
                    // the standard overlay action.
                    if (SdkVersion.isAndroid11() && RomInfo.hasVendorPermissionPage() && RomInfo.isVendorPermissionPageEnabled()) {
                        intent = IntentChain.append(SettingsIntents.getVendorPermissionIntent(context), SettingsIntents.getAppDetailsIntent(context, null));
                    } else {
                        intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent.setData(PermissionSupport.getPackageUri(context));
                        if (!PermissionSupport.isIntentAvailable(context, intent)) {
                            intent = SettingsIntents.getAppDetailsIntent(context, null);
                        }
                    }
                } else {
                    // Below Android 6 there is no standard overlay page. When the ROM version
                    // property is present, two component intents and the launcher of the same
                    // system manager package are prepared as candidates.
                    if (!TextUtils.isEmpty(RomInfo.getSystemProperty("ro.build.version.emui"))) {
                        Intent monitorIntent = new Intent();
                        monitorIntent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                        Intent notificationIntent = new Intent();
                        notificationIntent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.huawei.systemmanager");
                        if (!PermissionSupport.isIntentAvailable(context, launchIntentForPackage)) {
                            launchIntentForPackage = null;
                        }
                        // Brand and manufacturer are lowercased and matched against each brand
                        // list in order; the first match decides which system property supplies
                        // romVersion.
                        String brand = Build.BRAND.toLowerCase();
                        String manufacturer = Build.MANUFACTURER.toLowerCase();
                        String romVersion;
                        if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.HUAWEI_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.build.version.emui");
                            // With an underscore, the second segment is kept: "ab_3.0_x" gives
                            // "3.0". Without one, a fixed prefix and any whitespace after it are
                            // stripped.
                            String[] split = romVersion.split("_");
                            if (split.length > 1) {
                                romVersion = split[1];
                            } else if (romVersion.contains("EmotionUI")) {
                                romVersion = romVersion.replaceFirst("EmotionUI\\s*", "");
                            }
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.VIVO_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.vivo.os.build.display.id");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.INCREMENTAL_VERSION_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.build.version.incremental");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.OPPO_BRANDS)) {
                            romVersion = "";
                            // The first non-empty property wins; if both are empty, romVersion
                            // stays "".
                            for (int i = 0; i < 2; i++) {
                                String property = RomInfo.OPPO_VERSION_PROPERTIES[i];
                                String value = RomInfo.getSystemProperty(property);
                                if (!TextUtils.isEmpty(value)) {
                                    romVersion = value;
                                    break;
                                }
                            }
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.LETV_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.letv.release.version");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.UI_VERSION_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.build.uiversion");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.MIFAVOR_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.build.MiFavor_version");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.ROM_VERSION_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.rom.version");
                        } else if (RomInfo.matchesBrand(brand, manufacturer, RomInfo.ROM_ID_BRANDS)) {
                            romVersion = RomInfo.getSystemProperty("ro.build.rom.id");
                        } else if (!RomInfo.matchesBrand(brand, manufacturer, altVersionBrands)) {
                            romVersion = RomInfo.getSystemProperty("");
                        } else {
                            romVersion = "";
                            for (int i = 0; i < 2; i++) {
                                String property = RomInfo.ALT_VERSION_PROPERTIES[i];
                                String value = RomInfo.getSystemProperty(property);
                                if (!TextUtils.isEmpty(value)) {
                                    romVersion = value;
                                    break;
                                }
                            }
                        }
                        // EMUI 3.0 prefers the notification manager page over the view monitor page
                        if ((romVersion != null ? romVersion : "").startsWith("3.0")) {
                            if (!PermissionSupport.isIntentAvailable(context, notificationIntent)) {
                                notificationIntent = null;
                            }
                            if (PermissionSupport.isIntentAvailable(context, monitorIntent)) {
                                notificationIntent = IntentChain.append(notificationIntent, monitorIntent);
                            }
                        } else {
                            // If the notification page is unavailable, only the monitor page, or
                            // null, remains as the candidate.
                            if (!PermissionSupport.isIntentAvailable(context, monitorIntent)) {
                                monitorIntent = null;
                            }
                            if (PermissionSupport.isIntentAvailable(context, notificationIntent)) {
                                notificationIntent = IntentChain.append(monitorIntent, notificationIntent);
                            } else {
                                notificationIntent = monitorIntent;
                            }
                        }
                        // Available pages come first, then the system manager launcher if it
                        // resolves, and app details always last.
                        intent = IntentChain.append(PermissionSupport.isIntentAvailable(context, launchIntentForPackage) ? IntentChain.append(notificationIntent, launchIntentForPackage) : notificationIntent, SettingsIntents.getAppDetailsIntent(context, null));
                    } else if (RomInfo.hasVendorPermissionPage()) {
                        // No ROM version property, but the ROM reports its own permission page.
                        intent = IntentChain.append(RomInfo.isVendorPermissionPageEnabled() ? SettingsIntents.getVendorPermissionIntent(context) : null, SettingsIntents.getAppDetailsIntent(context, null));
                    } else {
                        // Only a non-empty property from OPPO_VERSION_PROPERTIES enters this path;
                        // the first such property returns at once.
                        for (int i = 0; i < 2; i++) {
                            if (TextUtils.isEmpty(RomInfo.getSystemProperty(RomInfo.OPPO_VERSION_PROPERTIES[i]))) {
                                continue;
                            }
                            Intent permissionTopIntent = new Intent("com.oppo.safe.permission.PermissionTopActivity");
                            // Three launcher packages are tried in order and the first that
                            // resolves is kept; if none does, it is null.
                            Intent safeCenterIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
                            if (!PermissionSupport.isIntentAvailable(context, safeCenterIntent)) {
                                safeCenterIntent = context.getPackageManager().getLaunchIntentForPackage("com.color.safecenter");
                                if (!PermissionSupport.isIntentAvailable(context, safeCenterIntent)) {
                                    safeCenterIntent = context.getPackageManager().getLaunchIntentForPackage("com.oplus.safecenter");
                                    if (!PermissionSupport.isIntentAvailable(context, safeCenterIntent)) {
                                        safeCenterIntent = null;
                                    }
                                }
                            }
                            if (!PermissionSupport.isIntentAvailable(context, permissionTopIntent)) {
                                permissionTopIntent = null;
                            }
                            // Returns directly: permission page, then safe-center launcher if
                            // available, then app details.
                            return IntentChain.append(PermissionSupport.isIntentAvailable(context, safeCenterIntent) ? IntentChain.append(permissionTopIntent, safeCenterIntent) : permissionTopIntent, SettingsIntents.getAppDetailsIntent(context, null));
                        }
                        // With this display-id property set, the launcher of one security package
                        // is tried before app details.
                        if (!TextUtils.isEmpty(RomInfo.getSystemProperty("ro.vivo.os.build.display.id"))) {
                            Intent secureIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                            if (!PermissionSupport.isIntentAvailable(context, secureIntent)) {
                                secureIntent = null;
                            }
                            return IntentChain.append(!PermissionSupport.isIntentAvailable(context, secureIntent) ? null : secureIntent, SettingsIntents.getAppDetailsIntent(context, null));
                        }
                        // For APP_OPS_BRANDS the settings app's app-ops details activity is
                        // addressed by class name, and the package name is passed both in the
                        // fragment args bundle and as data.
                        if (RomInfo.matchesBrand(Build.BRAND.toLowerCase(), Build.MANUFACTURER.toLowerCase(), RomInfo.APP_OPS_BRANDS)) {
                            Intent appOpsIntent = new Intent();
                            appOpsIntent.setClassName("com.android.settings", "com.android.settings.Settings$AppOpsDetailsActivity");
                            Bundle bundle = new Bundle();
                            bundle.putString("package", context.getPackageName());
                            appOpsIntent.putExtra(":settings:show_fragment_args", bundle);
                            appOpsIntent.setData(PermissionSupport.getPackageUri(context));
                            return IntentChain.append(!PermissionSupport.isIntentAvailable(context, appOpsIntent) ? null : appOpsIntent, SettingsIntents.getAppDetailsIntent(context, null));
                        }
                        // No vendor path matched, so app details is used.
                        return SettingsIntents.getAppDetailsIntent(context, null);
                    }
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.WRITE_SETTINGS")) {
                if (!SdkVersion.isAndroid6()) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                } else {
                    // Per-app modify-system-settings page, from Android 6.
                    intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(PermissionSupport.getPackageUri(context));
                    if (!PermissionSupport.isIntentAvailable(context, intent)) {
                        intent = SettingsIntents.getAppDetailsIntent(context, null);
                    }
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
                if (!SdkVersion.isAndroid6()) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                } else {
                    // Android 10 and later get the per-app detail page. ROMs flagged by
                    // hasNoPolicyDetailPage, or matching altVersionBrands, get the list page
                    // without data.
                    if (SdkVersion.isAndroid10()) {
                        intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_DETAIL_SETTINGS");
                        intent.setData(PermissionSupport.getPackageUri(context));
                        if (RomInfo.hasNoPolicyDetailPage() || RomInfo.matchesBrand(Build.BRAND.toLowerCase(), Build.MANUFACTURER.toLowerCase(), altVersionBrands)) {
                            intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        }
                    } else {
                        intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    }
                    // One availability check covers whichever of the two actions was chosen.
                    if (!PermissionSupport.isIntentAvailable(context, intent)) {
                        intent = SettingsIntents.getAppDetailsIntent(context, null);
                    }
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                if (!SdkVersion.isAndroid6()) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                } else {
                    // The request dialog comes first, then the optimization list page, then app
                    // details.
                    intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(PermissionSupport.getPackageUri(context));
                    if (!PermissionSupport.isIntentAvailable(context, intent)) {
                        intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    }
                    if (!PermissionSupport.isIntentAvailable(context, intent)) {
                        intent = SettingsIntents.getAppDetailsIntent(context, null);
                    }
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
                // Data is attached only on Android 10 and later; earlier releases get the plain
                // list page.
                intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                if (SdkVersion.isAndroid10()) {
                    intent.setData(PermissionSupport.getPackageUri(context));
                }
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
                // This name is treated like POST_NOTIFICATIONS; getPermissionIntent maps the
                // notification pair to it.
                intent = SettingsIntents.getNotificationSettingsIntent(context);
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                if (SdkVersion.isAndroid11()) {
                    // On Android 11 or later, the manifest services protected by the listener
                    // permission are scanned to find a page for a single component.
                    ManifestInfo manifestInfo = PermissionSupport.getManifestInfo(context);
                    // Only a single declared listener service can be opened directly
                    ManifestInfo.ServiceEntry listenerService = null;
                    if (manifestInfo != null) {
                        Iterator it = manifestInfo.services.iterator();
                        while (it.hasNext()) {
                            ManifestInfo.ServiceEntry service = (ManifestInfo.ServiceEntry) it.next();
                            if (!TextUtils.equals(service.permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                continue;
                            }
                            // A second match clears the choice and stops the scan: two listeners
                            // lead to the general list page.
                            if (listenerService != null) {
                                listenerService = null;
                                break;
                            }
                            listenerService = service;
                        }
                    }
                    if (listenerService != null) {
                        intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
                        // The extra holds the component flattened to a string, built from this
                        // context's package and the declared service name.
                        intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", new ComponentName(context, listenerService.name).flattenToString());
                        if (!PermissionSupport.isIntentAvailable(context, intent)) {
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                } else {
                    intent = null;
                }
                // Both null paths converge here on the general listener list page before the final
                // availability check.
                if (intent == null) {
                    intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                }
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            } else if (PermissionSupport.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
                // The standard VpnService.prepare returns null when the app already has VPN
                // consent, and a consent-dialog intent otherwise; whatever fails the availability
                // check is replaced by app details.
                intent = VpnService.prepare(context);
                if (!PermissionSupport.isIntentAvailable(context, intent)) {
                    intent = SettingsIntents.getAppDetailsIntent(context, null);
                }
            } else {
                // Any unlisted permission opens app details, with the name passed as a singleton
                // list.
                intent = SettingsIntents.getAppDetailsIntent(context, Collections.singletonList(permission));
            }
        }
        return intent;
    }

    /**
     * Reads in 512-byte chunks, each decoded with the default charset. Reading stops after any
     * read that returns fewer than 512 bytes, including -1 at end of stream. An exception is
     * printed and the text gathered so far is returned.
     */
    public static String readStreamToString(BufferedInputStream bufferedInputStream) {
        byte[] buffer = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            int read;
            do {
                read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    sb.append(new String(buffer, 0, read));
                }
            } while (read >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * An empty list returns false, not true. Otherwise each permission is checked with the shared
     * permissionChecker, stopping at the first one not granted.
     */
    public static boolean areAllPermissionsGranted(@NonNull Context context, @NonNull ArrayList permissions) {
        if (permissions.isEmpty()) {
            return false;
        }
        Iterator it = permissions.iterator();
        while (it.hasNext()) {
            if (!permissionChecker.isGranted(context, (String) it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Elements are joined with ", " inside brackets: 1, 2 gives "[1, 2]", and an empty iterable
     * gives "[]".
     */
    public static String toListString(Iterable iterable) {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterable.iterator();
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(it.next());
            first = false;
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Two phases. Indices above end are scanned from the back, and predicate matches are removed;
     * going backwards keeps the next lower index valid. Then every index from end-1 down to start
     * is removed without testing, while index end itself stays untested. Example: size 6, start 1,
     * end 3 tests 5 and 4, then removes 2 and 1. The first phase runs first so the removals above
     * end do not shift the range below it.
     */
    public static void removeMatchingOutsideRange(List list, ItemPredicate predicate, int start, int end) {
        for (int index = list.size() - 1; index > end; index--) {
            if (predicate.apply(list.get(index))) {
                list.remove(index);
            }
        }
        for (int i = end - 1; i >= start; i--) {
            list.remove(i);
        }
    }

    @Override
    @Nullable
    public ResourceHandle decodeBytes(@NonNull ResourceHandle resource, @NonNull ConversionOptions options) {
        // A read-only view has its own position and limit, so reading it never moves the decoder's
        // buffer.
        ByteBuffer buffer = ((DecodedDrawable) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        // The backing array is reused only if the view is writable, array-backed and starts at
        // offset 0 with a limit equal to the array length. The view from asReadOnlyBuffer is
        // read-only, so slice is null and the copy below runs.
        ByteBufferHelper.ArraySlice slice = (buffer.isReadOnly() || !buffer.hasArray()) ? null : new ByteBufferHelper.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        byte[] bytes = (slice == null || slice.offset != 0 || slice.limit != slice.data.length) ? null : buffer.array();
        if (bytes == null) {
            // A fresh view is used so resetting its position to 0 leaves buffer untouched. The
            // copy spans index 0 to limit, whatever the prior position was.
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            byte[] copy = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(copy);
            bytes = copy;
        }
        return new ByteArrayResource(bytes);
    }

    @Override
    public void notifyPermissionResult(Activity activity, ArrayList allPermissions, ArrayList resultPermissions, boolean all, PermissionCallback callback) {
        if (callback != null) {
            callback.onResult(resultPermissions, all);
        }
    }

    @Override
    public void requestPermissionsWithCallback(Activity activity, ArrayList allPermissions, ArrayList resultPermissions, boolean all, PermissionCallback callback) {
        PermissionResults.deliver(resultPermissions, all, callback);
    }
}

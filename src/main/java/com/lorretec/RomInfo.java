package com.lorretec;

import android.text.TextUtils;

/**
 * Brands and system properties that tell the vendor ROM apart.
 */
public final class RomInfo {
    /**
     * Matched by matchesBrand as lower-case substrings of brand or manufacturer.
     */
    public static final String[] HUAWEI_BRANDS = {"huawei"};
    public static final String[] VIVO_BRANDS = {"vivo"};
    public static final String[] INCREMENTAL_VERSION_BRANDS = {"xiaomi", "redmi"};
    public static final String[] OPPO_BRANDS = {"oppo", "realme"};
    public static final String[] LETV_BRANDS = {"leeco", "letv"};
    public static final String[] UI_VERSION_BRANDS = {"360", "qiku"};
    public static final String[] MIFAVOR_BRANDS = {"zte"};
    public static final String[] ROM_VERSION_BRANDS = {"oneplus"};
    public static final String[] ROM_ID_BRANDS = {"nubia"};
    public static final String[] ALT_VERSION_BRANDS = {"honor"};
    public static final String[] APP_OPS_BRANDS = {"meizu"};
    public static final String[] OPPO_VERSION_PROPERTIES = {"ro.build.version.opporom", "ro.build.version.oplusrom"};
    public static final String[] ALT_VERSION_PROPERTIES = {"ro.build.version.magic", "msc.config.magic.version"};

    /**
     * contains is case-sensitive, so brand and manufacturer must be lower-case like the lists, and
     * non-null. For example, manufacturer "xiaomi" matches INCREMENTAL_VERSION_BRANDS.
     */
    public static boolean matchesBrand(String brand, String manufacturer, String[] brands) {
        for (String name : brands) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The system property, or "" when it is unset or can't be read.
     */
    public static String getSystemProperty(String name) {
        try {
            // SystemProperties is hidden API, so it is reached by reflection. The "" passed is the
            // default for an unset key.
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, name, "");
            // The cast assumes get returns a String; a null result becomes "".
            return value != null ? (String) value : "";
        } catch (Exception e) {
            // Any reflection failure reads the same as an unset property.
            return "";
        }
    }

    /**
     * MIUI has a permission editor of its own for each app.
     */
    public static boolean hasVendorPermissionPage() {
        // An empty or unset version name means the ROM is not MIUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * The editor works unless the user turned MIUI's optimisation off.
     */
    public static boolean isVendorPermissionPageEnabled() {
        // Only the exact string "false" turns it off; unset or unreadable counts as enabled.
        return !"false".equals(getSystemProperty("persist.sys.miui_optimization"));
    }

    /**
     * HarmonyOS lists notification policy access without a page for each app.
     */
    public static boolean hasNoPolicyDetailPage() {
        // Any non-empty platform version is taken as HarmonyOS.
        return !TextUtils.isEmpty(getSystemProperty("hw_sc.build.platform.version"));
    }
}

/*
 * Runnable chosen by an int type. 0 relaunches the app. 1 deletes all rows through the cache DAO
 * and the VodRecord DAO. Any other value dismisses the current loading HUD.
 */
package com.lorretec;

import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceTask implements Runnable {

    public final int taskType;

    public MaintenanceTask(int type) {
        this.taskType = type;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                com.blankj.utilcode.util.AppUtils.relaunchApp(true);
                break;
            case 1:
                AppDatabase.getInstance().getCacheDao().deleteAll();
                AppDatabase.getInstance().getVodRecordDao().deleteAllVodRecord();
                break;
            default:
                // Reads the HUD held by LoadingState.loading when the task runs, not when it was
                // built.
                KProgressHUD value = LoadingState.loading.getValue();
                // Fails fast if the loading state holds no value, before dismiss is called.
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                value.dismiss();
                break;
        }
    }
}

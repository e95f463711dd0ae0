package com.lorretec;

import androidx.lifecycle.MutableLiveData;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Use setValue only on the main thread; other threads must use postValue.
 */
public final class LoadingState {
    /**
     * The progress HUD that is showing.
     */
    public static final MutableLiveData<KProgressHUD> loading = new MutableLiveData<>();
}

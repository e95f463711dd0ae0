/*
 * Shows a dialog for entering an API URL, prefilled from the saved "api_url" preference, and it
 * cannot be dismissed by touching outside it. Its submit, history and storage-permission buttons
 * each get a listener that holds this dialog, so they can reach its input field. The device
 * address is shown both as text and as a QR code. Between onStart and onStop the dialog is
 * registered on the EventBus, and a type-8 event replaces the input text with the URL string it
 * carries.
 */
package com.lorretec;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tianwei.qx.yc.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * API configuration dialog
 */
public final class ApiDialog extends TvDialog {

    /**
     * Listener interface for API dialog callbacks
     */
    public interface OnDialogListener {}

    public ApiDialog(@NonNull Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_api);
        setCanceledOnTouchOutside(false);

        ImageView qrCodeImageView = findViewById(R.id.ivQRCode);
        TextView addressTextView = findViewById(R.id.tvAddress);
        inputEditText = findViewById(R.id.input);
        inputEditText.setText(PrefsHelper.getString("api_url", ""));

        findViewById(R.id.inputSubmit).setOnClickListener(new InputSubmitClickListener(this));
        findViewById(R.id.apiHistory).setOnClickListener(new ApiHistoryClickListener(this));
        findViewById(R.id.storagePermission).setOnClickListener(new StoragePermissionClickListener(this));

        final String ipAddress = IpAddressProvider.getInstance().getAddress(false);
        addressTextView.setText("手机/电脑扫描上方二维码或者直接浏览器访问地址\n" + ipAddress);
        // Both sides are 300 converted from mm to pixels by AutoSize, so the QR bitmap is square
        // and scales with the screen.
        qrCodeImageView.setImageBitmap(QrCodeEncoder.createQrBitmap(ipAddress,
                AutoSizeUtils.mm2px(getContext(), 300.0f),
                AutoSizeUtils.mm2px(getContext(), 300.0f), 0));
    }

    public OnDialogListener listener = null;

    /**
     * Refresh event handler
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        // Other event types are ignored, and for type 8 the payload is cast to a String URL.
        if (event.type == 8) {
            String url = (String) event.obj;
            inputEditText.setText(url);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs each start with one stop, so events
        // reach the dialog only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void setOnListener(OnDialogListener onDialogListener) {
        listener = onDialogListener;
    }

    /**
     * The field is public so that ApiHistoryClickListener can write a chosen history entry into
     * it.
     */
    public final EditText inputEditText;
}

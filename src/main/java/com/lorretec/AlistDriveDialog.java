/*
 * Dialog form for creating or editing an Alist web storage drive. It fills name, URL, initial path
 * and password from an existing drive's JSON config. On confirm it checks that name and URL are
 * present, then normalizes the URL and the path. It then either updates the edited drive through
 * the storage-drive DAO or inserts a new ALISTWEB record. After either save it posts a
 * MessageEvent on the EventBus and dismisses itself, while cancel only dismisses. onCreate must
 * run before onViewCreated so that a drive kept in the arguments is restored before the form reads
 * it.
 */
package com.lorretec;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.tvbox.osc.cache.RoomDataManger;
import com.github.tvbox.osc.cache.StorageDrive;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tianwei.qx.yc.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class AlistDriveDialog extends DialogFragment {
    /**
     * Null means confirm creates a new drive; non-null means confirm overwrites this drive's name
     * and config.
     */
    public StorageDrive drive = null;
    public EditText initPathInput;
    public EditText nameInput;
    public EditText passwordInput;
    public EditText urlInput;

    public AlistDriveDialog() {
    }

    /**
     * Passing null acts like the no-argument constructor: no drive and no arguments are set.
     */
    public AlistDriveDialog(StorageDrive storageDrive) {
        if (storageDrive != null) {
            this.drive = storageDrive;
            // Also kept in the arguments, so the dialog rebuilt after a rotation edits this drive.
            Bundle arguments = new Bundle();
            arguments.putString("drive", new Gson().toJson(storageDrive));
            setArguments(arguments);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // This runs only when the constructor left no drive, and it reads back the JSON the
        // constructor stored. With no arguments at all the drive stays null, and the form opens as
        // a new entry.
        if (this.drive == null && getArguments() != null) {
            this.drive = new Gson().fromJson(getArguments().getString("drive"), StorageDrive.class);
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_alistdrive, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Only the width is changed: 600 AutoSize mm units converted to pixels for this context.
        attributes.width = AutoSizeUtils.mm2px(getContext(), 600.0f);
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.nameInput = view.findViewById(R.id.etName);
        this.urlInput = view.findViewById(R.id.etUrl);
        this.initPathInput = view.findViewById(R.id.etInitPath);
        this.passwordInput = view.findViewById(R.id.etPassword);
        if (this.drive != null) {
            this.nameInput.setText(this.drive.name);
            try {
                // configJson must parse as a JSON object whose values are strings. Any failure is
                // swallowed, so fields filled before the failure keep their text and the rest stay
                // empty.
                JsonObject asJsonObject = JsonParser.parseString(this.drive.configJson).getAsJsonObject();
                if (asJsonObject.has("url")) {
                    this.urlInput.setText(asJsonObject.get("url").getAsString());
                }
                if (asJsonObject.has("initPath")) {
                    this.initPathInput.setText(asJsonObject.get("initPath").getAsString());
                }
                if (asJsonObject.has("password")) {
                    this.passwordInput.setText(asJsonObject.get("password").getAsString());
                }
            } catch (Exception unused) {
            }
        }
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String trimmedInitPath;
                String name = AlistDriveDialog.this.nameInput.getText().toString();
                String url = AlistDriveDialog.this.urlInput.getText().toString();
                String initPath = AlistDriveDialog.this.initPathInput.getText().toString();
                String password = AlistDriveDialog.this.passwordInput.getText().toString();
                // The name is checked before the URL. On either failure a toast is shown, nothing
                // is saved and the dialog stays open.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(AlistDriveDialog.this.getContext(), "请赋予一个空间名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(url)) {
                    Toast.makeText(AlistDriveDialog.this.getContext(), "请务必填入Alist网页地址", Toast.LENGTH_SHORT).show();
                } else {
                    if (!url.endsWith("/")) {
                        url = url + "/";
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("url", url);
                    // One leading and one trailing slash are stripped. For example, "/movies/"
                    // becomes "movies", and "/" becomes "" because the empty result skips the
                    // trailing check. "//a//" becomes "/a/".
                    if (initPath.length() > 0 && initPath.startsWith("/")) {
                        initPath = initPath.substring(1);
                    }
                    if (initPath.length() <= 0 || !initPath.endsWith("/")) {
                        trimmedInitPath = initPath;
                    } else {
                        trimmedInitPath = initPath.substring(0, initPath.length() - 1);
                    }
                    jsonObject.addProperty("initPath", trimmedInitPath);
                    // The password is stored as typed, and an empty value is allowed.
                    jsonObject.addProperty("password", password);
                    if (AlistDriveDialog.this.drive != null) {
                        AlistDriveDialog.this.drive.name = name;
                        AlistDriveDialog.this.drive.configJson = jsonObject.toString();
                        // The edited drive object itself, now holding the new name and config, is
                        // passed to the DAO's insert.
                        AppDatabase.getInstance().getStorageDriveDao().insert(AlistDriveDialog.this.drive);
                    } else {
                        // A new drive is created through RoomDataManger with the ALISTWEB type and
                        // the config object.
                        RoomDataManger.insertDriveRecord(name, StorageDriveType.Type.ALISTWEB, jsonObject);
                    }
                    // The event is posted on both the update and the insert path, before the
                    // dialog dismisses itself.
                    EventBus.getDefault().post(new MessageEvent(16));
                    AlistDriveDialog.this.dismiss();
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlistDriveDialog.this.dismiss();
            }
        });
    }
}

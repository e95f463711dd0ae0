package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asks the drive for a file's play URL and hands it to the listener of the request.
 */
public final class DriveUrlHandler implements DriveClient.DriveUrlListener {
    public final DriveClient driveClient;
    public DriveClient.DriveUrlListener listener;

    public DriveUrlHandler(DriveClient driveClient) {
        this.driveClient = driveClient;
    }

    public void requestUrl(DriveFolderFile file, DriveClient.DriveUrlListener listener) {
        // A retry passes this handler itself; the listener of the first request is kept.
        if (listener != this) {
            this.listener = listener;
        }
        JsonObject body = new JsonObject();
        // Example: initPath "movies" and path "a/b.mp4" give "/movies/a/b.mp4".
        body.addProperty("path", "/" + driveClient.initPath + "/" + file.path);
        body.addProperty("password", driveClient.password);
        Request request = new Request.Builder()
                .url(driveClient.url + "api/public/path")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        // Asynchronous: the answer arrives later on OkHttp's thread, not before this returns.
        HttpClients.client.newCall(request).enqueue(new DriveUrlCallback(driveClient, this, file));
    }

    @Override
    public void onSuccess(String url) {
        // Reaches the listener of the latest outside request; a new request made before the answer
        // replaces it.
        listener.onSuccess(url);
    }
}

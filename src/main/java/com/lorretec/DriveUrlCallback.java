/*
 * HTTP callback that turns a drive listing response into a single file URL. convertResponse reads
 * the body as a string. Both success hooks pass that string to parseListUrlText. That method hands
 * the first file's url to the listener when code is 200 and files is non-empty. Any parse or
 * lookup failure asks the client's URL handler to request the URL again for the same file and
 * listener.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Response;

public final class DriveUrlCallback extends AbstractCallback {

    public final DriveClient driveClient;
    public final DriveFolderFile file;
    public final DriveClient.DriveUrlListener listener;

    public DriveUrlCallback(DriveClient driveClient, DriveUrlHandler urlHandler, DriveFolderFile file) {
        super(0);
        this.driveClient = driveClient;
        this.listener = urlHandler;
        this.file = file;
    }

    @Override
    public final Object convertResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public final void onSuccess(HttpResponse<String> response) {
        final String bodyText = response.body;
        parseListUrlText(bodyText);
    }

    @Override
    public final void onSuccessResponse(HttpResponse<String> response) {
        final String bodyText = response.body;
        parseListUrlText(bodyText);
    }

    // Hands the first file's URL to the listener; on unparsable JSON the URL is requested again
    private void parseListUrlText(final String text) {
        DriveClient.DriveUrlListener listener = this.listener;
        try {
            JsonObject rootObj = JsonParser.parseString(text).getAsJsonObject();
            // A code other than 200, an empty files array or a null listener ends quietly, with no
            // callback and no retry.
            if (rootObj.get("code").getAsInt() == 200) {
                JsonArray files = rootObj.get("data").getAsJsonObject().get("files").getAsJsonArray();
                if (files.size() > 0 && listener != null) {
                    String fileUrl = files.get(0).getAsJsonObject().get("url").getAsString();
                    listener.onSuccess(fileUrl);
                }
            }
        } catch (Exception exception) {
            // Also reached when a key is missing, because Gson's get returns null and the
            // following call throws.
            driveClient.urlHandler.requestUrl(file, listener);
        }
    }


}

/*
 * Sends a local video to the same upload endpoint used for images: the file is Base64 encoded,
 * wrapped as a one-element JSON list and posted through ApiClient. Each call ends in exactly one
 * outcome, onSuccess with the URL or onFailure with one of three codes, and progress is reported
 * only at the start and on success.
 */
package media.video.kit.upload;

import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a video file to the app's file upload service (Base64 body, like images) and returns
 * its URL.
 */
public class VideoUploadManager {

    /**
     * Failure codes: file unreadable, server refused, request did not complete.
     */
    public static final String CODE_FILE = "FILE";
    public static final String CODE_SERVER = "SERVER";
    public static final String CODE_NETWORK = "NETWORK";

    private static final VideoUploadManager INSTANCE = new VideoUploadManager();

    public static VideoUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(String objectName, String path, UploadCallback callback) {
        File file = path == null ? null : new File(path);
        String base64 = file == null ? null : Base64ImageUtils.encode(file);
        // A null path or unreadable file fails at once, synchronously, before any request is made.
        if (base64 == null) {
            callback.onFailure(CODE_FILE, "cannot read " + path);
            return;
        }
        final long total = file.length();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = base64;
        request.objectName = objectName;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(Collections.singletonList(request)));
        callback.onProgress(0, total);
        ApiClient.getService().uploadImage(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                // Retrofit gives a null body for non-success HTTP responses, so those also end as
                // CODE_SERVER with their status code.
                if (entity == null || !entity.isSuccess() || entity.getData() == null) {
                    callback.onFailure(CODE_SERVER, "upload refused (HTTP " + response.code() + ")");
                    return;
                }
                callback.onProgress(total, total);
                // The response data is turned into a string and passed on as the stored video's
                // URL.
                callback.onSuccess(String.valueOf(entity.getData()));
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // The throwable's message is passed on as is and may be null.
                callback.onFailure(CODE_NETWORK, t.getMessage());
            }
        });
    }
}

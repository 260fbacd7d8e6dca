package media.video.kit.upload;

/**
 * Outcome of VideoUploadManager.upload.
 */
public interface UploadCallback {
    void onFailure(String code, String message);

    void onProgress(long progress, long total);

    /** URL of the stored video. */
    void onSuccess(String url);
}

package media.video.kit.compress;

/**
 * Progress of VideoCompressor.compress, on the main thread.
 */
public interface CompressCallback {
    void onStart();

    /** Path of the compressed video; empty when the original is to be used. */
    void onComplete(String videoFile);
}

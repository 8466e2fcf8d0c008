/*
 * Carries one upload progress value and, when run, hands it to the controller's adapter through
 * upDateStatusUploadProgress; both fields are fixed at construction.
 */
package app.media.selector;

public final class UploadProgressRunnable implements Runnable {
    public final UploadController uploader;
    public final double progress;

    @Override
    public final void run() {
        this.uploader.adapter.upDateStatusUploadProgress(this.progress);
    }

    public UploadProgressRunnable(UploadController uploadController, double progress) {
        this.uploader = uploadController;
        this.progress = progress;
    }
}

/*
 * Uploads files through ChatBotApi and reports progress to a FileUploaderCallback. startUpload
 * resets the shared state and then takes one of two paths: it sends the files one by one
 * (uploadFileAt, onChunkResponse, uploadNextFile) and collects a result string per file, or it
 * sends all of them in one multipart request. The progress is simulated. As PRRequestBody streams
 * each file, it queues ProgressUpdater runnables on a main-thread Handler. After the last
 * sequential file, scheduleProgressUpdates cancels those runnables and ramps the progress onward
 * from the last per-file percentage. All counters are fields on this instance, so a second
 * startUpload during a run overwrites the state the first run is using.
 */
package com.valvarex.hunted.helpers.file_uploader;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.valvarex.hunted.chatbot.managers.ChatBotApi;
import com.valvarex.hunted.networking.ApiService;
import com.valvarex.hunted.networking.ResponseWrapper;
import com.valvarex.hunted.networking.RetrofitSingleton;
import com.valvarex.hunted.util.AndroidHelper;
import com.valvarex.hunted.util.FileUploadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileUploader {
    public FileUploaderCallback callback;
    /**
     * Delay in ms for the next queued ProgressUpdater. It grows across every chunk of every file
     * and is reset only by startUpload, so the updates run in the order they were queued.
     */
    private int progressDelay;
    /**
     * The last per-file percentage a ProgressUpdater reported; scheduleProgressUpdates starts its
     * ramp from this value.
     */
    private int startIndex;
    private File[] files;
    /**
     * Is -1 before the first sequential file starts, and otherwise the index of the file being
     * sent.
     */
    public int currentIndex = -1;
    private long totalBytes = 0;
    private long uploadedBytes = 0;
    private LifecycleOwner lifecycleOwner;
    private String partName = "";
    private String requestTag = "";
    /**
     * Posts to the main looper, so each onProgress call from the updaters and the ramp runs on the
     * main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private String[] results;
    /**
     * Every ProgressUpdater that has been queued, kept so that scheduleProgressUpdates can remove
     * the ones that have not yet run.
     */
    private List pendingUpdaters = new ArrayList();
    public static String uploadCvSource = "FileUploadThroughUploadCv";
    public static String capturePhotoSource = "FileUploadThroughCapturingPhoto";

    private ApiService apiService = RetrofitSingleton.getInstance().getApiService();


    /**
     * Queries each Uri for the MediaStore DATA column and keeps the first row's value. A Uri with
     * no cursor or no row is skipped, so the returned list can be shorter than the input and its
     * positions need not line up with it.
     */
    public static ArrayList resolvePaths(ArrayList<Uri> uri) {
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < uri.size(); i++) {
            File file = new File(uri.get(i).getPath());
            String[] filePath = file.getPath().split(":");
            String image_id = filePath[filePath.length - 1];
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = AndroidHelper.getAppContext().getContentResolver().query(uri.get(i), projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String imagePath = cursor.getString(columnIndex);
                    filePaths.add(imagePath);
                }
                cursor.close();
            }
        }
        return filePaths;
    }

    private void onUploadResponse(ResponseWrapper responseWrapper) {
        if (responseWrapper instanceof ResponseWrapper.Success) {
            JsonElement response = (JsonElement) ((ResponseWrapper.Success) responseWrapper).getData();
            callback.onSuccess(response);
        } else {
            callback.onStart();
        }
    }

    /**
     * A failed file's result is stored as an empty string, and the upload still moves on, so one
     * failure does not stop the remaining files. The result is stored before uploadNextFile runs,
     * so it is already present when the results are handed over.
     */
    private void onChunkResponse(int index, ResponseWrapper responseWrapper) {
        if (responseWrapper instanceof ResponseWrapper.Success) {
            JsonElement response = (JsonElement) ((ResponseWrapper.Success) responseWrapper).getData();
            results[index] = response.toString();
        } else {
            results[index] = "";
            callback.onStart();
        }
        uploadNextFile();
    }

    private void notifyComplete() {
        callback.onFailure(results);
    }

    // Steps the progress on to 95 in 15 ms intervals, then reports the results.
    private void scheduleProgressUpdates() {
        // Removes the updaters still waiting from the per-chunk streaming so they cannot report
        // after the ramp starts.
        for (Runnable pendingUpdater : (List<Runnable>) this.pendingUpdaters) {
            this.handler.removeCallbacks(pendingUpdater);
        }
        this.pendingUpdaters.clear();
        int delay = 15;
        // Example: with startIndex 88, the values 88 to 95 are posted at 15, 30, … 120 ms, and
        // notifyComplete follows at 135 ms.
        for (int i = this.startIndex; i < 96; i++) {
            FileUploader fileUploader = this;
            final int resultCode = i;
            this.handler.postDelayed(() -> fileUploader.notifyProgress(resultCode), (long) delay);
            delay += 15;
        }
        FileUploader fileUploader2 = this;
        this.handler.postDelayed(() -> fileUploader2.notifyComplete(), (long) delay);
    }

    private void uploadParts(List<MultipartBody.Part> body) {
        final FileUploader fileUploader = this;
        ChatBotApi.extractCvFromPages(body).observe(this.lifecycleOwner,
                obj -> fileUploader.onUploadResponse((ResponseWrapper) obj));
    }

    /**
     * Used for every source except uploadCvSource. All files become parts under the same partName
     * in one request, and the single response goes to onUploadResponse.
     */
    private void uploadAllParts() {
        List formData = new ArrayList<MultipartBody.Part>();
        for (int i = 0; i < this.files.length; i++) {
            PRRequestBody fileBody = new PRRequestBody(this.files[i]);
            formData.add(MultipartBody.Part.createFormData(partName, this.files[i].getName(), fileBody));
        }

        uploadParts(formData);
    }

    /**
     * Drives the sequential path. When currentIndex is -1, it starts file 0. Otherwise it first
     * adds the finished file to uploadedBytes and then advances, so the overall figure counts the
     * completed files plus the current file's bytes. An empty files array hands over the empty
     * results at once.
     */
    private void uploadNextFile() {
        if (this.files.length <= 0) {
            this.callback.onFailure(this.results);
        } else if (this.currentIndex != -1) {
            this.uploadedBytes += this.files[this.currentIndex].length();
            this.currentIndex++;
            if (this.currentIndex < this.files.length) {
                uploadFileAt(this.currentIndex);
            } else {
                // After the last file, the results are delivered only by the delayed ramp, never
                // directly.
                scheduleProgressUpdates();
            }
        } else {
            this.currentIndex++;
            uploadFileAt(this.currentIndex);
        }
    }

    private void uploadFileAt(int index) {
        PRRequestBody partFile = new PRRequestBody(this.files[index]);
        final FileUploader fileUploader = this;
        // The lambda captures index instead of reading currentIndex, so each response is stored
        // under the file it belongs to.
        ChatBotApi.extractCvFromPart(MultipartBody.Part.createFormData(this.partName, this.files[index].getName(), partFile))
                .observe(this.lifecycleOwner, obj -> fileUploader.onChunkResponse(index, (ResponseWrapper) obj));
    }

    private void notifyProgress(int progress) {
        // The ramp value goes in the first argument with 100 as the second. The file number is
        // currentIndex+1, which equals files.length once the last file is done.
        this.callback.onProgress(progress, 100, this.currentIndex + 1);
    }

    public class PRRequestBody extends RequestBody {
        private File file;

        public PRRequestBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return FileUploadHelper.getMediaType(this.file);
        }

        @Override
        public long contentLength() {
            return this.file.length();
        }

        @Override
        public void writeTo(BufferedSink bufferedSink) throws IOException {
            // Progress uses 1.1 times the real length as its denominator, while contentLength
            // reports the real length. At most the whole file is ever counted, so the per-file
            // progress from these chunks stays at or below 90.
            long length = (long) (((float) this.file.length()) * 1.1f);
            byte[] buffer = new byte[2048];
            FileInputStream fileInputStream = new FileInputStream(this.file);
            long bytesSent = 0;
            try {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        return;
                    }
                    // Updates are queued before the chunk is written, and bytesSent does not yet
                    // include this chunk.
                    queueProgressUpdates(read, bytesSent, length);
                    bytesSent += (long) read;
                    bufferedSink.write(buffer, 0, read);
                }
            } finally {
                fileInputStream.close();
            }
        }
    }

    public class ProgressUpdater implements Runnable {
        private long bytesSent;
        private long totalSize;

        public ProgressUpdater(long bytesSent, long totalSize) {
            this.bytesSent = bytesSent;
            this.totalSize = totalSize;
        }

        @Override
        public void run() {
            // Reads uploadedBytes and currentIndex when it runs, not when it was queued, so a late
            // updater can combine its bytes with the counts of a later file.
            int fileProgress = (int) ((this.bytesSent * 100) / this.totalSize);
            int overallProgress = (int) (((FileUploader.this.uploadedBytes + this.bytesSent) * 100) / FileUploader.this.totalBytes);
            FileUploader.this.startIndex = fileProgress;
            FileUploader.this.callback.onProgress(fileProgress, overallProgress, FileUploader.this.currentIndex+1);
        }
    }

    public void queueProgressUpdates(int bytesRead, long bytesSent, long totalSize) {
        // Example: for a 10,000-byte file, totalSize is 11,000. A 2048-byte read gives
        // 2048*100/11000 = 18, so 90 updates, each adding 2048/90 = 22 bytes and 225/90 = 2 ms of
        // delay. A read under 1% of totalSize queues no updates, and above 225 updates the delay
        // step drops to 0.
        int updateCount = ((int) ((((long) bytesRead) * 100) / totalSize)) * 5;
        for (int step = 0; step < updateCount; step++) {
            bytesSent += (long) (bytesRead / updateCount);
            ProgressUpdater progressUpdater = new ProgressUpdater(bytesSent, totalSize);
            this.pendingUpdaters.add(progressUpdater);
            this.handler.postDelayed(progressUpdater, (long) this.progressDelay);
            this.progressDelay += 225 / updateCount;
        }
    }

    /**
     * Same as startUpload with an empty request tag.
     */
    public void upload(LifecycleOwner owner, String partName, File[] files, FileUploaderCallback callback, String source) {
        startUpload(owner, partName, files, callback, "", source);
    }

    /**
     * Resets every counter and sizes results to files.length before it starts. The source string
     * picks the path: exactly uploadCvSource sends the files one at a time, and any other value,
     * including capturePhotoSource, sends one combined request.
     */
    public void startUpload(LifecycleOwner owner, String partName, File[] files, FileUploaderCallback callback, String requestTag, String uploadSource) {
        this.callback = callback;
        this.files = files;
        this.lifecycleOwner = owner;
        this.partName = partName;
        this.requestTag = requestTag;
        this.uploadedBytes = 0;
        this.totalBytes = 0;
        this.currentIndex = -1;
        this.progressDelay = 0;
        this.startIndex = 0;
        this.results = new String[files.length];
        for (int i = 0; i < this.files.length; i++) {
            this.totalBytes += files[i].length();
        }
        if (uploadSource.equals(uploadCvSource)) {
            uploadNextFile();
        } else {
            uploadAllParts();
        }
    }


}

/*
 * Downloads a URL into a file on a background thread, resuming from a partial .temp file next to
 * the target. The temp file's length becomes the Range start sent by RangeInterceptor, bytes are
 * written from that offset, and the temp file is renamed to the target only when the transfer
 * completes. The DownloadCallback gets onStart, then onContentReady and periodic onProgress, and a
 * closing onFinished code, while its isCancelled is polled between chunks.
 */
package app.remotedata;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadThread extends Thread {
    public final String url;
    public final File targetFile;
    public final long totalLength;
    public final DownloadCallback callback;

    public DownloadThread(String url, File targetFile, long totalLength, DownloadCallback callback) {
        this.url = url;
        this.targetFile = targetFile;
        this.totalLength = totalLength;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        if (callback == null) {
            Log.d("DownloadThread", "null callback");
            return;
        }

        callback.onStart();

        // 0 = success, 1 = failure, 2 = cancelled
        int resultCode = 0;
        File parentDir = targetFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                callback.onFinished(1);
                return;
            }
        }

        File tempFile = new File(targetFile.getAbsolutePath() + ".temp");

        // A leftover temp file means an earlier attempt stopped partway; its length, for example
        // 1000 bytes, becomes the offset to resume from.
        long start = 0;
        if (tempFile.exists()) {
            start = tempFile.length();
        }

        RandomAccessFile output = null;
        InputStream input = null;
        try {
            // The rw mode keeps the existing bytes, so writing continues at start instead of
            // truncating the file.
            output = new RandomAccessFile(tempFile, "rw");
            output.seek(start);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://cdn.example") // 无用，但必需。
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new RangeInterceptor(start))
                            .build())
                    .build();
            Response<ResponseBody> result = retrofit.create(DownloadService.class).download(url).execute();
            if (result.isSuccessful()) {
                ResponseBody responseBody = result.body();
                if (responseBody != null) {
                    if (start > 0 && result.code() != 206) {
                        // The server sent the whole body, so the temp file is rewritten from the start.
                        start = 0;
                        output.setLength(0);
                        output.seek(0);
                    }
                    callback.onContentReady();

                    long readLength;
                    byte data[] = new byte[4096];
                    long now = System.currentTimeMillis();
                    long last = now;

                    long fileLength = totalLength;
                    long responseLength = responseBody.contentLength();
                    // For a ranged reply contentLength is the remaining byte count, so the total
                    // is start plus it, for example 1000 + 500 = 1500; it is -1 when unknown, and
                    // then totalLength is used.
                    if (responseLength > 0) {
                        fileLength = start + responseLength;
                    }

                    input = responseBody.byteStream();
                    while ((readLength = input.read(data)) > 0) {
                        output.write(data, 0, (int) readLength);
                        start += readLength;

                        now = System.currentTimeMillis();
                        // Progress is reported at most about once a second while reading, plus
                        // once more after the loop with the final count.
                        if (now - last > 1000) {
                            callback.onProgress(start, fileLength);
                            last = now;
                        }

                        // Cancelling leaves the loop with code 2 and keeps the temp file, so a
                        // later run resumes from it.
                        if (callback.isCancelled()) {
                            resultCode = 2;
                            break;
                        }
                    }
                    callback.onProgress(start, fileLength);
                } else {
                    callback.onFinished(1);
                    return;
                }
            } else {
                callback.onFinished(1);
                return;
            }
        } catch (Exception e) {
            resultCode = 1;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    // Syncing before close pushes the written bytes to storage, so the length read
                    // on the next resume matches what was saved.
                    output.getFD().sync();
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (resultCode == 0) {
            // Only a completed, uncancelled transfer is renamed; a failed rename turns success
            // into code 1.
            if (!tempFile.renameTo(targetFile)) {
                resultCode = 1;
            }
        }

        callback.onFinished(resultCode);
    }

    public interface DownloadCallback {
        void onProgress(long downloadedSize, long totalSize);

        void onStart();

        boolean isCancelled();

        void onFinished(int resultCode);

        void onContentReady();
    }
}

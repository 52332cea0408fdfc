/*
 * Completes an OSS get-object request. It reads the whole object body into a memory buffer sized
 * from the content length and then writes that buffer to the target file. The listener is told
 * false if reading, writing or the request itself fails, and true only after the file has been
 * written.
 */
package app.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadCallback implements OSSCompletedCallback {
    public final ResultListener listener;
    /**
     * Destination file, which is created or overwritten with the downloaded bytes.
     */
    public final File file;

    public DownloadCallback(final OssStorage ossStorage, ResultListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        GetObjectRequest request1 = (GetObjectRequest) request;
        GetObjectResult result1 = (GetObjectResult) result;

        long fileSize = result1.getContentLength();
        // The buffer holds the entire object, so memory use equals the content length: a 2 MB
        // object needs a 2 MB array.
        byte[] buffer = new byte[(int) fileSize];

        int readCount = 0;
        // read may return fewer bytes than requested, so the loop asks for the remainder at the
        // current offset. For a 1000-byte object, a first read of 600 leaves 400 requested at
        // offset 600.
        while (readCount < fileSize) {
            try {
                readCount += result1.getObjectContent().read(buffer, readCount, (int) (fileSize - readCount));
            } catch (Exception e) {
                OSSLog.logInfo(e.toString());
                if (listener != null) {
                    listener.onResult(false);
                }
                return;
            }
        }

        try {
            // The file is written in a single call only after the full body is in memory, so a
            // failed read leaves the file untouched.
            FileOutputStream fout = new FileOutputStream(file);
            fout.write(buffer);
            fout.close();
        } catch (Exception e) {
            OSSLog.logInfo(e.toString());
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }

        if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        GetObjectRequest request1 = (GetObjectRequest) request;

        if (listener != null) {
            listener.onResult(false);
        }
    }
}

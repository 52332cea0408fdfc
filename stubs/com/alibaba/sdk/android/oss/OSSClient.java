package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * Stand-in for Alibaba OSS's Android client. A small working client for the project's stand-in
 * object store: objects live at &lt;endpoint&gt;/&lt;bucket&gt;/&lt;objectKey&gt; (path style; https when the
 * endpoint names no scheme) and are stored with PUT, fetched with GET, checked with HEAD and removed
 * with DELETE. Each request carries the STS security token and an "OSS keyId:signature"
 * authorization. okhttp does the HTTP work; async calls run on a worker thread and call back there.
 */
public class OSSClient implements OSS {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final Context context;
    private final HttpUrl endpoint;
    private final OSSCredentialProvider credentials;
    private final OkHttpClient http = new OkHttpClient();

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentials) {
        String url = endpoint.trim();
        this.context = context;
        this.endpoint = HttpUrl.get(url.contains("://") ? url : "https://" + url);
        this.credentials = credentials;
    }

    private interface Call<T extends OSSResult> {
        T run() throws ClientException, ServiceException;
    }

    @Override
    public boolean doesObjectExist(String bucketName, String objectKey) throws ClientException, ServiceException {
        try (Response response = send("HEAD", new OSSRequest(bucketName, objectKey), null)) {
            if (response.code() == 404) {
                return false;
            }
            check(response);
            return true;
        }
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return async(request, callback, () -> {
            byte[] content;
            try (InputStream in = open(request.getUploadUri())) {
                content = Okio.buffer(Okio.source(in)).readByteArray();
            } catch (IOException e) {
                throw new ClientException("cannot read " + request.getUploadUri(), e);
            }
            try (Response response = send("PUT", request, RequestBody.create(content, OCTET_STREAM))) {
                check(response);
                return new PutObjectResult();
            }
        });
    }

    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(final GetObjectRequest request,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        return async(request, callback, () -> {
            try (Response response = send("GET", request, null)) {
                check(response);
                return new GetObjectResult(response.body().bytes());
            } catch (IOException e) {
                throw new ClientException("cannot read " + request.getObjectKey(), e);
            }
        });
    }

    @Override
    public OSSAsyncTask<DeleteObjectResult> asyncDeleteObject(final DeleteObjectRequest request,
            OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        return async(request, callback, () -> {
            try (Response response = send("DELETE", request, null)) {
                check(response);
                return new DeleteObjectResult();
            }
        });
    }

    private <Q extends OSSRequest, T extends OSSResult> OSSAsyncTask<T> async(final Q request,
            final OSSCompletedCallback<Q, T> callback, final Call<T> call) {
        // Each call runs once, and its first failure goes straight to onFailure. Alibaba's client
        // retries failed requests, up to the retry count in its client configuration.
        return new OSSAsyncTask<>(executor.submit(() -> {
            T result;
            try {
                result = call.run();
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
                return;
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
                return;
            }
            callback.onSuccess(request, result);
        }));
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        return in;
    }

    private Response send(String method, OSSRequest request, RequestBody body) throws ClientException {
        // The bucket is put in the path, after the endpoint's host. Alibaba's client by default
        // puts it in the host name, as bucket.endpoint.
        HttpUrl url = endpoint.newBuilder().addPathSegment(request.getBucketName())
                .addPathSegments(request.getObjectKey()).build();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String token = credentials.getSecurityToken();
        String contentType = body == null ? "" : OCTET_STREAM.toString();
        String canonical = method + "\n\n" + contentType + "\n" + date + "\nx-oss-security-token:" + token
                + "\n/" + request.getBucketName() + "/" + request.getObjectKey();
        Request.Builder builder = new Request.Builder().url(url).method(method, body)
                .header("Date", date)
                .header("x-oss-security-token", token)
                .header("Authorization", "OSS " + credentials.getAccessKeyId() + ":" + sign(canonical));
        try {
            return http.newCall(builder.build()).execute();
        } catch (IOException e) {
            throw new ClientException(method + " " + url + " failed", e);
        }
    }

    private String sign(String canonical) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentials.getSecretKeyId().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ClientException("cannot sign the request", e);
        }
    }

    private static void check(Response response) throws ServiceException {
        if (!response.isSuccessful()) {
            throw new ServiceException(response.code(), response.message());
        }
    }
}

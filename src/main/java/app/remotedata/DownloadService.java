/*
 * Retrofit endpoint in which @Url replaces the base URL and @Streaming lets the body be read as a
 * stream instead of all at once.
 */
package app.remotedata;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}

/*
 * Runnable posted on the main thread by ResultCallback; it keeps no reference to the given client.
 */
package app.net;

// 接口返回 status_code 为 410 时投递到主线程执行
public class SessionExpiredTask implements Runnable {

    public SessionExpiredTask(HttpClient httpClient) {
        super();
    }

    @Override
    public void run() {
    }
}

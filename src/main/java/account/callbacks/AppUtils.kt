/*
 * Groups the helpers an Android account client needs: login, SMS-code and pay-history requests,
 * subscription state, device identifiers, okio stream adapters, preference access and small
 * numeric and collection utilities. Requests go through getApiService, whose OkHttp client stores
 * cookies as JSON in preferences. Each request method reports to an optional callback and shows an
 * AlertDialog when it fails. refreshUserInfo writes the expiry and a server-time anchor, and
 * getCurrentTime, isVip and getExpireTime read them back. isVip therefore only means something
 * after a successful refresh. getOuid needs isInitialized set and must run off the main thread.
 */
package account.callbacks

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.AdManager
import app.image.UriStreamOpener
import pay.config.TimestampComparator
import com.google.gson.Gson
import com.dalreno.shouzhang.R
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import g.b.a.a.a.`a$b`
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.net.Socket
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Account state lives in "user_info_pref" and is written with apply(), so those writes return
 * before reaching disk. Other settings live in "smart_pref", whose putBoolean, putLong and
 * saveSmartString use commit() and return whether the write succeeded.
 */
object AppUtils {
    /**
     * getOuid throws a RuntimeException while this is false, so it must be set to true before that
     * call.
     */
    @JvmField
    var isInitialized = false

    @JvmField
    var debugEnabled = false

    @JvmField
    var cachedMethod: Method? = null

    @JvmStatic
    fun md5Hex(str: String?): String? {
        if (str == null) {
            return null
        }
        // On Android the default charset is UTF-8, so non-ASCII text is hashed as its UTF-8 bytes.
        val input = str.toByteArray(Charset.defaultCharset())
        val md: MessageDigest? = try {
            MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            Log.e("Utils", "MD5 failed: ", e)
            null
        }
        // When no MD5 digest can be created, the method returns null instead of throwing.
        val digest = md?.digest(input) ?: return null
        // Upper-case hex, two characters per byte
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            // The mask follows the shift because a byte widens with its sign. For example, byte
            // 0xFF becomes -1, -1 shr 4 is still -1, and `and 0xf` leaves 15, which maps to 'F'.
            sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 0xf])
            sb.append("0123456789ABCDEF"[b.toInt() and 0xf])
        }
        return sb.toString()
    }

    @JvmStatic
    fun getApiService(context: Context): ApiService {
        val builder = OkHttpClient.Builder()
        // Cookies are persisted as JSON in the user preferences
        builder.cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Each new cookie replaces the stored one of the same name; the others stay
                val kept = loadForRequest(url).filterNot { old -> cookies.any { it.name == old.name } }
                setStringPref(context, "key_cookie", Gson().toJson(kept + cookies))
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies: MutableList<Cookie> = ArrayList()
                val cookiesStr = getStringPref(context, "key_cookie", "")
                // A missing or empty preference gives an empty list. Stored cookies are kept only
                // while expiresAt is later than the wall clock.
                return if (!TextUtils.isEmpty(cookiesStr)) {
                    Gson().fromJson<ArrayList<Cookie>>(
                        cookiesStr,
                        object : com.google.gson.reflect.TypeToken<ArrayList<Cookie>>() {}.type
                    ).filter { it.expiresAt > System.currentTimeMillis() }
                } else {
                    cookies
                }
            }
        })
        val okHttpClient = builder.build()
        val retrofitBuilder = h.v.b_2()
        retrofitBuilder.b = okHttpClient
        retrofitBuilder.d.add(h.a0.a.a_2.c())
        retrofitBuilder.a("https://account.example")
        return retrofitBuilder.b().b(ApiService::class.java)
    }

    @JvmStatic
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        // Wraps the continuation with the interceptor from its context, usually a dispatcher, so
        // resuming it runs there. Without an interceptor the same continuation comes back.
        return continuation.intercepted()
    }

    @JvmStatic
    fun isGetsocknameError(e: AssertionError): Boolean {
        // Both conditions must hold: the error needs a cause, and its message must contain the
        // text.
        return e.cause != null && e.message?.contains("getsockname failed") == true
    }

    /**
     * 判断是否有长期有效性
     *
     * @param context context
     * @return boolean
     */
    @JvmStatic
    fun isLifetimeVip(context: Context): Boolean {
        // The value is 0 when nothing is stored, which makes the result false.
        val expireTime = getExpireTime(context)
        val realNow = System.currentTimeMillis()
        // 相差18200天以上
        val isLong = expireTime - realNow > 1572480000000L
        return isLong
    }

    /**
     * 是否已登录
     *
     * @param context context
     * @return boolean
     */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        return sp.getBoolean("key_is_login", false)
    }

    @JvmStatic
    fun isProbablyUtf8(source: okio.Buffer): Boolean {
        try {
            val prefix = okio.Buffer()
            // Copies at most 64 bytes into a separate buffer, so the source keeps all of its data.
            val bytesToRead = if (source.size < 64L) source.size else 64L
            source.copyTo(prefix, 0, bytesToRead)
            // Checks at most 16 code points. An empty buffer breaks out at once and counts as
            // text.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return pass because they are whitespace. A NUL byte or
                // other control character rejects the buffer.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    @JvmStatic
    fun isVip(context: Context): Boolean {
        val expireTime = getLongPref(context, "key_expire_time", 0L)
        // 0 means no expiry has been stored, so the user is not treated as subscribed.
        if (expireTime == 0L) return false
        return getCurrentTime(context) < expireTime
    }

    /**
     * 服务器校正后的当前时间
     */
    @JvmStatic
    fun getCurrentTime(context: Context): Long {
        val lastElapsedTime = getLongPref(context, "key_elapsed_realtime", 0L)
        val lastServerTime = getLongPref(context, "key_server_time", 0L)
        // Adds the time passed since the anchor to the server time. For example, a server time of
        // 1,000,000 stored at elapsed 500, read at elapsed 2,500, gives 1,002,000. refreshUserInfo
        // writes both anchor values together.
        return SystemClock.elapsedRealtime() - lastElapsedTime + lastServerTime
    }

    @JvmStatic
    fun login(
        activity: Activity?,
        username: String?,
        password: String?,
        channel: String?,
        callback: RegisterCallback?
    ) {
        try {
            // A null activity or any other exception while building or enqueueing the call lands
            // in the catch below, which reports failure to the callback.
            val apiService = getApiService(activity!!.applicationContext)
            val call = apiService.login(
                activity.applicationContext.packageName,
                username,
                md5Hex(password)!!.lowercase(Locale.getDefault()),
                getStringPref(activity.applicationContext, "key_device_id", ""),
                app.data.DataStore.get().id,
                app.network.NetworkConfig.getInfo().deviceModel,
                channel
            )
            call.enqueue(object : retrofit2.Callback<LoginResponse?> {
                override fun onResponse(call: retrofit2.Call<LoginResponse?>, response: retrofit2.Response<LoginResponse?>) {
                    val data = response.body()
                    // Only this branch saves the login: the flag, login type 0, the user fields
                    // and a login broadcast.
                    if (data != null && data.isSuccess()) {
                        setLoggedIn(activity.applicationContext, true)
                        setLoginType(activity.applicationContext, 0)
                        val context = activity.applicationContext
                        setLongPref(context, "key_user_id", data.userId)
                        setStringPref(context, "key_device_id", data.deviceUuid)
                        setStringPref(context, "key_phone_number", data.phoneNum)
                        setStringPref(context, "key_head_img_url", data.headImgUrl)
                        setLongPref(
                            context,
                            "key_create_timestamp",
                            data.createTs * 1000L
                        )
                        LocalBroadcastManager.getInstance(activity.applicationContext)
                            .sendBroadcast(
                                Intent("com.draveto.module.smartapp.ACTION_LOGGED").putExtra(
                                    "extra_user_id",
                                    data.userId
                                )
                            )
                        if (callback != null) {
                            callback.onResult(true, response.body())
                        }
                    } else if (data != null && data.isVerifyCodeRequired()) {
                        if (callback != null) {
                            callback.onResult(true, response.body())
                        }
                    } else {
                        // A non-2xx response has a null body, which makes showError fall back to
                        // the network-error dialog.
                        if (callback != null) {
                            callback.onResult(false, null)
                        }
                        showError(activity, data)
                    }
                }

                override fun onFailure(call: retrofit2.Call<LoginResponse?>, t: Throwable) {
                    if (callback != null) {
                        callback.onResult(false, null)
                    }
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            callback!!.onResult(false, null)
        }
    }

    /**
     * Index of the segment that holds byte [pos].
     */
    @JvmStatic
    fun f.w.segment(pos: Int): Int {
        // Binary search of `directory` for pos + 1. It returns the matching index or, when there
        // is no match, the first index whose entry is larger. Entries must be ascending.
        val directory = g
        val value = pos + 1
        var low = 0
        // The upper bound comes from f_3.size, not from the length of directory.
        var high = f_3.size - 1
        // Example with directory [3, 7, 10]: pos 5 searches for 6 and ends with low = 1, and pos 6
        // matches 7 at index 1. Both give 1, while pos 7 gives 2.
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midValue = directory[mid]
            when {
                midValue < value -> low = mid + 1
                midValue > value -> high = mid - 1
                else -> return mid
            }
        }
        // Not found: the insertion point
        return low
    }

    @JvmStatic
    fun showError(activity: Activity, response: BaseResponse?) {
        // A null response, which is what a non-2xx reply gives, shows the connection dialog
        // instead.
        if (response == null) {
            showNetworkError(activity)
        } else {
            val builder: AlertDialog.Builder
            // Any status other than 410 shows the server's desc with a plain OK button.
            if (response.statusCode != 410) {
                builder = AlertDialog.Builder(activity).setMessage(response.desc)
                    .setPositiveButton(android.R.string.ok, NoOpClickListener.INSTANCE)
            } else {
                // Code 410 logs the user out and offers to log in again
                setLoggedIn(activity.applicationContext, false)
                // The login flag is cleared before the logout broadcast is sent, so receivers
                // already see the logged-out state.
                LocalBroadcastManager.getInstance(activity.applicationContext)
                    .sendBroadcast(Intent("com.draveto.module.smartapp.ACTION_LOGOUT"))
                builder = AlertDialog.Builder(activity).setMessage(response.desc)
                    .setPositiveButton(
                        R.string.smartapp_jdd_style_user_center_login_btn_login,
                        LoginClickListener(activity)
                    )
            }
            // Both branches end here with the dialog they built.
            builder.create().show()
        }
    }

    @JvmStatic
    fun setLoggedIn(context: Context, loggedIn: Boolean) {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean("key_is_login", loggedIn)
        // apply() writes asynchronously, and reads in the same process see the new value at once.
        editor.apply()
    }

    @JvmStatic
    fun setLoginType(context: Context, loginType: Int) {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt("key_login_type", loginType)
        editor.apply()
    }

    @JvmStatic
    suspend fun <T : Any> awaitSuspendable(apiCall: retrofit2.Call<T>): T {
        // Suspends until the call's callback fires, then resumes with the body or an exception.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // Cancelling the coroutine cancels the HTTP call. The later failure callback's
                // resume is ignored by the cancelled continuation.
                apiCall.cancel()
            }
            apiCall.enqueue(object : retrofit2.Callback<T> {
                override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body == null) {
                            // The Invocation tag is only used to name the interface method in the
                            // error message. The `!!` throws if the request has no such tag.
                            val invocation = retrofit2.Invocation::class.java.cast(call.request().tag(retrofit2.Invocation::class.java))!!
                            val method = invocation.method()
                            val e = KotlinNullPointerException(
                                "Response from " +
                                        method.declaringClass.name + '.' +
                                        method.name +
                                        " was null but response body type was declared as non-null"
                            )
                            continuation.resumeWithException(e)
                        } else {
                            continuation.resume(body)
                        }
                    } else {
                        // A non-2xx status is thrown as an HttpException that carries the
                        // response.
                        continuation.resumeWithException(retrofit2.HttpException(response))
                    }
                }

                override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    @JvmStatic
    suspend fun <T> awaitResponse(apiCall: retrofit2.Call<T>): retrofit2.Response<T> {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                apiCall.cancel()
            }
            apiCall.enqueue(object : retrofit2.Callback<T> {
                override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }

                override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                    // Every HTTP response resumes normally, including 4xx and 5xx. Only transport
                    // failures throw.
                    continuation.resume(response)
                }
            })
        }
    }

    @JvmStatic
    fun getVivoOaid(context: Context): String? {
        // When e(context) returns null, the method returns null without querying anything.
        val client = g.b.b.c.a.d_2.e(context)
        var oaid: String? = null
        if (client != null) {
            var id = g.b.b.c.a.d_2.g
            if (id == null) {
                // wait() releases this lock while it waits. The wait ends when another thread
                // notifies the lock or after 2000 ms.
                synchronized(g.b.b.c.a.d_2.a) {
                    client.c(0, null)
                    val start = SystemClock.uptimeMillis()
                    try {
                        (g.b.b.c.a.d_2.a as java.lang.Object).wait(2000L)
                    } catch (e: InterruptedException) {
                        Log.e("VMS_SDK_Client", "queryId: lock error")
                    }
                    // A timeout is only logged, and the code carries on with whatever g holds.
                    if (SystemClock.uptimeMillis() - start >= 2000L) {
                        Log.d("VMS_SDK_Client", "query timeout")
                    }
                }
                // Double-checked under the class lock, so the content observer is registered at
                // most once.
                if (g.b.b.c.a.d_2.d == null) {
                    val appContext = g.b.b.c.a.d_2.b
                    synchronized(g.b.b.c.a.d_2::class.java) {
                        if (g.b.b.c.a.d_2.d == null) {
                            g.b.b.c.a.d_2.d = g.b.b.c.a.e_2(g.b.b.c.a.d_2.j, 0, null)
                            appContext.contentResolver.registerContentObserver(
                                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                true,
                                g.b.b.c.a.d_2.d
                            )
                        }
                    }
                }
                id = g.b.b.c.a.d_2.g
            }
            // id may still be null here. The returned value is whatever g holds after f(0, id).
            g.b.b.c.a.d_2.f(0, id)
            oaid = g.b.b.c.a.d_2.g
        }
        return oaid
    }

    @JvmStatic
    fun f.x.buffer(): f.f_2 = f.s(this)

    @JvmStatic
    fun f.z.buffer(): f.g_2 = f.t(this)

    /**
     * A fresh okio.Timeout has neither timeout nor deadline, so this sink never times out by
     * itself.
     */
    @JvmStatic
    fun OutputStream.sink(): f.x = f.r(this, okio.Timeout())

    @JvmStatic
    @Throws(IOException::class)
    fun Socket.sink(): f.x {
        // The socket versions route the raw stream through a timeout object built from the socket.
        val timeout: f.b_2 = f.y(this)
        val sink = f.r(outputStream, timeout)
        return timeout.sink(sink)
    }

    @JvmStatic
    fun getOuid(context: Context): String? {
        if (!isInitialized) {
            throw RuntimeException("SDK Need Init First!")
        }
        val helper = `a$b`.b_2.a
        val applicationContext = context.applicationContext
        val ouid: String? = synchronized(helper) {
            // The check runs inside the helper lock because binding and waiting can block for up
            // to 3000 ms.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot run on MainThread")
            }
            if (helper.a == null) {
                val intent = Intent()
                intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
                intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                // Flag 1 is Context.BIND_AUTO_CREATE. If binding fails, the wait is skipped.
                if (applicationContext.bindService(intent, helper.e, 1)) {
                    synchronized(helper.d) {
                        // The wait ends after 3000 ms unless something notifies helper.d first.
                        try {
                            (helper.d as java.lang.Object).wait(3000L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                // If helper.a is still null after the wait, the result is an empty string.
                if (helper.a != null) {
                    try {
                        helper.a(applicationContext, "OUID")
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            } else {
                // When helper.a is already set, the query runs at once without binding. A
                // RemoteException gives an empty string.
                try {
                    helper.a(applicationContext, "OUID")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    ""
                }
            }
        }
        return ouid
    }

    @JvmStatic
    @JvmOverloads
    @Throws(FileNotFoundException::class)
    fun File.sink(append: Boolean = false): f.x = FileOutputStream(this, append).sink()

    @JvmStatic
    fun distance(first: PointF, second: PointF): Double {
        val dx = (first.x - second.x).toDouble()
        val dy = (first.y - second.y).toDouble()
        // Euclidean distance. For example, (0, 0) and (3, 4) give 5.0.
        return Math.sqrt(dy * dy + dx * dx)
    }

    @JvmStatic
    fun InputStream.source(): f.z = f.o(this, okio.Timeout())

    @JvmStatic
    @Throws(IOException::class)
    fun Socket.source(): f.z {
        val timeout: f.b_2 = f.y(this)
        val source = f.o(inputStream, timeout)
        return timeout.source(source)
    }

    /**
     * Resumes the caller with [e] from a task on the default dispatcher after it has suspended.
     */
    @JvmStatic
    suspend fun suspendAndThrow(e: Exception) {
        // Always suspends, so the exception is thrown only after the caller has truly suspended.
        // The method never returns normally.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context) {
                // intercepted() makes the resumption go through the caller's own dispatcher, not
                // stay on the Default thread.
                continuation.intercepted().resumeWithException(e)
            }
            COROUTINE_SUSPENDED
        }
    }

    /**
     * Returns a list of all elements that are not null.
     */
    @JvmStatic
    fun <T : Any> Array<out T?>.filterNotNull(): List<T> {
        // Keeps the original order. An empty or all-null array gives an empty list.
        val destination = ArrayList<T>()
        for (element in this) {
            if (element != null) destination.add(element)
        }
        return destination
    }

    @JvmStatic
    fun getLoginType(context: Context): Int {
        val sp: SharedPreferences = context.applicationContext.getSharedPreferences(
            "user_info_pref", Context.MODE_PRIVATE
        )
        // Defaults to 0, the same value login stores.
        return sp.getInt("key_login_type", 0)
    }

    @JvmStatic
    fun getLongPref(context: Context, key: String?, defValue: Long): Long {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        return sp.getLong(key, defValue)
    }

    @JvmStatic
    fun getLong(context: Context, key: String?, defValue: Long): Long {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        return sp.getLong(key, defValue)
    }

    @JvmStatic
    fun getPhoneNumber(context: Context): String? {
        return getStringPref(context, "key_phone_number", "")
    }

    @JvmStatic
    fun getStringPref(context: Context, key: String?, defValue: String?): String? {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        return sp.getString(key, defValue)
    }

    @JvmStatic
    fun getSmartStringPref(context: Context, key: String?, defValue: String?): String? {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        return sp.getString(key, defValue)
    }

    @JvmStatic
    fun sendVerifyCode(
        activity: Activity?,
        userSerial: String?,
        callback: VerifyCodeCallback?
    ) {
        try {
            val apiService = getApiService(activity!!.applicationContext)
            // As in login, exceptions raised before the call is enqueued reach the callback only
            // through the catch below.
            val call = apiService.sendSmsCode(activity.applicationContext.packageName, userSerial)
            call.enqueue(object : retrofit2.Callback<VerifyCodeResponse?> {
                override fun onFailure(call: retrofit2.Call<VerifyCodeResponse?>, t: Throwable) {
                    if (callback != null) {
                        callback.onResult(false, null)
                    }
                    showNetworkError(activity)
                }

                override fun onResponse(call: retrofit2.Call<VerifyCodeResponse?>, response: retrofit2.Response<VerifyCodeResponse?>) {
                    // Typed as BaseResponse so that the failure branch can pass it to showError.
                    val data: BaseResponse? = response.body()
                    if (data != null && data.isSuccess()) {
                        if (callback != null) {
                            callback.onResult(true, response.body())
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false, null)
                        }
                        showError(activity, data)
                    }
                }
            })
        } catch (e: Exception) {
            callback!!.onResult(false, null)
        }
    }

    @JvmStatic
    fun getWeChatNickname(context: Context): String? {
        return getStringPref(context, "key_wechat_nickname", "")
    }

    @JvmStatic
    fun showNetworkError(activity: Activity?) {
        // The `!!` throws on a null activity. The OK button gets an OpenWifiSettingsListener.
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.smartapp_jdd_style_network_error_connect_failed)
            .setPositiveButton(android.R.string.ok, OpenWifiSettingsListener(activity))
            .create().show()
    }

    /**
     * 判断是否包含指定key的数据
     */
    @JvmStatic
    fun hasKey(context: Context, key: String?): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        // Checks only "smart_pref", not the account preferences.
        return sp.contains(key)
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        // isSpaceChar adds separators such as U+00A0, a no-break space, which isWhitespace
        // rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> {
        // The list is immutable, and set or add throws UnsupportedOperationException.
        return java.util.Collections.singletonList(element)
    }

    @JvmStatic
    fun getExifOrientation(context: Context, uri: Uri?): Int {
        var exifRotation = ExifInterface.ORIENTATION_NORMAL
        try {
            val originalUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.ACCESS_MEDIA_LOCATION"
                    )
                ) MediaStore.setRequireOriginal(uri!!) else uri
            val stream = UriStreamOpener(originalUri!!).openStream(context)
            if (stream != null) {
                val exifInterface = ExifInterface(stream)
                val value = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)
                if (value != null) {
                    // This is the EXIF orientation code, not degrees. A null uri, a missing stream
                    // or non-numeric text all leave ORIENTATION_NORMAL.
                    exifRotation = value.toInt()
                }
                stream.close()
            }
        } catch (ignore: Exception) {
            // ignore and keep default
        }

        return exifRotation
    }

    /**
     * Capacity for a hash map that holds [expectedSize] entries without resizing.
     */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int =
        if (expectedSize < 0) {
            // Negative sizes are passed through unchanged.
            expectedSize
        } else if (expectedSize < 3) {
            // Small sizes get one extra slot, for example 0 → 1 and 2 → 3.
            expectedSize + 1
        } else if (expectedSize < 1073741824) {
            (expectedSize / 0.75F + 1.0F).toInt()
        } else {
            // Sizes from 2^30 upward cap at Int.MAX_VALUE.
            Int.MAX_VALUE
        }

    /**
     * Remainder of [x] divided by [y], shifted by [y] when it is negative.
     */
    @JvmStatic
    fun floorMod(x: Int, y: Int): Int {
        // Kotlin's % takes the sign of x. For example, -7 % 3 is -1, which becomes 2. y = 0 throws
        // ArithmeticException.
        val r = x % y
        return if (r < 0) r + y else r
    }

    /**
     * 刷新账号信息
     */
    @JvmStatic
    fun refreshUserInfo(activity: Activity?, callback: ResultCallback?) {
        try {
            val apiService = getApiService(activity!!.applicationContext)
            val call = apiService.queryPayInfo(activity.applicationContext.packageName)
            call.enqueue(object : retrofit2.Callback<PayHistoryResponse?> {
                override fun onResponse(call: retrofit2.Call<PayHistoryResponse?>, response: retrofit2.Response<PayHistoryResponse?>) {
                    val data = response.body()
                    if (data != null && data.isSuccess()) {
                        val context = activity.applicationContext
                        if (data.payHistory != null) {
                            // The sort matters because the loop below treats each purchase as
                            // starting no earlier than the previous one.
                            Collections.sort(data.payHistory, TimestampComparator.INSTANCE)
                            var total: Long = 0
                            // 计算时间
                            for (i in 0 until data.payHistory.size) {
                                val item = data.payHistory[i]
                                // buyTs is in seconds and rechargeDays in days, and both are
                                // converted to milliseconds.
                                val curTimestamp = item.buyTs * 1000L
                                val curRang = item.rechargeDays * 86400000L
                                // Example in days: buying 30 at day 0 sets the end to 30. Buying
                                // 30 at day 10 overlaps, giving 60. Buying 7 at day 100 starts
                                // fresh at 107.
                                if (curTimestamp >= total) {
                                    // 避开交集
                                    total = curTimestamp + curRang
                                } else {
                                    // 叠加
                                    total += curRang
                                }
                            }
                            // An empty history stores 0, which isVip reads as not subscribed.
                            setLongPref(context, "key_expire_time", total)
                            setLongPref(
                                context,
                                "key_current_time",
                                System.currentTimeMillis()
                            )
                            // Elapsed realtime and server time are stored together as the anchor
                            // getCurrentTime measures from.
                            setLongPref(
                                context,
                                "key_elapsed_realtime",
                                SystemClock.elapsedRealtime()
                            )
                            // nowTs is in seconds.
                            setLongPref(
                                context,
                                "key_server_time",
                                data.nowTs * 1000L
                            )
                        }
                        // Ads are turned off only when the user is subscribed and ads are still
                        // enabled.
                        if (isVip(activity.applicationContext)
                            && AdManager.adsEnabled
                        ) {
                            AdManager.disableAds(activity.applicationContext)
                        }
                        // The update broadcast is sent on every successful response, even when
                        // payHistory is null and nothing was stored.
                        LocalBroadcastManager.getInstance(activity.applicationContext)
                            .sendBroadcast(Intent("com.draveto.module.smartapp.ACTION_USER_INFO_UPDATED"))
                        if (callback != null) {
                            callback.onResult(true, response.body())
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false, null)
                        }
                        showError(activity, data)
                    }
                }

                override fun onFailure(call: retrofit2.Call<PayHistoryResponse?>, e: Throwable) {
                    if (callback != null) {
                        callback.onResult(false, null)
                    }
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            callback!!.onResult(false, null)
        }
    }

    /**
     * Returns the value of this [Float] number rounded to the nearest [Int] number.
     * If this value is `NaN` then `IllegalArgumentException` is thrown.
     */
    @JvmStatic
    fun Float.roundToInt(): Int {
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Math.round rounds halves upward: 2.5 → 3 and -2.5 → -2. Values outside the Int range
        // clamp to Int.MIN_VALUE or Int.MAX_VALUE.
        return Math.round(this)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String?, value: Boolean): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(key, value)
        // commit() writes synchronously and returns whether the write succeeded.
        return editor.commit()
    }

    @JvmStatic
    fun <T> addAllTo(addAll: MutableCollection<in T>, elements: Iterable<T>): Boolean =
        if (elements is Collection<T>) addAll.addAll(elements)
        else {
            var result = false
            for (item in elements)
                // The result is true if any single add changed the target.
                if (addAll.add(item))
                    result = true
            result
        }

    @JvmStatic
    fun addSuppressed(addSuppressed: Throwable, exception: Throwable) {
        // Throwable.addSuppressed rejects an exception suppressing itself with
        // IllegalArgumentException, hence the identity check.
        if (addSuppressed !== exception) {
            addSuppressed.addSuppressed(exception)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
        when {
            // The order matters: a transform always wins, even for CharSequence or Char elements.
            transform != null -> append(transform(element))
            // The nullable test also matches null, and Appendable appends null as the text "null".
            element is CharSequence? -> append(element)
            // A Char is appended as the character, not as its number.
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }

    @JvmStatic
    fun setLongPref(context: Context, key: String?, value: Long) {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    @JvmStatic
    fun rangeEquals(
        a: ByteArray, aOffset: Int,
        b: ByteArray, bOffset: Int, byteCount: Int
    ): Boolean {
        // No bounds check is made, so the caller must keep both ranges inside the arrays. A
        // byteCount of 0 returns true.
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }

    @JvmStatic
    fun putLong(context: Context, key: String?, value: Long): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putLong(key, value)
        return editor.commit()
    }

    @JvmStatic
    fun setStringPref(context: Context, key: String?, value: String?) {
        val sp = context.applicationContext
            .getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun saveSmartString(context: Context, key: String?, value: String?): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Returns the single character from this array
     * or throws an exception if the array is empty or has more than one element.
     */
    @JvmStatic
    fun CharArray.single(): Char {
        when (size) {
            0 -> throw NoSuchElementException("Array is empty.")
            1 -> return this[0]
            else -> throw IllegalArgumentException("Array has more than one element.")
        }
    }

    @JvmStatic
    fun checkOffsetAndCount(arrayLength: Long, offset: Long, byteCount: Long) {
        // The infix `or` binds tighter than `<`, so the first test is true when either value is
        // negative. For example, size 10, offset 4 and count 7 throws because 10 - 4 < 7.
        if (offset or byteCount < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset="
                    + offset + " byteCount=" + byteCount)
        }
    }

    /**
     * Checks whether the given [radix] is valid radix for string to number and number to string conversion.
     *
     * @throws IllegalArgumentException when the given radix is not in valid range for conversions.
     */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // Accepts 2 through 36, the radixes that digits and Latin letters can express.
        require(radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
        return radix
    }

    @JvmStatic
    fun Closeable?.closeFinally(cause: Throwable?) = when {
        // A null receiver does nothing.
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                // When closing fails after an earlier error, the close error is attached to it.
                // The original cause stays the primary exception.
                addSuppressed(cause, closeException)
            }
    }

    @JvmStatic
    fun Byte.toHexChars(): String {
        val digits = f.b0.b_2.a
        // Example: byte 0xA7 looks up indices 10 and 7 in digits. The mask after the shift handles
        // the sign-extended negative Int.
        val byteValue = toInt()
        val char1 = digits[byteValue shr 4 and 0x0F]
        val char2 = digits[byteValue and 0x0F]
        val builder = StringBuilder()
        builder.append(char1)
        builder.append(char2)
        return builder.toString()
    }

    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
        // Only the first entry is kept. An empty map throws NoSuchElementException.
        val singleEntry = entries.iterator().next()
        return java.util.Collections.singletonMap(singleEntry.key, singleEntry.value)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun failure(exception: Throwable): Any {
        // Builds the boxed failure value that Result uses internally to wrap an exception.
        return kotlin.createFailure(exception)
    }

    @JvmStatic
    fun logWarning(text: String?, tr: Throwable?): Int {
        return android.util.Log.w("greenDAO", text, tr)
    }

    @JvmStatic
    fun logDebug(text: String): Int {
        return android.util.Log.d("greenDAO", text)
    }

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    val <T : Any> KClass<T>.javaObjectType: Class<T>
        @JvmStatic
        get() {
            val thisJClass = this.java
            // Non-primitive classes are returned as they are. For example, Int::class gives the
            // primitive `int` class, which maps to java.lang.Integer.
            if (!thisJClass.isPrimitive) return thisJClass
            return when (thisJClass.name) {
                "double" -> Class.forName("java.lang.Double")
                "int" -> Class.forName("java.lang.Integer")
                "byte" -> Class.forName("java.lang.Byte")
                "char" -> Class.forName("java.lang.Character")
                "long" -> Class.forName("java.lang.Long")
                "void" -> Class.forName("java.lang.Void")
                "boolean" -> Class.forName("java.lang.Boolean")
                "float" -> Class.forName("java.lang.Float")
                "short" -> Class.forName("java.lang.Short")
                else -> thisJClass
            } as Class<T>
        }

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false

        val thisUpper = char1.uppercaseChar()
        val otherUpper = char2.uppercaseChar()

        // The lower-case comparison catches letters whose upper-case forms differ but whose
        // lower-case forms match.
        return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?, defValue: Boolean): Boolean {
        val sp = context.applicationContext
            .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
        return sp.getBoolean(key, defValue)
    }

    /**
     * 获取到期时间
     *
     * @param context context
     * @return long
     */
    @JvmStatic
    fun getExpireTime(context: Context): Long {
        // The same key refreshUserInfo writes. It is 0 until a refresh succeeds.
        return getLongPref(context, "key_expire_time", 0L)
    }

    /**
     * 获取头像地址
     *
     * @param context context
     * @return String
     */
    @JvmStatic
    fun getAvatarUrl(context: Context): String? {
        return getStringPref(context, "key_head_img_url", "")
    }

    interface RequestHandler
    interface DataProvider
    interface StatusListener
    interface ErrorResponse
    interface TokenListener
    interface UserEventListener
    interface PayCallback {
        fun onResult(success: Boolean, response: WechatPrepayResponse?)
    }

    interface LoginListener {
        fun onResult(success: Boolean, response: WechatLoginResponse?)
    }

    interface LogoutListener {
        fun onResult(success: Boolean, response: LogoutResponse?)
    }

    interface DeleteUserCallback {
        fun onDeleteFinished(success: Boolean, response: DeleteUserResponse?)
    }

    interface PreCheckListener {
        fun onResult(success: Boolean, response: PreCheckResponse?)
    }

    interface QueryConfigListener {
        fun onResult(success: Boolean, response: WechatConfigResponse?)
    }

    interface PurchaseListener {
        fun onOrderResult(success: Boolean, response: PayUrlResponse?)
    }

    interface AlipaySyncListener {
        fun onResult(success: Boolean, response: AlipaySyncResponse?)
    }

    interface ResetPasswordListener {
        fun onResult(success: Boolean, response: ResetPasswordResponse?)
    }

    interface VerifyCodeCallback {
        /**
         * 验证码验证结果回调
         *
         * @param verified 是否验证成功
         * @param response 请求结果
         */
        fun onResult(verified: Boolean, response: VerifyCodeResponse?)
    }

    /**
     * 客户端注册回调
     */
    interface RegisterCallback {
        /**
         * 注册结果回调
         *
         * @param verified 是否注册成功
         * @param response 请求结果
         */
        fun onResult(verified: Boolean, response: LoginResponse?)
    }

    /**
     * 通用结果回调
     */
    interface ResultCallback {
        /**
         * 通用结果回调
         *
         * @param verified 是否执行成功
         * @param response 请求结果
         */
        fun onResult(verified: Boolean, response: PayHistoryResponse?)
    }

    interface SyncCallback
    interface SessionRefresher
}

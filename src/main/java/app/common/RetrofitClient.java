/*
 * Builds one OkHttp client and Retrofit instance per object, aimed at a base URL that the
 * app.server.url system property can override. The constructor first calls AppInfo.initUniqueNo so
 * the unique number, its type and the user agent exist in the store. It then fills a header map
 * that HeaderInterceptor copies onto every request, along with the token and unique number.
 * Cookies persist through SharedPreferences, responses are cached up to 10 MB in the app cache
 * dir, and TLS uses SslUtils' default config.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.alvinex.kuaisheg.entity.UserEntity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.cookie.PersistentCookieJar;
import app.cookiestore.SharedPrefsCookiePersistor;
import app.logging.HttpLoggingInterceptor;
import app.util.AppContextHolder;
import app.util.LogUtils;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static String PROD_BASE_URL = "http:/api.example";
    public static String TEST_BASE_URL = "http:/test-api.example";
    /**
     * Setting (system property) that points every client at one server in place of its own
     * address, as for the local server of runs and tests; unset, each client keeps its address.
     */
    public static final String SERVER_URL_SETTING = "app.server.url";
    /**
     * Read when the class loads, so AppContextHolder must already hold a context by then.
     */
    public static Context appContext = AppContextHolder.getContext();
    public Cache cache = null;
    public File cacheDir;
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;
    public Map<String, String> headers = new ConcurrentHashMap<String, String>();

    public RetrofitClient() {
        // The default constructor uses the production address.
        this(PROD_BASE_URL, TEST_BASE_URL);
    }

    public <T> T createService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public RetrofitClient(String baseUrl, String testBaseUrl) {
        // cacheDir and cache are instance fields that start null, so each new client creates its
        // own.
        if (cacheDir == null) {
            cacheDir = new File(appContext.getCacheDir(), "goldze_cache");
        }

        try {
            if (cache == null) {
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                cache = new Cache(cacheDir, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
            LogUtils.error("Could not create http cache", e);
        }

        // Chooses the unique number and keeps the user agent before the headers read them.
        AppInfo.initUniqueNo();
        // Both spellings of the brand and version headers are sent; the version values are fixed
        // literals rather than read from AppVersion.
        putHeader("fjbrand", AppInfo.getBrand());
        putHeader("fjBrand", AppInfo.getBrand());
        putHeader("appversion", "1.0.1");
        putHeader("appVersion", "1.0.1");
        putHeader("appVersionCode", String.valueOf(101));
        putHeader("channel", "default");
        putHeader("package", "com.dradeno.box");
        putHeader("referer", "normal");

        String ua = AppInfo.getUserAgent();
        // user-agent is added only when a UA was cached; otherwise OkHttp sends its own default.
        if (!"".equals(ua)) {
            putHeader("user-agent", ua);
        }

        SslUtils.SslConfig sslConfig = SslUtils.createDefaultConfig();
        // Interceptors run in the order added, so headers are attached before the logging
        // interceptor runs; setLoggable(false) turns its output off.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SharedPrefsCookiePersistor(appContext)))
                .addInterceptor(new HeaderInterceptor(headers))
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .addInterceptor(new HttpLoggingInterceptor.LoggerBuilder()
                        .setLoggable(false)
                        .setLevel(Level.BASIC)
                        .setLogPriority(Log.INFO)
                        .setRequestTag("Request")
                        .setResponseTag("Response")
                        .addHeader("log-header", "I am the log request header.")
                        .build());

        // The pool keeps at most 8 idle connections, each for up to 15 seconds.
        okHttpClient = builder
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty(SERVER_URL_SETTING, baseUrl))
                .build();
    }

    /**
     * Adds headers at send time, so a new token takes effect without rebuilding the client.
     */
    public static class HeaderInterceptor implements Interceptor {
        public Map<String, String> headers;
        public String TAG = HeaderInterceptor.class.getSimpleName();

        public HeaderInterceptor(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            String url = chain.request().url().url().getPath();
            Request.Builder builder = chain.request().newBuilder();
            // The token is read on every request; a null token adds no token header.
            String token = UserEntity.info().getToken();
            Log.i(TAG, "intercept: url ---> " + url);
            // The token value itself is never logged.
            Log.i(TAG, "intercept: token --> " + (token == null ? "null" : "<hidden>"));
            if (token != null) {
                builder.addHeader("token", token);
            }
            //添加唯一码
            builder.addHeader("uniqueNo", AppInfo.getUniqueNo());
            // addHeader appends, so a key already on the request gets a second value rather than
            // being replaced.
            builder.addHeader("uniqueType", AppInfo.getUniqueType().name());
            if (headers != null && headers.size() > 0) {
                // Iterating a ConcurrentHashMap tolerates putHeader calls during a request; a
                // value removed mid-loop reads as null and is skipped.
                Iterator<String> iterator = headers.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = headers.get(key);
                    if (value != null) {
                        builder.addHeader(key, value);
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }
}

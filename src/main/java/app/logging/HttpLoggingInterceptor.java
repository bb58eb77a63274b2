/*
 * OkHttp interceptor configured through LoggerBuilder. Every request gets the builder's headers
 * set, replacing any of the same name, then goes on unchanged when logging is off. Otherwise one
 * log entry under requestTag holds the request line, plus the headers at HEADERS or BODY and the
 * body at BODY. After the call, a second entry under responseTag holds the status, URL and elapsed
 * milliseconds, with headers and body at the same levels.
 */
package app.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Adds its headers to every request and, when loggable, logs requests and responses at its level.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private final LoggerBuilder builder;

    private HttpLoggingInterceptor(LoggerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        // Headers are added before this check, so they are sent even with logging off.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            log.append('\n').append(request.headers());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a buffer and read as UTF-8, whatever its content type.
            request.body().writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.logPriority, builder.requestTag, log.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log = new StringBuilder().append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            log.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY && response.body() != null) {
            // peekBody copies the body up to the given byte count, so the returned response still
            // has its own unread body.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            log.append('\n').append(body.string());
        }
        Log.println(builder.logPriority, builder.responseTag, log.toString());
        return response;
    }

    public static class LoggerBuilder {
        private boolean loggable;
        /**
         * Defaults are BASIC level, INFO priority and the tags Request and Response, with logging
         * off until setLoggable(true).
         */
        private Level level = Level.BASIC;
        private int logPriority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        /**
         * Keeps the order of addHeader calls, and adding a name again replaces its value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public LoggerBuilder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public LoggerBuilder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public LoggerBuilder setLogPriority(int logPriority) {
            this.logPriority = logPriority;
            return this;
        }

        public LoggerBuilder setRequestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public LoggerBuilder setResponseTag(String responseTag) {
            this.responseTag = responseTag;
            return this;
        }

        public LoggerBuilder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpLoggingInterceptor build() {
            return new HttpLoggingInterceptor(this);
        }
    }
}

package com.alvinex.kuaisheg.data.source.http;

import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.data.source.http.result.ResultCode;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the repositories' calls.
 */
public class RxSchedulers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulers() {
        // Results arrive on the main thread, so observers may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes on a Result or ResultPage whose code is ResultCode.SUCCESS; any other code becomes an
     * ApiException, and a failed call stays an error.
     */
    public static <T> ObservableTransformer<T, T> handleErrors() {
        return upstream -> upstream.flatMap(value -> {
            // A value that is neither Result nor ResultPage keeps SUCCESS and passes through
            // unchanged.
            String code = ResultCode.SUCCESS, message = null;
            if (value instanceof Result) {
                code = ((Result<?>) value).getCode();
                message = ((Result<?>) value).getMessage();
            } else if (value instanceof ResultPage) {
                code = ((ResultPage<?>) value).getCode();
                message = ((ResultPage<?>) value).getMessage();
            }
            // A null code fails this check and becomes an ApiException.
            if (ResultCode.SUCCESS.equals(code)) {
                return Observable.just(value);
            }
            return Observable.error(new ApiException(code, message));
        });
    }

    public static class ApiException extends RuntimeException {
        public final String code;

        public ApiException(String code, String message) {
            // The message reads "code: message"; code "500" with no message gives "500: null".
            super(code + ": " + message);
            this.code = code;
        }
    }
}

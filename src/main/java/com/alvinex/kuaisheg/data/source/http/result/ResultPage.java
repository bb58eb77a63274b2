/*
 * Holds a paged server answer: a code, a message and the page's items. RxSchedulers.handleErrors
 * reads its code and message, and any code other than ResultCode.SUCCESS becomes an ApiException.
 */
package com.alvinex.kuaisheg.data.source.http.result;

import java.util.List;

/**
 * 分页返回结果类: like Result, with a list of items in result.
 */
public class ResultPage<T> {

    private String code;

    private String message;

    private List<T> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}

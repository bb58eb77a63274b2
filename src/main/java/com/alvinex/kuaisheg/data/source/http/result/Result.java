package com.alvinex.kuaisheg.data.source.http.result;

/**
 * 请求返回结果类: code is ResultCode.SUCCESS when the call worked, data carries its answer.
 */
public class Result<T> {

    private String code;

    private String message;

    private T data;

    /**
     * Null until set; handleErrors then treats the result as failed.
     */
    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

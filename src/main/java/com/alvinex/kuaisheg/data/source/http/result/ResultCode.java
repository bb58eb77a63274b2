package com.alvinex.kuaisheg.data.source.http.result;

/**
 * 请求返回状态码类
 */
public class ResultCode {

    //返回成功标记
    public static final String SUCCESS = "success";

}

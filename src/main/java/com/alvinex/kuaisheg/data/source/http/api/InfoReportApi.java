package com.alvinex.kuaisheg.data.source.http.api;

import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.entity.InfoReportEntity;
import com.alvinex.kuaisheg.entity.request.ReportEventRequestEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 信息上报接口类
 */
public interface InfoReportApi {


    /**
     * 信息事件上报
     *
     * @param entity 上报请求实体
     */
    @POST("/api/report/event")
    Observable<Result<InfoReportEntity>> infoReport(@Body ReportEventRequestEntity entity);
}

package com.alvinex.kuaisheg.data.source.http.api;

import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.entity.AdEntity;
import com.alvinex.kuaisheg.entity.request.AdRequestEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 广告接口类
 */
public interface AdApi {

    /**
     * 广告事件上报
     *
     * @param entity 广告上报请求实体
     */
    @POST("/api/ad/notify/report")
    Observable<Result<AdEntity>> report(@Body AdRequestEntity entity);
}

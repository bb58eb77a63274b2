package com.alvinex.kuaisheg.data.source.http.api;

import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.cms.CmsEntity;
import com.alvinex.kuaisheg.entity.request.CmsQueryEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 内容接口类
 */
public interface CmsApi {

    /**
     * 查询内容列表
     *
     * @param entity 查询条件
     */
    @POST("/api/cms/query")
    Observable<ResultPage<CmsEntity>> query(@Body CmsQueryEntity entity);
}

/*
 * Gives callers one shared access point for content queries. queryCms hands the query entity
 * straight to CmsApi.query and returns the Observable unsubscribed, so the caller chooses
 * threading, subscribes and handles errors.
 */
package com.alvinex.kuaisheg.data;

import com.alvinex.kuaisheg.data.source.http.api.CmsApi;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.cms.CmsEntity;
import com.alvinex.kuaisheg.entity.request.CmsQueryEntity;

import io.reactivex.Observable;

/**
 * 内容数据仓库类
 */
public class CmsRepository {

    private static volatile CmsRepository INSTANCE;

    private CmsApi api;

    private CmsRepository(CmsApi api) {
        this.api = api;
    }

    /**
     * Returns null until getInstance(CmsApi) has run.
     */
    public static CmsRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The CmsApi from the first call is kept; arguments on later calls are ignored.
     */
    public static CmsRepository getInstance(CmsApi api) {
        if (null == INSTANCE) {
            synchronized (CmsRepository.class) {
                if (null == INSTANCE) {
                    INSTANCE = new CmsRepository(api);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 查询内容
     */
    public Observable<ResultPage<CmsEntity>> queryCms(CmsQueryEntity entity) {
        return api.query(entity);
    }
}

/*
 * Reports two app-level events to the server: activation and finished video viewing. Each method
 * builds a fresh ReportEventRequestEntity with a fixed action string and the given location. It
 * then posts it through InfoReportApi.infoReport and subscribes fire-and-forget with an observer
 * that only logs the serialized Result. getInstance(InfoReportApi) must be called once to create
 * the shared instance before the no-argument getInstance() returns non-null.
 */
package com.alvinex.kuaisheg.data;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alvinex.kuaisheg.data.source.http.api.InfoReportApi;
import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.entity.InfoReportEntity;
import com.alvinex.kuaisheg.entity.request.ReportEventRequestEntity;

import com.alvinex.kuaisheg.data.source.http.RxSchedulers;

import io.reactivex.observers.DisposableObserver;

/**
 * 信息数据仓库类,APP上报，APP激活/APP观看视频完成
 */
public class InfoRepository {

    private static String TAG = "InfoRepository";

    /**
     * Volatile so the unlocked read in getInstance(InfoReportApi) never sees a half-built object.
     */
    private static volatile InfoRepository INSTANCE;

    private InfoReportApi api;

    private InfoRepository(InfoReportApi api) {
        this.api = api;
    }

    public static InfoRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The api passed on the first call wins; later arguments are ignored.
     */
    public static InfoRepository getInstance(InfoReportApi api) {
        if (null == INSTANCE) {
            synchronized (InfoRepository.class) {
                if (null == INSTANCE) {
                    INSTANCE = new InfoRepository(api);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * APP激活
     */
    public void deviceActive(String location) {
        // A new entity per call, so unlike the ad reports nothing the caller holds is changed. The
        // location is copied in as given, null included.
        ReportEventRequestEntity entity = new ReportEventRequestEntity();
        entity.setAction("APP_ACTIVE");
        entity.setLocation(location);

        // The subscription is not retained, so there is nothing here to cancel once the request
        // starts.
        api.infoReport(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<InfoReportEntity>>() {
                    @Override
                    public void onNext(Result<InfoReportEntity> result) {
                        Log.i(TAG, "onNext: info report result -->" + JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 观看视频完成
     */
    public void watchVideo(String location) {
        ReportEventRequestEntity entity = new ReportEventRequestEntity();
        // Differs from deviceActive() only in this action string.
        entity.setAction("APP_WATCH");
        entity.setLocation(location);

        api.infoReport(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<InfoReportEntity>>() {
                    @Override
                    public void onNext(Result<InfoReportEntity> result) {
                        Log.i(TAG, "onNext: info report result -->" + JSON.toJSONString(result));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Reports ad events to the server: each public method stamps an AdActionEnum event onto the
 * caller's AdRequestEntity and posts it through AdApi.report. Each request is fire-and-forget. It
 * passes through the two RxSchedulers transformers and is subscribed with an observer that only
 * logs the serialized Result. One instance is shared process-wide: getInstance(AdApi) must run
 * first to supply the AdApi, and after that the no-argument getInstance() returns the same object.
 */
package com.alvinex.kuaisheg.data;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alvinex.kuaisheg.data.source.http.api.AdApi;
import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.entity.AdEntity;
import com.alvinex.kuaisheg.entity.constant.AdActionEnum;
import com.alvinex.kuaisheg.entity.request.AdRequestEntity;

import com.alvinex.kuaisheg.data.source.http.RxSchedulers;

import io.reactivex.observers.DisposableObserver;

/**
 * 广告数据仓库类，广告上报
 */
public class AdRepository {

    /**
     * Android log tag used for the result lines written in every onNext.
     */
    private static String TAG = "AdRepository";

    /**
     * Volatile so that a thread reading INSTANCE outside the lock in getInstance(AdApi) sees a
     * fully constructed object.
     */
    private static volatile AdRepository INSTANCE;

    /**
     * Set once by the private constructor; all five report methods send through it.
     */
    private AdApi api;

    private AdRepository(AdApi api) {
        this.api = api;
    }

    /**
     * Returns null until getInstance(AdApi) has run at least once.
     */
    public static AdRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one stops two racing threads from both constructing it. The api argument is used
     * only on the first call; later calls return the existing instance and ignore it.
     */
    public static AdRepository getInstance(AdApi api) {
        if (null == INSTANCE) {
            synchronized (AdRepository.class) {
                if (null == INSTANCE) {
                    INSTANCE = new AdRepository(api);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 激活
     */
    public void active(AdRequestEntity entity) {
        // Mutates the caller's entity, so that object keeps the ACTIVE event afterwards. A null
        // entity throws here, before any request is made.
        entity.setEvent(AdActionEnum.ACTIVE);
        // The observer is not stored anywhere, so the request cannot be cancelled from this class.
        api.report(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<AdEntity>>() {
                    @Override
                    public void onNext(Result<AdEntity> result) {
                        // Logs the whole Result serialized with fastjson; nothing else reads the
                        // response.
                        Log.i(TAG, "onNext: ad report result --> " + JSON.toJSONString(result));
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
     * 付费
     */
    public void paying(AdRequestEntity entity) {
        // Same pipeline as active(); only the event value differs.
        entity.setEvent(AdActionEnum.PAYING);
        api.report(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<AdEntity>>() {
                    @Override
                    public void onNext(Result<AdEntity> result) {
                        Log.i(TAG, "onNext: ad report result --> " + JSON.toJSONString(result));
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
     * 注册
     */
    public void register(AdRequestEntity entity) {
        entity.setEvent(AdActionEnum.REGISTER);
        api.report(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<AdEntity>>() {
                    @Override
                    public void onNext(Result<AdEntity> result) {
                        Log.i(TAG, "onNext: ad report result --> " + JSON.toJSONString(result));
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
     * 观看视频完成，以付费事件上报
     */
    public void watchVideo(AdRequestEntity entity) {
        // Sends the same event value as paying(), so the two requests are built alike; editing
        // paying() does not change this line.
        entity.setEvent(AdActionEnum.PAYING);
        api.report(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<AdEntity>>() {
                    @Override
                    public void onNext(Result<AdEntity> result) {
                        Log.i(TAG, "onNext: ad report result --> " + JSON.toJSONString(result));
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
     * 访问会员页面
     */
    public void watchVipPage(AdRequestEntity entity) {
        // Same pipeline again, with the WATCH_VIP_PAGE event written onto the caller's entity.
        entity.setEvent(AdActionEnum.WATCH_VIP_PAGE);
        api.report(entity)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<Result<AdEntity>>() {
                    @Override
                    public void onNext(Result<AdEntity> result) {
                        Log.i(TAG, "onNext: ad report result --> " + JSON.toJSONString(result));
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

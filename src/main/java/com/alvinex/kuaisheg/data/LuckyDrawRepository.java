/*
 * Wraps LuckyDrawApi calls for lottery configuration, product lists, draws and the VIP pond. Each
 * call returns its Observable unsubscribed, so the caller chooses threading and handles results
 * and errors. Only getLotteryProductList builds a request body; the other calls post none. It
 * extends BaseModel, and onCleared does nothing since this class keeps no subscriptions.
 */
package com.alvinex.kuaisheg.data;

import com.alvinex.kuaisheg.base.BaseModel;

import com.alvinex.kuaisheg.data.source.http.api.LuckyDrawApi;
import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.LotteryConfigEntity;
import com.alvinex.kuaisheg.entity.LotteryProductEntity;
import com.alvinex.kuaisheg.entity.RunLotteryEntity;
import com.alvinex.kuaisheg.entity.VipLotteryEntity;
import com.alvinex.kuaisheg.entity.VipPondEntity;

import io.reactivex.Observable;

/**
 * 抽奖数据仓库类
 */
public class LuckyDrawRepository extends BaseModel {

    private static volatile LuckyDrawRepository INSTANCE;

    private LuckyDrawApi api;

    /**
     * Public, unlike the other repositories, so a caller can build a separate instance that is not
     * INSTANCE.
     */
    public LuckyDrawRepository(LuckyDrawApi api) {
        this.api = api;
    }

    public static LuckyDrawRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked locking over the volatile INSTANCE; the api from the first call is kept and
     * later ones are ignored.
     */
    public static LuckyDrawRepository getInstance(LuckyDrawApi api) {
        if (null == INSTANCE) {
            synchronized (LuckyDrawRepository.class) {
                if (null == INSTANCE) {
                    INSTANCE = new LuckyDrawRepository(api);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取抽奖配置
     */
    public Observable<Result<LotteryConfigEntity>> getLotteryConfig() {
        return api.lotteryConfig();
    }

    /**
     * 查询商品列表
     */
    public Observable<ResultPage<LotteryProductEntity>> getLotteryProductList(String category) {
        // LotteryProductEntity doubles as the request body, with only the category set here.
        LotteryProductEntity entity = new LotteryProductEntity();
        entity.setCategory(category);
        return api.lotteryProductList(entity);
    }

    public Observable<Result<RunLotteryEntity>> runLottery() {
        return api.runLottery();
    }

    public Observable<Result<VipPondEntity>> getPond() {
        return api.pond();
    }

    public Observable<Result<VipLotteryEntity>> lottery() {
        return api.lottery();
    }

    @Override
    public void onCleared() {

    }


}

package com.alvinex.kuaisheg.data.source.http.api;

import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.LotteryConfigEntity;
import com.alvinex.kuaisheg.entity.LotteryProductEntity;
import com.alvinex.kuaisheg.entity.RunLotteryEntity;
import com.alvinex.kuaisheg.entity.VipLotteryEntity;
import com.alvinex.kuaisheg.entity.VipPondEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 抽奖接口类
 */
public interface LuckyDrawApi {

    /**
     * 获取抽奖配置
     *
     * @return 抽奖配置实体
     */
    @POST("/api/lottery/index")
    Observable<Result<LotteryConfigEntity>> lotteryConfig();

    /**
     * 查询商品列表
     *
     * @return 商品实体
     */
    @POST("/api/lottery/product")
    Observable<ResultPage<LotteryProductEntity>> lotteryProductList(@Body LotteryProductEntity entity);

    /**
     * 开奖
     *
     * @return 抽奖结果
     */
    @POST("/api/lottery/openIndex")
    Observable<Result<RunLotteryEntity>> runLottery();

    /**
     * 会员抽奖奖池
     */
    @POST("/api/vip/lottery/pond")
    Observable<Result<VipPondEntity>> pond();

    /**
     * 参与会员抽奖活动
     */
    @POST("/api/vip/lottery/lottery")
    Observable<Result<VipLotteryEntity>> lottery();

}

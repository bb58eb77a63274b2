/*
 * Runs lucky-draw repository calls through a Retrofit service against the test server and checks
 * the decoded answers. take subscribes each Observable on the app's schedulers and blocks until
 * the first value or error arrives, then returns it untyped, so callers cast it to Result or
 * ResultPage. The single test makes its calls in a fixed order. Config and per-category products
 * come first, then two draws, then the VIP pond and a VIP lottery draw, and last a forced server
 * fault. Later steps compare against answers from earlier ones, so reordering them breaks the
 * checks.
 */
package com.alvinex.kuaisheg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvinex.kuaisheg.data.LuckyDrawRepository;
import com.alvinex.kuaisheg.data.source.http.api.LuckyDrawApi;
import com.alvinex.kuaisheg.data.source.http.result.Result;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.LotteryConfigEntity;
import com.alvinex.kuaisheg.entity.LotteryProductEntity;
import com.alvinex.kuaisheg.entity.PrizeEntity;
import com.alvinex.kuaisheg.entity.RunLotteryEntity;
import com.alvinex.kuaisheg.entity.VipLotteryEntity;
import com.alvinex.kuaisheg.entity.VipPondEntity;
import com.alvinex.kuaisheg.entity.constant.VipLotteryRecordStatusEnum;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.RetrofitClient;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * The lucky draw against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    @After
    public void tearDown() {
        // Runs after every test so the next one starts from the process state AppTestSupport
        // restores.
        AppTestSupport.resetProcessState();
    }

    /** Subscribes as the app's screens do, on the app's schedulers, and waits for the answer. */
    private static <T> Object take(Observable<T> call) {
        // Values and errors go into one list, so either kind ends the wait; only the first entry
        // is returned and any later ones are ignored.
        List<Object> got = new ArrayList<>();
        call.compose(com.alvinex.kuaisheg.data.source.http.RxSchedulers.schedulers()).subscribe(new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                got.add(value);
            }

            @Override
            public void onError(Throwable e) {
                got.add(e);
            }

            @Override
            public void onComplete() {
            }
        });
        // The observer may be called after subscribe returns, so the helper polls rather than
        // reading got at once.
        AppTestSupport.waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configProductsDrawsAndVipLotteryComeFromTheServer() {
        // The server must be up before the service is created and called; the same call later
        // returns it again to arm a fault.
        AppTestSupport.server();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LuckyDrawRepository draw = LuckyDrawRepository.getInstance(new RetrofitClient().createService(LuckyDrawApi.class));

        LotteryConfigEntity config = ((Result<LotteryConfigEntity>) take(draw.getLotteryConfig())).getData();
        assertEquals(3, config.getCategory().size());
        assertEquals(4, config.getProduct().size());
        assertEquals("Lin", config.getBroadcast().get(0).getUserName());

        // The category argument filters on the server: both DIGITAL entries carry that category,
        // and HOME yields a single product.
        List<LotteryProductEntity> digital = ((ResultPage<LotteryProductEntity>) take(draw.getLotteryProductList("DIGITAL"))).getResult();
        assertEquals(2, digital.size());
        for (LotteryProductEntity product : digital) {
            assertEquals("DIGITAL", product.getCategory());
        }
        assertEquals(1, ((ResultPage<LotteryProductEntity>) take(draw.getLotteryProductList("HOME"))).getResult().size());

        // Two draws in a row show the server keeps draw state between calls: the amount rises by
        // one and the lottery code changes.
        RunLotteryEntity first = ((Result<RunLotteryEntity>) take(draw.runLottery())).getData();
        RunLotteryEntity second = ((Result<RunLotteryEntity>) take(draw.runLottery())).getData();
        assertEquals(first.getAmount() + 1, (int) second.getAmount());
        assertTrue(!first.getLotteryCode().equals(second.getLotteryCode()));
        assertEquals(3600, (int) first.getCountDownSecond());

        VipPondEntity pond = ((Result<VipPondEntity>) take(draw.getPond())).getData();
        int left = pond.getSurplusTimes();
        // The VIP draw spends one of the times read from the pond just before it. The won prize
        // must match some pond prize by both title and type.
        VipLotteryEntity won = ((Result<VipLotteryEntity>) take(draw.lottery())).getData();
        assertEquals(left - 1, (int) won.getSurplusTimes());
        assertEquals(VipLotteryRecordStatusEnum.INIT, won.getStatus());
        boolean inPond = false;
        for (PrizeEntity prize : pond.getPond()) {
            inPond |= prize.getTitle().equals(won.getTitle()) && prize.getType() == won.getType();
        }
        assertTrue(inPond);
        // Reading the pond again confirms the spent draw stuck on the server, not only in the
        // draw's answer.
        assertEquals(left - 1, (int) ((Result<VipPondEntity>) take(draw.getPond())).getData().getSurplusTimes());

        // A server fault reaches the subscriber's onError.
        AppTestSupport.server().failNext("/api/vip/lottery/pond");
        // After failNext, take returns the Throwable handed to onError; a normal value here would
        // fail the cast.
        assertNotNull((Throwable) take(draw.getPond()));
    }
}

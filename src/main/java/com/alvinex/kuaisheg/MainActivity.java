/*
 * Drives the main screen. Once privacy consent is given, it starts a CMS config request and a
 * splash ad. It then polls until both have finished, or until a 3-second cap on the CMS wait runs
 * out, before showing the content and building four bottom-bar tabs. All four tabs share one
 * ContentFragment. The volatile flags cmsLoaded and splashReady are written by the CMS observer
 * and the ad path, and read by the posted polling loop. Back presses and key events go first to
 * the hosted fragments, and React Native's default back handler feeds into the same chain. After a
 * restart that follows the UI being hidden, the splash ad runs again.
 */
package com.alvinex.kuaisheg;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvinex.kuaisheg.databinding.ActivityMainBinding;

import com.alibaba.fastjson.JSON;
import com.chaychan.library.BottomBarItem;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dradeno.box.R;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.base.BaseActivity;
import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.data.source.http.result.ResultPage;
import com.alvinex.kuaisheg.entity.cms.CmsConfigEntity;
import com.alvinex.kuaisheg.entity.cms.CmsEntity;
import com.alvinex.kuaisheg.entity.request.AdRequestEntity;
import com.alvinex.kuaisheg.entity.request.CmsQueryEntity;
import com.alvinex.kuaisheg.ui.web.HeadWebFragment;

import com.alvinex.kuaisheg.ui.react.ContentFragment;

import app.common.DeviceInfo;
import app.common.PrivacyHelper;
import app.common.MmkvHolder;

import com.alvinex.kuaisheg.data.source.http.RxSchedulers;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adconfig.AdCodeProvider;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements DefaultHardwareBackBtnHandler {
    public static final String TAG = "MainActivity";

    /**
     * Maps a tab position to its fragment; initTabs fills every position with the same
     * ContentFragment instance.
     */
    public final Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Maps a tab name to its position; setupBottomBar and selectTab use it to look up bar
     * positions.
     */
    public final Map<String, Integer> tabIndexes = new HashMap<>();
    /**
     * Maps a position back to its tab name; onTabSelected uses it to tell the shared
     * ContentFragment which tab it now shows.
     */
    public final Map<Integer, String> tabNames = new HashMap<>();
    /**
     * -1 means no tab is selected yet; fragments.get(-1) returns null, so back and key handling
     * skip the fragments until the first selection.
     */
    public int currentTab = -1;

    public ContentFragment contentFragment;
    public HeadWebFragment headWebFragment;

    /**
     * Every outcome of queryCmsConfig sets this to true, and waitForReady also sets it once the
     * timeout passes.
     */
    public volatile boolean cmsLoaded = false;

    /**
     * Set at the start of queryCmsConfig; waitForReady measures the CMS wait from this time.
     */
    public volatile long startTime;

    /**
     * Upper bound, in milliseconds, on how long the CMS result is waited for.
     */
    public final long splashDelay = 3000;

    /**
     * Set 150 ms after the splash ad is requested, or straight away if initSplashAd throws.
     */
    public volatile boolean splashReady = false;

    public static String getTag() {
        return TAG;
    }

    public static boolean setCmsLoaded(MainActivity mainActivity, boolean cmsLoaded) {
        mainActivity.cmsLoaded = cmsLoaded;
        return cmsLoaded;
    }

    /**
     * 激活设备
     */
    public static void activateDevice() {
        // 设备激活上报
        RepositoryProvider.getInfoRepository().deviceActive(TAG);
        // 广告激活
        AdRequestEntity requestEntity = new AdRequestEntity();
        // The ad activation report sends a new AdRequestEntity with no fields set here.
        RepositoryProvider.getAdRepository().active(requestEntity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Publishes this activity to MainApplication.mainActivity; onDestroy clears the reference
        // again.
        MainApplication.mainActivity = this;
        super.onCreate(null);

        // Clears all tab and readiness state so that initActivity starts from empty maps, no
        // selected tab and both flags false.
        fragments.clear();
        tabIndexes.clear();
        tabNames.clear();
        currentTab = -1;
        cmsLoaded = false;
        splashReady = false;
        contentFragment = null;

        initActivity();
    }

    /**
     * 初始化布局
     */
    public final void initActivity() {
        // Any startup exception is logged and the activity stays open.
        try {
            // 未同意隐私协议时先弹出隐私协议
            if (!PrivacyHelper.isAgreed(this)) {
                // Declining consent finishes the activity, and accepting it runs initSdks. The
                // else branch skips SDK setup because MainApplication.onCreate already calls
                // initThirdPartySdks when consent was saved earlier.
                PrivacyHelper.showPrivacyDialog(this, this.getWindowManager(), this::initSdks, this::finish);
            } else {
                // 等待资源就绪
                post(() -> {
                    // The poll is posted 100 ms ahead, so queryCmsConfig below has already set
                    // startTime when the first check runs.
                    waitForReady();
                }, 100);
                // 读取CMS
                queryCmsConfig();
                // 初始化并启动启动页广告
                initSplashAd();
            }
        } catch (Exception exception) {
            Log.e(TAG, "initActivity: ", exception);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化第三方SDK
     */
    private void initSdks() {
        // This is the first-consent path; it also caches the user agent, which the else branch of
        // initActivity does not do.
        MainApplication.initThirdPartySdks();
        DeviceInfo.cacheUserAgent(this);
        // 等待资源就绪
        post(this::waitForReady, 100);
        // 读取CMS
        queryCmsConfig();
        // 初始化并启动启动页广告
        initSplashAd();
    }

    /**
     * 延迟执行激活设备
     */
    public final void activateDeviceLater() {
        // Activation runs 200 ms after the UI is revealed.
        post(MainActivity::activateDevice, 200);
    }

    /**
     * 查询CMS
     */
    public final void queryCmsConfig() {
        // Marks the start of the CMS timeout window that waitForReady checks.
        startTime = System.currentTimeMillis();
        CmsQueryEntity cms = new CmsQueryEntity();
        RepositoryProvider.getCmsRepository().queryCms(cms)
                .compose(RxSchedulers.schedulers())
                .compose(RxSchedulers.handleErrors())
                .subscribe(new DisposableObserver<ResultPage<CmsEntity>>() {
                    @Override
                    public void onNext(ResultPage<CmsEntity> cmsEntityResultPage) {
                        // Only the first result's ctl is stored, and only when every link in the
                        // chain is non-null; otherwise CmsConfigEntity keeps whatever it held
                        // before.
                        if (cmsEntityResultPage != null &&
                                cmsEntityResultPage.getResult() != null &&
                                cmsEntityResultPage.getResult().size() > 0 &&
                                cmsEntityResultPage.getResult().get(0).getData() != null &&
                                cmsEntityResultPage.getResult().get(0).getData().getCtl() != null) {
                            CmsConfigEntity.getInstance().setCtl(cmsEntityResultPage.getResult().get(0).getData().getCtl());
                            Log.i(TAG, "onNext: " + JSON.toJSONString(CmsConfigEntity.getInstance()));
                        }
                        // The flag is set even when nothing was stored, so an empty response still
                        // ends the wait.
                        cmsLoaded = true;
                    }

                    @Override
                    public void onComplete() {
                        cmsLoaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // An error also ends the wait, so a failed CMS request never keeps the UI
                        // hidden.
                        cmsLoaded = true;
                    }
                });
    }

    /**
     * 等待初始化广告和CMS读取完毕
     */
    public final void waitForReady() {
        // 超过等待时间后不再等待CMS结果
        if (System.currentTimeMillis() - startTime > splashDelay) {
            // Example: with startTime at T, checks run near T+100, T+1100, T+2100 and T+3100. At
            // T+3100 the elapsed time of 3100 is more than 3000, so cmsLoaded is forced to true.
            cmsLoaded = true;
        }
        // Both flags are needed; the local tabNames list hides the field of the same name.
        if (splashReady && cmsLoaded) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            List<String> tabNames = new ArrayList<>();
            // Insertion order sets the positions: MysteryBox 0, Home 1, Order 2, Mine 3.
            tabNames.add("MysteryBox");
            tabNames.add("Home");
            tabNames.add("Order");
            tabNames.add("Mine");
            initTabs(tabNames);
            setupBottomBar();
            // Reported once, when ready.
            activateDeviceLater();
        } else {
            // Polls again every second; there is no time limit on waiting for splashReady.
            post(this::waitForReady, 1000);
        }
    }

    /**
     * 初始化tabs
     */
    public final void initTabs(List<String> tabNames) {
        for (int i = 0; i < tabNames.size(); i++) {
            String name = tabNames.get(i);
            // If a name appears twice, the later position overwrites the earlier one in
            // tabIndexes.
            this.tabIndexes.put(name, i);
            this.tabNames.put(i, name);
            // A single ContentFragment is created the first time and reused for every tab.
            if (contentFragment == null) {
                contentFragment = new ContentFragment("");
            }
            fragments.put(i, contentFragment);
        }
    }

    /**
     * 初始化启动页广告
     */
    public final void initSplashAd() {
        try {
            Runnable runnable = MainActivity.this::startSplashAd;
            // When the ad SDK is already initialised, for example on a restart, the splash ad
            // starts at once.
            if (AdInit.getInstance().isInit()) {
                runnable.run();
            } else {
                // The init callback starts the splash ad first and then sets up the reward-video
                // preload.
                AdInit.getInstance().init(
                        getApplicationContext(),
                        AdCodeProvider.getInstance().getAppId(),
                        AdCodeProvider.getInstance().getAppKey(),
                        () -> runAndPreloadReward(runnable));
            }
        } catch (Exception exception) {
            Log.e(TAG, "splashAdInit: ", exception);
            // A failure still marks the splash as ready, so waitForReady can reveal the UI.
            splashReady = true;
        }
    }

    /**
     * 展示启动页广告
     */
    private void startSplashAd() {
        AdInit.getInstance().getSplashAd().startAd(this,
                AdCodeProvider.getInstance().getSplashCodeId(),
                AdCodeProvider.getInstance().getSplashFallbackId());
        // The ready flag is set 150 ms after the ad is requested; it does not wait for the ad to
        // be dismissed.
        post(MainActivity.this::markSplashReady, 150);
    }

    /**
     * 预加载激励视频广告
     */
    public static void runAndPreloadReward(Runnable runnable) {
        runnable.run();
        // The preload set holds exactly one code id, the reward code.
        AdInit.getInstance().getRewardVideo().setPreLoad(Collections.singleton(AdCodeProvider.getInstance().getRewardCodeId()));
    }

    /**
     * 标记启动页广告已就绪
     */
    private void markSplashReady() {
        splashReady = true;
    }

    /**
     * 底部tab 按钮初始化
     */
    public void setupBottomBar() {
        // The listener is attached before the initial item is set, so a callback from that
        // selection is not missed.
        binding.bottomBar.setOnItemSelectedListener(this::onTabSelected);
        // Selects position 0, because MysteryBox was the first name given to initTabs.
        binding.bottomBar.setCurrentItem(tabIndexes.get("MysteryBox"));
    }

    /**
     * 设置底部按钮是否显示
     */
    public void setBottomBarVisible(boolean visible) {
        binding.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateBottomBarItem(int index, int unreadNum) {
        binding.bottomBar.i(index, unreadNum);
    }

    /**
     * 底部tab 按钮选中监听
     */
    private void onTabSelected(BottomBarItem bottomBarItem, int oldPosition, int newPosition) {
        Log.i(TAG, "setListener: current --> " + newPosition);
        // Reselecting the tab that is already shown does nothing.
        if (this.currentTab == newPosition) {
            return;
        }
        // Visible fragments are hidden in their own transaction, which is committed before the
        // show or add below.
        hideAllFragments();
        // 选择切换的Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment current = fragments.get(newPosition);
        // All tabs share one fragment, so after its first add every later switch takes this
        // branch. setTab therefore runs only for the first tab shown, and later tabs reach the
        // fragment through onTabShown.
        if (current.isAdded()) {
            ft.show(current);
        } else {
            if (current instanceof ContentFragment) {
                this.contentFragment.setTab(this.tabNames.get(newPosition), "");
            }
            ft.add(R.id.main_container, current);
        }
        if (this.contentFragment != null) {
            this.contentFragment.onTabShown(this.tabNames.get(newPosition));
        }
        // commitAllowingStateLoss avoids the exception that a plain commit throws after the state
        // has been saved.
        ft.commitAllowingStateLoss();
        this.currentTab = newPosition;
    }

    /**
     * 切换底部Tab
     */
    public void selectTabLater(String router) {
        // The switch is delayed by 200 ms.
        post(() -> {
            selectTab(router);
        }, 200);
    }

    /**
     * 底部选中tab
     */
    private void selectTab(String router) {
        // router has to be one of the four tab names for the lookup to find a position.
        Integer index = tabIndexes.get(router);
        Log.i(TAG, "skipNavigationBar: router --> " + router + " index --> " + index);
        binding.bottomBar.setCurrentItem(index);
    }


    /**
     * 所有Fragment隐藏
     */
    public final void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments.values()) {
            // Only fragments that are visible get a hide step.
            if (fragment.isVisible()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭开屏
     */
    public void hideHeadWebView() {
        Log.i(TAG, "hideHeadWebView: ");
        // Removal happens only when the web fragment is resumed, and it is posted rather than done
        // inline.
        if (this.headWebFragment != null && this.headWebFragment.isResumed()) {
            post(this::removeHeadWebFragment);
        }
    }

    /**
     * 删除开屏H5
     */
    private void removeHeadWebFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(this.headWebFragment);
        ft.commitAllowingStateLoss();
        // Clearing the field makes later back presses and hideHeadWebView calls skip the removed
        // fragment.
        this.headWebFragment = null;
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // 如果当前显示的是ContentFragment，且内部可以后退，则后退
        Fragment currentFragment = fragments.get(currentTab);
        // The fragment of the current tab gets the first chance to handle the back press.
        if (currentFragment instanceof ContentFragment && ((ContentFragment) currentFragment).onBackPressed()) {
            // ContentFragment消费了返回事件
            return;
        }
        // Next, the shared ContentFragment is asked if it is visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            // ContentFragment可见时交给它处理返回事件
            if (contentFragment.onBackPressed()) {
                // ContentFragment消费了返回事件
                return;
            }
        }
        // If the fragments did not use the event, an open head web page is closed instead of
        // leaving the activity.
        if (headWebFragment != null && headWebFragment.isResumed()) {
            // HeadWebFragment在最前面，关闭它
            hideHeadWebView();
            return;
        }
        // Default handling runs only when no fragment took the event.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Drops the static reference so the destroyed activity is no longer reachable through
        // MainApplication.
        MainApplication.mainActivity = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 从后台重新回到前台，执行开屏广告
        if (MainApplication.instance.uiHidden) {
            MainApplication.instance.uiHidden = false;
            // Needs consent plus the stored "setSplashAd" flag, which counts as true when it is
            // absent.
            if (PrivacyHelper.isAgreed(this) && MmkvHolder.getStore().getBoolean("setSplashAd", true)) {
                Log.i(TAG, "onRestart: 执行开屏幕广告");
                initSplashAd();
            } else {
                Log.i(TAG, "onRestart: 开屏广告禁止");
            }
        }
    }

    /**
     * React Native 默认返回处理
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        // The React Native fallback goes through the full onBackPressed chain above.
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment currentFragment = fragments.get(currentTab);
        // The key is taken only when the current tab's fragment is a HeadWebFragment and that
        // fragment consumes it.
        if (currentFragment instanceof HeadWebFragment && ((HeadWebFragment) currentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Sets up the process at startup. It loads native libraries, creates the shared React Native host,
 * and pre-initialises the native, module and ad layers. The heavier third-party SDKs start only
 * once privacy consent exists: either here, if consent was saved earlier, or later from
 * MainActivity.initSdks. Static fields give the rest of the app a way to reach the application,
 * the React host and the main activity. onTrimMemory records when the UI goes to the background,
 * and MainActivity.onRestart reads that flag.
 */
package com.alvinex.kuaisheg;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.util.LibraryInit;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.dradeno.box.R;
import com.alvinex.kuaisheg.ad.AdInit;
import com.alvinex.kuaisheg.oaid.OaidHelper;
import com.alvinex.kuaisheg.ui.react.result.RnResultModule;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import app.common.ModuleInit;

import com.alvinex.kuaisheg.ui.react.ExtraReactPackage;

import com.alvinex.kuaisheg.ui.react.ResultReactPackage;

import app.common.PrivacyHelper;
import app.common.MmkvHolder;

import com.alvinex.kuaisheg.ui.react.CoreReactPackage;
import com.alvinex.kuaisheg.ui.react.NativeInit;

import com.alvinex.kuaisheg.ui.react.MiscReactPackage;

import java.util.HashMap;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    public static final String TAG = "MainApplication";

    /**
     * One host per process, created the first time getReactNativeHost is called.
     */
    public static ReactNativeHost reactNativeHost;

    public static MainApplication instance;

    /**
     * Set by MainActivity.onCreate and cleared by its onDestroy; it is null whenever no main
     * activity exists.
     */
    public static MainActivity mainActivity;

    public static RnResultModule resultModule = new RnResultModule();

    /**
     * Set when the UI is hidden and cleared by MainActivity.onRestart.
     */
    public boolean uiHidden = false;

    /**
     * 第三方SDK延迟加载
     */
    public static void initThirdPartySdks() {
        // Called only after consent, so instance is already set by onCreate when this runs.
        MMKV.initialize(instance);
        //获取oaid
        OaidHelper.init(instance, MainApplication::onOaidReady);
        NativeInit.init();
        ModuleInit.init();
        initX5Environment();
    }

    /**
     * 初始化X5
     */
    public static void initX5Environment() {
        HashMap<String, Object> preSettings = new HashMap<>();
        preSettings.put("use_speedy_classloader", true);
        preSettings.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(preSettings);
        QbSdk.initX5Environment(instance, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d("WEBVIEW@Main1", "初始化完成");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("WEBVIEW@Main2", "初始化完成");
            }
        });
        QbSdk.setDownloadWithoutWifi(true);
    }

    public static void onOaidReady(String oaid, String vaid, String aaid) {
        // Only the oaid is stored; vaid and aaid are just logged.
        MmkvHolder.getStore().putString("APP_INFO_OAID", oaid);
        Log.i(TAG, "OaidHelper: oaid:" + oaid + " vaid:" + vaid + " aaid" + aaid);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // Created lazily and cached in a static field, so every caller gets the same host.
        if (reactNativeHost == null) {
            reactNativeHost = new ReactNativeHost(this) {
                @Override
                public String getJSMainModuleName() {
                    return "index";
                }

                @Override
                public List<ReactPackage> getPackages() {
                    // The autolinked packages come first, followed by the four packages of this
                    // app.
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    packages.add(new CoreReactPackage());
                    packages.add(new ExtraReactPackage());
                    packages.add(new MiscReactPackage());
                    packages.add(new ResultReactPackage());
                    return packages;
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    // With developer support off, the host runs without the developer tools.
                    return false;
                }
            };
        }
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LibraryInit.init(this);
        // instance must be set before initNativeLibs, because the preInit calls there read it.
        MainApplication.instance = this;
        try {
            initNativeLibs();
            if (PrivacyHelper.isAgreed(this)) {
                initThirdPartySdks();
            }
        } catch (Exception exception) {
            // A startup failure is logged and the application keeps running.
            Log.e(TAG, "onCreate: ", exception);
        }
    }

    /***
     *
     * 初始化JNI环境和native库
     *
     */
    public void initNativeLibs() {
        //第三方so文件
        System.loadLibrary("msaoaidsec");

        //创建ReactNative实例管理器
        initReactBridge(this, getReactNativeHost().getReactInstanceManager());


        //初始化so加载机制
        SoLoader.init(this, /* native exopackage */ false);
        // The native and module layers are pre-initialised before the ad SDK.
        NativeInit.preInit(instance);
        ModuleInit.preInit(instance);
        //初始化广告
        AdInit.getInstance().preInit(AdInit.Platform.TOP_ON, getResources().getString(R.string.app_name));
    }

    /**
     * 空实现
     */
    public final void initReactBridge(Context context, ReactInstanceManager reactInstanceManager) {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // This level means all of the app's UI has gone to the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.i(TAG, "onTrimMemory: TRIM_MEMORY_UI_HIDDEN");
            uiHidden = true;
        }
    }
}

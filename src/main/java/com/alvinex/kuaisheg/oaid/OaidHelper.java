/*
 * Fetches the device's OAID, VAID and AAID through MdidSdkHelper and passes them to an
 * IdsCallback. init builds a helper whose constructor calls getDeviceIds at once. That method
 * loads a PEM certificate from assets, sets a five-second listener timeout and starts the SDK with
 * this object as its listener. For the five failure codes it calls onSupport itself with a new
 * IdSupplierImpl, and onSupport turns null ids into empty strings. Each step catches and only logs
 * its own failures, so a failed fetch ends quietly instead of throwing.
 */
package com.alvinex.kuaisheg.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {

    /**
     * Only compared with the SDK's version code; a mismatch logs a warning and the fetch still
     * runs.
     */
    private static final int HELPER_VERSION_CODE = 20220520;

    private IdsCallback idsCallback = null;
    /**
     * Kept per instance, and init always builds a new one, so every init call reads and installs
     * the certificate again.
     */
    private boolean isCertInit = false;

    private static final String TAG = "OaidHelper";

    private OaidHelper(Context context, IdsCallback idsCallback) {
        try {
            // 检查SDK版本号是否与本辅助类匹配
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
            this.idsCallback = idsCallback;
            // All three id kinds are requested; any Exception from here is logged and swallowed,
            // so init does not throw it.
            getDeviceIds(context, true, true, true);
        } catch (Exception e) {
            Log.e(TAG, "OaidHelper: ", e);
        }
    }

    public static void init(Context context, IdsCallback idsCallback) {
        new OaidHelper(context, idsCallback);
    }

    /**
     * 从assets读取证书
     */
    public static String loadPemFromAssetFile(Context context, String assetsCerName) {
        try (InputStream is = context.getAssets().open(assetsCerName);
             //读取文件流
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                // readLine drops line breaks, so each one is added back to keep the PEM lines
                // apart; the result ends with a newline.
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException ex) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public void getDeviceIds(Context cxt, boolean oaidReq, boolean vaidReq, boolean aaidReq) {
        // 初始化证书
        if (!isCertInit) {
            try {
                //读取证书内容（InitCert 方法的第二个参数）
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, "com.dradeno.box.cert.pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                //证书未初始化成功，请检查证书路径是否正确以及证书内容是否合法，检查读取文件是否成功
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        // 设置获取监听器超时时间，单位为ms
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }
        // 调用获取oaid接口
        int errCode = 0;
        // errCode starts at 0, which matches no known code, so an Error thrown by InitSdk ends in
        // the unknown-code warning.
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, false, oaidReq, vaidReq, aaidReq, this);
        } catch (Error error) {
            error.printStackTrace();
        }
        // 初始化失败时以空的Supplier回调
        IdSupplier supplier = new IdSupplierImpl();

        // The five failure codes call onSupport directly so it still runs; the async and sync
        // codes leave onSupport uncalled here.
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass"); //证书未初始化或证书无效，无正常获取到oaid
            onSupport(supplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported"); //不支持的设备
            onSupport(supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file"); //加载配置文件出错
            onSupport(supplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported"); //不支持的设备厂商
            onSupport(supplier);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error"); //sdk调用出错
            onSupport(supplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)"); //获取接口是异步的，结果会在回调中返回
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)"); //获取接口是同步的
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        try {
            if (idSupplier == null) {
                Log.w(TAG, "onSupport: supplier is null");
                return;
            }
            if (idsCallback == null) {
                Log.w(TAG, "onSupport: callbackListener is null");
                return;
            }
            boolean isSupport = idSupplier.isSupported();
            boolean isLimited = idSupplier.isLimited();
            String oaid = idSupplier.getOAID();
            String vaid = idSupplier.getVAID();
            String aaid = idSupplier.getAAID();

            String idsStr = "support: " + (isSupport ? "true" : "false") + "\n" +
                    "limit: " + (isLimited ? "true" : "false") + "\n" +
                    "OAID: " + oaid + "\n" +
                    "VAID: " + vaid + "\n" +
                    "AAID: " + aaid + "\n";
            Log.d(TAG, "onSupport: ids: \n" + idsStr);

            // Null ids become empty strings, so the callback never receives null.
            idsCallback.onIdsReceived(oaid == null ? "" : oaid, vaid == null ? "" : vaid, aaid == null ? "" : aaid);
        } catch (Exception e) {
            Log.e(TAG, "onSupport: ", e);
        }
    }

    public interface IdsCallback {
        void onIdsReceived(String oaid, String vaid, String aaid);
    }
}

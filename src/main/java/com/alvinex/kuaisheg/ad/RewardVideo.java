/*
 * Base for reward-video ads; getInstance returns whatever implementation AdInit.preInit built, or
 * null before that. The final startAd methods are the entry point: they either fake a fully
 * rewarded result or call the subclass's doStart. When doStart reports a reward, the watch is
 * recorded in both the info and ad repositories before the caller's promise resolves. Subclasses
 * supply doStart, setPreLoad and showAd.
 */
package com.alvinex.kuaisheg.ad;

import android.app.Activity;
import android.util.Log;

import com.alvinex.kuaisheg.base.RepositoryProvider;
import com.alvinex.kuaisheg.entity.cms.CmsConfigEntity;
import com.alvinex.kuaisheg.entity.request.AdRequestEntity;

import java.util.Set;

public abstract class RewardVideo {
    private static final String TAG = "RewardVideo";
    public static RewardVideo getInstance(){
        return AdInit.getInstance().getRewardVideo();
    };
    public abstract void setPreLoad(Set<String> codeIds);
    public abstract void doStart(Activity activity, String codeId, AdPromise promise);
    public abstract void showAd(Activity activity);
    /**
     * Convenience overload that always shows a real ad (skipAd false).
     */
    public final void startAd(Activity activity,String codeId,AdPromise promise,String location){
     Log.i(TAG, "startAd: codeId:"+codeId+" location:"+location);
       startAd(activity,codeId,promise,location,false);
    };
    /**
     * The isWarningAD flag is read, so getCtl() must be non-null, but both branches make the
     * identical doStartAd call.
     */
    public final void startAd(Activity activity,String codeId,AdPromise promise,String location,boolean skipAd){
	   if(CmsConfigEntity.getInstance().getCtl().isWarningAD()) {
		doStartAd(activity,codeId,promise,location,skipAd);
	   }else{
		doStartAd(activity,codeId,promise,location,skipAd);
	   }
    }

    /**
     * When skipAd is true the promise resolves at once and no watch is recorded in either
     * repository.
     */
    private final void doStartAd(Activity activity,String codeId,AdPromise promise,String location,boolean skipAd){
        if(skipAd){
            // skip the ad and report it as fully watched and rewarded
            AdResult result = new AdResult();
            result.setReward(true);
            result.setClose(true);
            result.setShow(true);
            promise.resolve(result);
            return;
        }
        // Wraps the caller's promise: the repositories record a watch only when isReward is true,
        // and the caller's promise still resolves for every result, rewarded or not.
        doStart(activity,codeId,result->{
            if(result.isReward()){
                RepositoryProvider.getInfoRepository().watchVideo(location);
                AdRequestEntity entity = new AdRequestEntity();
                entity.setAppLocation(location);
                RepositoryProvider.getAdRepository().watchVideo(entity);
            }
            promise.resolve(result);
        });
    }
}

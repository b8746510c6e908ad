package com.galmedor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.CacheManager;
import com.seldefen.gdr.ConfigHelper;
import com.seldefen.gdr.ErrorUtils;
import com.seldefen.gdr.InteractionListenerWrapper;
import com.seldefen.gdr.InterstitialListenerBase;
import com.seldefen.gdr.SettingsManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告加载监听器
 */
public class InterstitialLoadListener extends InterstitialListenerBase {
    
    public final AdManager adManager;
    public final String slotId;
    public final AdCallback callback;
    public final Activity activity;
    public final String sourceTag;
    public final boolean flag;
    public final int priority;
    
    // 广告相关变量
    public String positionId;
    public String adId;
    public String adSource;
    public int ecpm = -1;
    public boolean hasLoaded = false;
    public boolean isShowing = false;
    public boolean isCached = false;
    public boolean isAvailable;
    public long loadTime;
    public boolean isLoadFailed = false;
    public boolean isBidding = false;
    
    public InterstitialLoadListener(AdManager adManager, String slotId, AdCallback callback,
                                   Activity activity, String sourceTag, boolean flag, int priority) {
        this.adManager = adManager;
        this.slotId = slotId;
        this.callback = callback;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.flag = flag;
        this.priority = priority;
        this.positionId = slotId;
        this.isAvailable = false;
        this.loadTime = -1;
    }
    
    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // 检查广告是否有效
        if (ad == null || (adManager.checkExpired && ad.isExpired())) {
            AdManager.notifyResult(adManager, callback, 3);
            adManager.reportFailure(activity, slotId, 
                         AdUtils.decrypt(new byte[]{},new byte[]{}), sourceTag, 
                         3, AdUtils.decrypt(new byte[]{},new byte[]{}));
            return;
        }
        
        // 处理广告加载成功
        this.positionId = positionTag;
        
        // 使用配置中的广告位ID
        if (adManager.useConfigPositionId && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        
        // 获取广告信息
        Object ecpmInfo = AdNativeHelper.getEcpmInfo(ad);
        if (ecpmInfo != null) {
            adId = AdNativeHelper.getAdId(ecpmInfo);
            adSource = AdNativeHelper.getAdSource(ecpmInfo);
            ecpm = AdNativeHelper.getEcpm(ecpmInfo);
            isCached = ConfigHelper.isCached(activity, adSource);
            
            // 记录eCPM信息
            if (adManager.isStrategyEnabled() && adManager.isEcpmRecordEnabled(5)) {
                AdManager.recordEcpm(adManager, ecpmInfo);
            }
        }
        
        // 检查服务器广告是否可用
        if (adManager.isServerCheckEnabled(5)) {
            if (SettingsManager.getInstance().enabled &&
                adManager.checkServerAd(activity, 5, positionId, adId, adSource, 
                        AdUtils.toLong(ad.getWeight()), ecpm, isCached)) {
                isAvailable = true;
            }
        }
        
        // 检查离线广告是否可用
        if (!isAvailable && adManager.isStrategyEnabled()) {
            isAvailable = adManager.matchesRule(adManager.offlineRule, 5, true);
        }
        
        // 检查缓存广告是否可用
        if (!isAvailable && adManager.isStrategyEnabled()) {
            CacheManager cache = CacheManager.Holder.INSTANCE;
            isAvailable = cache.isCachedAd(adManager.cachePositions, positionId, 5) || 
                         cache.isCachedAdInGroup(adManager.cachePositionGroups, positionId, 5);
        }
        
        // 清理旧数据
        adManager.releaseInterstitialAd();
        adManager.interstitialAd = ad;
        
        // 拼接DSP名称与权重
        String summary = ad.getDspName() + 
                    AdUtils.decrypt(new byte[]{},new byte[]{}) + 
                    ad.getWeight();
        
        // 检查优化条件
        boolean matched = adManager.isOptimizeEnabled(5) && 
                       adManager.checkOptimize(activity, 5, positionId, adId, adSource,
                                       AdUtils.toLong(ad.getWeight()), ecpm);
        
        boolean listenerFlag = !matched && adManager.isListenerFlagEnabled(5);
        boolean callbackFlag = !matched && adManager.isCallbackFlagEnabled(5);
        boolean closeBlocked = adManager.isCloseBlocked(5);
        
        // 设置广告交互监听器
        InteractionListenerWrapper fullScreenListener = new InteractionListenerWrapper(new FullScreenAdListener(this, 
                                                                    summary, 
                                                                    closeBlocked, 
                                                                    listenerFlag, 
                                                                    callbackFlag));
        ad.setInteractionListener(fullScreenListener);
        
        // 通知加载成功
        AdManager.onInterstitialLoaded(adManager, isAvailable, priority, callbackFlag, closeBlocked, 5);
        
        // 处理竞价
        boolean isBidding = adManager.matchesRule(adManager.biddingRule, 5, true);
        if (isBidding) {
            AdNativeHelper.setBidding(ad, true);
        }
        
        // 显示广告
        ad.showAd(activity);
    }
    
    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String errorMsg = (error != null) ? error.externalErrorCode : "";
        AdManager.notifyError(adManager, callback, 3, errorMsg);
        adManager.reportFailure(activity, slotId, 
                     AdUtils.decrypt(new byte[]{},new byte[]{}), sourceTag, 
                     3, ErrorUtils.getMessage(error, ""));
    }
}

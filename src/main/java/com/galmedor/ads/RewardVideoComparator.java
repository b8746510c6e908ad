package com.galmedor.ads;

import com.seldefen.gdr.AdUtils;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

public class RewardVideoComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        MMRewardVideoAd adapter1 = (MMRewardVideoAd) first;
        MMRewardVideoAd adapter2 = (MMRewardVideoAd) second;
        if (adapter1 == null || adapter2 == null) {
            return 0;
        }
        long weight1 = AdUtils.toLong(adapter1.getWeight());
        long weight2 = AdUtils.toLong(adapter2.getWeight());
        return Long.compare(weight2, weight1); // 降序排列
    }
}

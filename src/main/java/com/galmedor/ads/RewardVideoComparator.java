package com.galmedor.ads;

import com.seldefen.gdr.AdUtils;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

public class RewardVideoComparator implements Comparator<MMRewardVideoAd> {
    @Override
    public int compare(MMRewardVideoAd first, MMRewardVideoAd second) {
        if (first == null || second == null) {
            return 0;
        }
        long weight1 = AdUtils.toLong(first.getWeight());
        long weight2 = AdUtils.toLong(second.getWeight());
        return Long.compare(weight2, weight1); // 降序排列
    }
}

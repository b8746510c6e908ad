// Stand-in for the ad mediation service's reward grant (stubs/).
package com.xiaomi.ad.mediation;

public class MMAdReward {
    public boolean isValid;

    public MMAdReward(boolean isValid) {
        this.isValid = isValid;
    }
}

// Stand-in for the GroMore (Pangle mediation) ad SDK (not served by any registry here): reward granted by a reward video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean rewardVerify;

    public RewardItem(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
    }

    public boolean rewardVerify() {
        return rewardVerify;
    }
}

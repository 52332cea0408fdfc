/*
 * Reports whether a rewarded ad earned the reward; NoOpAdProvider passes false.
 */
package app.ads;

public interface RewardedAdCallback {
    void onPermissionResult(boolean rewardPermission);

}

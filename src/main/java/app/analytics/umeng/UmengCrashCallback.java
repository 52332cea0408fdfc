/*
 * Supplies extra crash-report text: each call reads the owner's current config and returns
 * "svn_version: " plus its svnVersion, e.g. "svn_version: unknown" when none was parsed.
 */
package app.analytics.umeng;

import com.umeng.umcrash.UMCrashCallback;

import java.util.Objects;

public final class UmengCrashCallback implements UMCrashCallback {
    public final UmengAnalyticsSdk owner;

    @Override
    public final String onCallback() {
        UmengAnalyticsSdk target = owner;
        Objects.requireNonNull(target);
        UmengConfig sdk = target.config;

        return (new StringBuilder("svn_version: ")).append(sdk.svnVersion).toString();
    }

    public UmengCrashCallback(UmengAnalyticsSdk sdkOwner) {
        owner = sdkOwner;
    }
}

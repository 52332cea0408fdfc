package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's (CSJ) SDK settings; the stand-in SDK needs none of them. */
public class TTAdConfig {
    public static class Builder {
        /**
         * Every value is dropped, while Pangle's builder keeps them for the SDK's init.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

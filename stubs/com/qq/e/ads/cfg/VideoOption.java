package com.qq.e.ads.cfg;

/** Stand-in for GDT's video options; the placeholder ads play no video. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        /**
         * The options set are dropped here, where the SDK's VideoOption carries them to its
         * player.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}

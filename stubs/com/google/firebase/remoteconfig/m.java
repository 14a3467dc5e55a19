package com.google.firebase.remoteconfig;

/** Replacement for the remote config settings (shortened name): the minimum fetch interval. */
public class m {
    final long minimumFetchIntervalSeconds;

    m(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** The settings builder (shortened name). */
    public static class b_2 {
        private long minimumFetchIntervalSeconds;

        /** setMinimumFetchIntervalInSeconds. */
        public b_2 e(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        /** build. */
        public m d() {
            return new m(minimumFetchIntervalSeconds);
        }
    }
}

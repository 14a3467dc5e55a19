package com.google.firebase.remoteconfig;

/** Replacement for the remote config settings: the minimum fetch interval. */
public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** The settings builder. */
    public static class Builder {
        /**
         * Defaults to 0 here; the real builder defaults to 12 hours.
         */
        private long minimumFetchIntervalSeconds;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}

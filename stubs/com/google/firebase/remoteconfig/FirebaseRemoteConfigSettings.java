package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings. */
public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static class Builder {
        private long minimumFetchInterval = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // A negative interval is kept here, unlike Firebase, which throws
            // IllegalArgumentException.
            minimumFetchInterval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}

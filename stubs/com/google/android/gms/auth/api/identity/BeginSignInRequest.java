package com.google.android.gms.auth.api.identity;

/** Stand-in for Google Identity One Tap's sign-in request (the service can't be had here). */
public final class BeginSignInRequest {
    private final PasswordRequestOptions passwordRequestOptions;
    private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
    private final boolean autoSelectEnabled;

    private BeginSignInRequest(Builder b) {
        passwordRequestOptions = b.password;
        googleIdTokenRequestOptions = b.idToken;
        autoSelectEnabled = b.autoSelect;
    }

    public static Builder builder() { return new Builder(); }

    public PasswordRequestOptions getPasswordRequestOptions() { return passwordRequestOptions; }
    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() { return googleIdTokenRequestOptions; }
    public boolean isAutoSelectEnabled() { return autoSelectEnabled; }

    public static final class Builder {
        private PasswordRequestOptions password;
        private GoogleIdTokenRequestOptions idToken;
        private boolean autoSelect;

        public Builder setPasswordRequestOptions(PasswordRequestOptions options) { password = options; return this; }
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) { idToken = options; return this; }
        public Builder setAutoSelectEnabled(boolean enabled) { autoSelect = enabled; return this; }
        /**
         * Options that were not set stay null here; the real builder fills in unsupported password
         * and ID-token options.
         */
        public BeginSignInRequest build() { return new BeginSignInRequest(this); }
    }

    public static final class PasswordRequestOptions {
        private final boolean supported;

        private PasswordRequestOptions(boolean supported) { this.supported = supported; }

        public static Builder builder() { return new Builder(); }
        public boolean isSupported() { return supported; }

        public static final class Builder {
            private boolean supported;

            public Builder setSupported(boolean s) { supported = s; return this; }
            public PasswordRequestOptions build() { return new PasswordRequestOptions(supported); }
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        private final boolean supported;
        private final String serverClientId;
        private final boolean filterByAuthorizedAccounts;

        private GoogleIdTokenRequestOptions(Builder b) {
            supported = b.supported;
            serverClientId = b.serverClientId;
            filterByAuthorizedAccounts = b.filter;
        }

        public static Builder builder() { return new Builder(); }
        public boolean isSupported() { return supported; }
        public String getServerClientId() { return serverClientId; }
        public boolean filterByAuthorizedAccounts() { return filterByAuthorizedAccounts; }

        public static final class Builder {
            private boolean supported;
            private String serverClientId;
            private boolean filter = true;

            public Builder setSupported(boolean s) { supported = s; return this; }
            public Builder setServerClientId(String id) { serverClientId = id; return this; }
            public Builder setFilterByAuthorizedAccounts(boolean f) { filter = f; return this; }
            public GoogleIdTokenRequestOptions build() { return new GoogleIdTokenRequestOptions(this); }
        }
    }
}

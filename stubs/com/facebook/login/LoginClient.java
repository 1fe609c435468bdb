package com.facebook.login;

import java.util.Set;

/** Stand-in for the Facebook SDK's login client: only its request. */
public final class LoginClient {
    private LoginClient() {}

    public static final class Request {
        private final Set<String> permissions;

        Request(Set<String> permissions) {
            this.permissions = permissions;
        }

        public Set<String> getPermissions() { return permissions; }
    }
}

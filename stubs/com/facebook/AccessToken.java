package com.facebook;

import java.util.Set;

/** Stand-in for the Facebook SDK's access token: a local token. */
public final class AccessToken {
    private final String token;
    private final String userId;
    private final Set<String> permissions;

    /**
     * The Facebook SDK's AccessToken has no three-argument constructor; it also requires an
     * application id, among other fields.
     */
    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public Set<String> getPermissions() { return permissions; }
}

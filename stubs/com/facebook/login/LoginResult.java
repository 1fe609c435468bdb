package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** Stand-in for the Facebook SDK's login result. */
public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() { return accessToken; }
    /**
     * Returns all of the token's permissions, not only newly granted ones.
     */
    public Set<String> getRecentlyGrantedPermissions() { return accessToken.getPermissions(); }
}

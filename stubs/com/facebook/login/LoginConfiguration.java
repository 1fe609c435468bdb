package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's login configuration: the permissions asked for. */
public final class LoginConfiguration {
    private final Set<String> permissions;

    public LoginConfiguration(Collection<String> permissions) {
        this.permissions = permissions == null ? Collections.emptySet() : new HashSet<>(permissions);
    }

    public Set<String> getPermissions() { return permissions; }
}

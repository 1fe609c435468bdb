package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** Stand-in for the Facebook SDK's callback manager: the stand-in's login answers at once, so there is no activity result to route. */
public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's callback manager. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

/*
 * Wraps the profile activity's finish call as a plain function value, so it can be passed wherever
 * a no-argument callback is expected.
 */
package com.tallatro.wallpaper.ui.user.profile

class ActivityFinisher(private val activity: UserProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

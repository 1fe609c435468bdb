/*
 * Each call checks the activity's current nickName with TagLimits.check and returns that result.
 */
package dialog

import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity
import limits.TagLimits

class NickNameProvider(val activity: EditNickNameActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return TagLimits.check(activity.nickName)
    }
}

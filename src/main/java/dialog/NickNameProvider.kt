package dialog

import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity
import profile.forNickName

/**
 * Reads activity.nickName on every invoke, so each call sees the current value.
 */
class NickNameProvider(val activity: EditNickNameActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return forNickName(activity.nickName)
    }
}

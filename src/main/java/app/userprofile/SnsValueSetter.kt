/*
 * A function object that writes a fixed value and visibility flag onto any UserSns it is applied
 * to.
 */
package app.userprofile

import com.tallatro.wallpaper.data.model.user.UserSns

class SnsValueSetter(private val value: String, private val isPublic: Int): (UserSns) -> Unit {

    override fun invoke(sns: UserSns) {
        sns.value = value
        sns.isPublic = isPublic
    }

}

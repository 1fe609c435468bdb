package feed.ui

import androidx.lifecycle.s_2

object LoginState {
    val loginLiveData = s_2<Boolean>()

    /**
     * Both names refer to the same instance, and this object only ever sets true.
     */
    val loginState: s_2<Boolean> = loginLiveData

    fun markLoggedIn() {
        loginLiveData.j(true)
    }
}

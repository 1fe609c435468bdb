/*
 * Shares one login LiveData under two names; markLoggedIn sets it true.
 */
package feed.ui

import androidx.lifecycle.MutableLiveData

object LoginState {
    val loginLiveData = MutableLiveData<Boolean>()

    val loginState: MutableLiveData<Boolean> = loginLiveData

    fun markLoggedIn() {
        loginLiveData.setValue(true)
    }
}

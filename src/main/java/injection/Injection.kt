package injection

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import wallpaper.util.createDetailFactory

/** Where the coins center gets its view models, and whether it refreshes its tasks on resume. */
object Injection {
    @JvmField
    var refreshOnResume = false

    /** A factory whose view models take the app's one repository. */
    fun provideViewModelFactory(activity: Activity): ViewModelProvider.Factory = activity.createDetailFactory()
}

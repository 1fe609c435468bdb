/*
 * Resumes a coroutine with whether the Task succeeded, so failure and cancellation arrive as false
 * rather than as exceptions.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TaskResumeListener<TResult>(private val continuation: Continuation<Boolean>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        continuation.resume(task.isSuccessful)
    }
}

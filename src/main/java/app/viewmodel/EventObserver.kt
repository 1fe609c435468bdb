/*
 * Observer that runs the callback once per event. The first delivery marks the event handled,
 * while later deliveries and null events are ignored. Null content is marked handled but never
 * passed on.
 */
package app.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(val onChangedCallback: (T) -> Unit) : Observer<ConsumableEvent<T>> {

    override fun onChanged(event: ConsumableEvent<T>?) {
        if (event != null) {
            // An event is delivered only once
            val content = if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }
            content?.let { onChangedCallback.invoke(it) }
        }
    }
}

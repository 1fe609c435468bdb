/*
 * Adapts a target object and an optional payload to four callback interfaces, so one instance can
 * be handed to whichever API expects one of them. Each method casts target and payload to the
 * types it needs. Only invoke reads type, and uses it to pick which listener calls to make.
 */
package app.callback;

import android.util.SparseArray;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import app.callback.l_2;

import o7.s_2;

import o9.b0_2;

import p5.a0_2;
import p5.z_2;

public final class ActionDispatcher
implements l5.b_2.a_2,
n7.o_2.b_2,
n7.o_2.a_2,
z4.h_2 {
    public final int type;

    public final Object target;
    public final Object payload;

    public ActionDispatcher(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void a(Exception exception) {
        // A non-null exception fails the completion source; otherwise the stored payload becomes
        // the result, not any value passed in. The trySet calls return false rather than throw if
        // the source is already complete.
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        b0_2 result = (b0_2) this.payload;
        if (exception != null) {
            completionSource.trySetException(exception);
        } else {
            completionSource.trySetResult(result);
        }
    }

    @Override
    public final void e(Object listener, n7.j_2 flags) {
        z_2 collector = (z_2) this.target;
        a0_2 analyticsListener = (a0_2) listener;
        SparseArray<a0_2.a_2> eventTimes = collector.e;
        SparseArray<a0_2.a_2> events = new SparseArray<>(flags.c());
        for (int i = 0; i < flags.c(); i++) {
            int flag = flags.b(i);
            a0_2.a_2 eventTime = eventTimes.get(flag);
            // Every flag must have an entry in collector.e; a missing one throws
            // NullPointerException before L() is reached.
            Objects.requireNonNull(eventTime);
            events.append(flag, eventTime);
        }
        analyticsListener.L();
    }

    @Override
    public final void invoke(Object object) {
        switch (this.type) {
            case 2: {
                s_2 videoSize = (s_2) this.payload;
                a0_2 listener = (a0_2) object;
                listener.k0();
                int width = videoSize.a;
                listener.U();
                return;
            }
            case 3: {
                a0_2 listener = (a0_2) object;
                listener.m();
                listener.F();
                return;
            }
            // Any type other than 2 or 3 lands here.
            default:
                ((a0_2) object).Y();
                return;
        }
    }

    @Override
    public final Object execute() {
        l_2 uploader = (l_2) this.target;
        Iterable events = (Iterable) this.payload;
        // The payload must be an Iterable, and null is always returned.
        uploader.c.f(events);
        return null;
    }
}

/*
 * Static forwarders that hand every argument, unchanged, to a2, except g, which goes to z1.
 * Results, where there are any, are returned as they come back, and nothing is validated here. The
 * c to f methods take a CancellationException cause that is passed along exactly as given.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class y1 {
    public static final w a(u1 job) {
        return a2.a(job);
    }

    public static w b(u1 job, int mask, Object marker) {
        return a2.b(job, mask, marker);
    }

    public static final void c(kotlin.coroutines.g context, CancellationException cause) {
        a2.c(context, cause);
    }

    public static void d(kotlin.coroutines.g context, CancellationException cause, int mask, Object marker) {
        a2.d(context, cause, mask, marker);
    }

    public static final void e(kotlin.coroutines.g context, CancellationException cause) {
        a2.e(context, cause);
    }

    public static void f(kotlin.coroutines.g context, CancellationException cause, int mask, Object marker) {
        a2.f(context, cause, mask, marker);
    }

    public static final void g(n<?> continuation, Future<?> future) {
        z1.a(continuation, future);
    }

    /**
     * From h on, the letters shift by one: h calls a2.g, i calls a2.h and j calls a2.i.
     */
    public static final a1 h(u1 job, a1 handle) {
        return a2.g(job, handle);
    }

    public static final void i(kotlin.coroutines.g context) {
        a2.h(context);
    }

    public static final void j(u1 job) {
        a2.i(job);
    }
}

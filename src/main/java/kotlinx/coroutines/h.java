/*
 * Static entry points that pass their arguments unchanged to one static method and return its
 * result: e and f go to i, and the other five go to j. Nothing is checked, copied or reordered
 * here, so behavior on any input, including null, is that of the target method. The b, d and f
 * variants add an int mask and an Object marker, which are also forwarded as given.
 */
package kotlinx.coroutines;

public final class h {
    public static final <T> p0<T> a(i0 scope, kotlin.coroutines.g context, k0 start,
            kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.d<? super T>, ? extends Object> block) {
        return j.a(scope, context, start, block);
    }

    public static p0 b(i0 scope, kotlin.coroutines.g context, k0 start, kotlin.jvm.functions.p block, int mask, Object marker) {
        return j.b(scope, context, start, block, mask, marker);
    }

    public static final u1 c(i0 scope, kotlin.coroutines.g context, k0 start,
            kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.d<? super kotlin.w>, ? extends Object> block) {
        return j.c(scope, context, start, block);
    }

    public static u1 d(i0 scope, kotlin.coroutines.g context, k0 start, kotlin.jvm.functions.p block, int mask, Object marker) {
        return j.d(scope, context, start, block, mask, marker);
    }

    /**
     * e and f are the two methods that declare InterruptedException, so their callers must catch
     * or declare it.
     */
    public static final <T> T e(kotlin.coroutines.g context,
            kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.d<? super T>, ? extends Object> block)
            throws InterruptedException {
        return i.a(context, block);
    }

    public static Object f(kotlin.coroutines.g context, kotlin.jvm.functions.p block, int mask, Object marker)
            throws InterruptedException {
        return i.b(context, block, mask, marker);
    }

    /**
     * g calls j.e, not j.g, so the letters do not line up between the two classes.
     */
    public static final <T> Object g(kotlin.coroutines.g context,
            kotlin.jvm.functions.p<? super i0, ? super kotlin.coroutines.d<? super T>, ? extends Object> block,
            kotlin.coroutines.d<? super T> continuation) {
        return j.e(context, block, continuation);
    }
}

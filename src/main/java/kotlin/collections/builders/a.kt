package kotlin.collections.builders

/**
 * Mutable set of map entries that delegates entry lookup and removal to its subclasses.
 */
internal abstract class a<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Lookup and removal are final and route to h and k. k accepts entries of any key and value
     * type.
     */
    final override fun contains(element: E): Boolean = h(element)

    abstract fun h(element: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean = k(element)

    abstract fun k(element: Map.Entry<*, *>): Boolean
}

package net.wellavik.domain.utils

/**
 * Maps one network model onto its domain entity.
 */
abstract class EntityMapper<From, To> {
    abstract fun mapFrom(from: From): To
}

/*
 * Kinds of toast a ToastConfig can carry in its type field.
 */
package net.wellavik.libraries.lib_events.model

enum class ToastType {
    DEFAULT, INFORMATIVE, ERROR, CUSTOM, ACTION
}

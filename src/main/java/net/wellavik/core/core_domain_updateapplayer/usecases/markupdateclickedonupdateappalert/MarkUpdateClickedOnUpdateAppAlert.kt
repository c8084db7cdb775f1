/*
 * Use case with one operation that takes no argument and returns nothing, called through invoke.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert

interface MarkUpdateClickedOnUpdateAppAlert {
    operator fun invoke()
}

package com.bravatec.android.lib.android.extensions

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Instantiates the specified fragment class, places it in the given container and pushes it.
 *
 * @param transaction transaction used to place the fragment
 * @param classLoader class loader used to instantiate the fragment
 * @param containerId container where the fragment is placed
 * @param className class name of the fragment
 * @param tag tag given to the fragment
 * @param args arguments given to the fragment
 */
fun FragmentManager.addFragmentInstance(
    transaction: FragmentTransaction,
    classLoader: ClassLoader,
    containerId: Int,
    className: String,
    tag: String,
    args: Bundle? = null
) {
    // The fragment is created through fragmentFactory, so any factory set on this manager is used
    // instead of reflection.
    val fragment = fragmentFactory.instantiate(classLoader, className)
    fragment.arguments = args
    transaction.add(containerId, fragment, tag)
    // push ends this transaction, so nothing can be added to it after this call.
    transaction.push(fragment)
}

/**
 * Keeps fragments cached and clears them when [clearBackStack] is true.
 *
 * @param destination - destination where to navigate
 * @param containerId - container where fragments are placed
 * @param classLoader - class loader of the app
 * @param clearBackStack - true if back stack will be cleared
 * @param reuseExisting - True to reuse the most recently-added screens with the same destination.
 *                        False equals destinations won't be reused, a new fragment will be created.
 */
@Suppress("ComplexMethod", "LL-C2008", "LongParameterList")
fun FragmentManager.navigateTo(
    destination: FragmentNavigator.Destination,
    containerId: Int,
    classLoader: ClassLoader,
    clearBackStack: Boolean = false,
    reuseExisting: Boolean = true,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    // Fragments are matched on the runtime class name, so the first one of that class decides the
    // tag. With no match the tag falls back to the destination id as text, e.g. id 42 gives "42".
    val foundFragment =
        fragments.find {
            it::class.java.name == destination.className
        }

    // Check if it's TAG nullable
    val finalTag = foundFragment?.tag ?: destination.id.toString()

    // Every branch below uses this one transaction, and the push at the end of each branch
    // finishes it.
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.setAnimations(navOptions)
    // When clearBackStack is true, none of the hide or reuse steps run: every fragment is
    // removed and a new instance is always added.
    if (!clearBackStack) {
        primaryNavigationFragment?.let { fragment ->
            fragmentTransaction.hide(fragment)
            fragment.safetyChangeLifecycleState(CustomNavGraphState.HIDDEN)
            fragment.manageChildrenLifecycle(true)
        }

        // Choose the correct container
        fragments
            .find {
                // Only the first fragment with a null or empty tag is hidden.
                it.tag.isNullOrEmpty()
            }?.let { fragmentToHide ->
                fragmentTransaction.hide(fragmentToHide)
            }

        // A missing tag adds a new instance; an untagged fragment of the class counts as existing.
        // An existing one is reused or replaced depending on reuseExisting.
        when (
            val foundFragmentInstance =
                findFragmentByTag(
                    finalTag
                ) ?: foundFragment?.takeIf { it.tag.isNullOrEmpty() }
        ) {
            null -> addFragmentInstance(
                fragmentTransaction,
                classLoader,
                containerId,
                destination.className,
                finalTag,
                args
            )
            else -> if (reuseExisting) {
                // The reused instance gets SHOWN and false, mirroring the HIDDEN and true applied
                // to the previous fragment above.
                fragmentTransaction.show(foundFragmentInstance)
                fragmentTransaction.push(foundFragmentInstance)
                foundFragmentInstance.safetyChangeLifecycleState(CustomNavGraphState.SHOWN)
                foundFragmentInstance.manageChildrenLifecycle(false)
            } else {
                // The old instance is removed in this transaction before a new one is added
                // under the same finalTag.
                fragmentTransaction
                    .remove(foundFragmentInstance)
                addFragmentInstance(
                    fragmentTransaction,
                    classLoader,
                    containerId,
                    destination.className,
                    finalTag,
                    args
                )
            }
        }
    } else {
        fragments.forEach { fragmentTransaction.remove(it) }
        addFragmentInstance(
            fragmentTransaction,
            classLoader,
            containerId,
            destination.className,
            finalTag,
            args
        )
    }
}

/**
 * Navigate to a destination without persisting the current one in memory.
 */
@Suppress("LL-C2008")
fun FragmentManager.navigateWithoutPersistingTo(
    destination: FragmentNavigator.Destination,
    containerId: Int,
    classLoader: ClassLoader,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    val foundFragment = fragments.find { it::class.java.name == destination.className }

    // Check if it's TAG nullable
    val finalTag = foundFragment?.tag ?: destination.id.toString()
    val ft = beginTransaction()
    ft.setAnimations(navOptions)
    // The current fragment gets no lifecycle-state or child updates here, unlike in navigateTo.
    val currentFragment = primaryNavigationFragment
    currentFragment?.let { fragment ->
        ft.detach(
            fragment
        )
    }
    when (
        val frag =
            findFragmentByTag(
                finalTag
            )
    ) {
        null -> addFragmentInstance(
            ft,
            classLoader,
            containerId,
            destination.className,
            finalTag,
            args
        )
        else -> {
            // A found instance is pushed without any lifecycle-state change.
            ft.attach(frag)
            ft.push(frag)
        }
    }
}

/**
 * Sets the options' animations on this transaction, an unset one (-1) as none, as
 * FragmentNavigator sets them; no options leave the transaction as it is.
 */
private fun FragmentTransaction.setAnimations(navOptions: NavOptions?) {
    navOptions?.let {
        setCustomAnimations(
            it.enterAnim.coerceAtLeast(0),
            it.exitAnim.coerceAtLeast(0),
            it.popEnterAnim.coerceAtLeast(0),
            it.popExitAnim.coerceAtLeast(0)
        )
    }
}

/*
 * Builds lazy ViewModel delegates for fragments and activities that add a caller-supplied string
 * to the creation extras under VIEW_MODEL_KEY. Each delegate is a ViewModelLazy made from three
 * producers: one for the store, one for the factory and one for the extras. None of the producers
 * runs until the Lazy's value is first read.
 */
package com.bravatec.android.lib.android.extensions

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Uses the host activity's store. If no factory is given, it takes the activity's default factory
 * when the activity has one, and otherwise the fragment's own.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModelsByKey(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline keyProducer: () -> String
): Lazy<VM> {
    // requireActivity throws if the fragment is not attached, so read the delegate only after the
    // fragment is attached.
    val ownerProducer = { requireActivity() }
    // The owner is resolved once and shared by the store and factory producers.
    // LazyThreadSafetyMode.NONE adds no locking, so the first read should happen on a single
    // thread.
    val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ownerProducer)

    return ViewModelLazy(
        VM::class,
        { ownerDelegate.value.viewModelStore },
        factoryProducer ?: {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        {
            // keyProducer runs only when the value is first read, so the key may depend on state
            // that is set up after the delegate is declared.
            MutableCreationExtras()
                .apply {
                    set(
                        ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY,
                        keyProducer()
                    )
                }
        }
    )
}

/**
 * The owner defaults to this fragment; passing a producer such as { requireParentFragment() } uses
 * another owner's store.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelsByKey(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline keyProducer: () -> String
): Lazy<VM> {
    val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ownerProducer)
    return ViewModelLazy(
        VM::class,
        { ownerDelegate.value.viewModelStore },
        factoryProducer ?: {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        {
            MutableCreationExtras()
                .apply {
                    set(
                        ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY,
                        keyProducer()
                    )
                }
        }
    )
}

/**
 * Uses this activity's own store, and its default factory unless one is given.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsByKey(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline keyProducer: () -> String
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { viewModelStore },
    factoryProducer ?: { defaultViewModelProviderFactory },
    {
        MutableCreationExtras()
            .apply {
                set(
                    ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY,
                    keyProducer()
                )
            }
    },
)

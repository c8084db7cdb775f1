/*
 * Maps each dispatcher of the provider to the matching kotlinx.coroutines Dispatchers instance.
 */
package com.bravatec.android.lib.base.coroutine_dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Every getter reads the shared Dispatchers object on each access, so no dispatcher is created or
 * held here.
 */
class DispatchersProviderImpl : DispatchersProvider {

  override val main: CoroutineDispatcher
    get() = Dispatchers.Main
  override val default: CoroutineDispatcher
    get() = Dispatchers.Default
  override val io: CoroutineDispatcher
    get() = Dispatchers.IO

}

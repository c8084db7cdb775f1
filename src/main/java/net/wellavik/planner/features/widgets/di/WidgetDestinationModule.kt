/*
 * Registers the given activity class in a Koin module under a qualifier name, which the countdown
 * widgets inject as their tap destination.
 */
package net.wellavik.planner.features.widgets.di

import android.app.Activity
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal fun createWidgetModule(destinationActivity: Class<out Activity>): Module = module {
    factory<Class<out Activity>>(qualifier = named("widgetDestinationActivity")) {
        destinationActivity
    }
}

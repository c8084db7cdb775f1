/*
 * Registers a Koin factory that builds a new DefaultSurveyManager, exposed as SurveyManager, on
 * each request; its last argument is the dependency qualified as Survey.eventSentKey.
 */
package net.wellavik.planner.core_surveys.di

import net.wellavik.planner.core_surveys.managers.DefaultSurveyManager
import net.wellavik.planner.core_surveys.managers.SurveyManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val surveysModule: Module = module {
    factory { DefaultSurveyManager(androidContext(), get(), get(), get(), get(), get(), get(named("Survey.eventSentKey"))) } bind SurveyManager::class
}

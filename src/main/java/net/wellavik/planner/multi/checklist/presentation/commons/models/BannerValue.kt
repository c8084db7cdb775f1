package net.wellavik.planner.multi.checklist.presentation.commons.models

/**
 * One variant of a task's Banner; Banner.value gives the variant that is set.
 */
interface BannerValue

/*
 * Contract for checking survey eligibility, showing a survey and hiding it.
 */
package net.wellavik.planner.core_surveys.managers

interface SurveyManager {
    fun showSurvey()
    fun hideSurvey()
    fun shouldShowSurvey(): Boolean
}

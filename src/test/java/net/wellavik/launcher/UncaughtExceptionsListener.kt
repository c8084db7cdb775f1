package net.wellavik.launcher

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for uncaught exceptions, as Android gives every app process. Without one the
 * app's crash reporter ends the JVM on the first exception of a background thread, such as the Firebase session
 * client's, which finds no bound session service under Robolectric. Each test starts from this handler again: every
 * application start wraps the default handler in a crash reporter's, which would otherwise chain over the tests.
 */
class UncaughtExceptionsListener : RunListener() {
    private val handler = Thread.UncaughtExceptionHandler { thread, error ->
        System.err.println("Uncaught exception in thread ${thread.name}:")
        error.printStackTrace()
    }

    override fun testRunStarted(description: Description?) = Thread.setDefaultUncaughtExceptionHandler(handler)

    override fun testStarted(description: Description?) = Thread.setDefaultUncaughtExceptionHandler(handler)
}

package host

import org.junit.runner.notification.RunListener

/**
 * On a device an uncaught exception ends the app's process; here the process is the test JVM that all tests
 * share. Crashlytics hands an uncaught exception on to the default handler, or calls System.exit when there is
 * none, which ended the whole run when one of its own threads failed after a test. Surefire starts this listener
 * first (pom.xml), so there is a default handler that prints the exception instead.
 */
class UncaughtExceptions : RunListener() {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            e.printStackTrace()
        }
    }
}

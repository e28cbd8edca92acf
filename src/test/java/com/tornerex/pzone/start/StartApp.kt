/*
 * The README's start command: starts the stand-in server, points the app's settings at it and
 * launches the app in Robolectric (HomeScreenRun), then ends the JVM, which Robolectric's own
 * threads would otherwise keep alive.
 */
package com.tornerex.pzone.start

import com.tornerex.pzone.stubs.StandInServer
import kotlin.system.exitProcess
import org.junit.runner.JUnitCore

object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val server = StandInServer().start()
        server.applySettings()
        println("stand-in server on ${server.baseUrl}")
        val result = JUnitCore.runClasses(HomeScreenRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

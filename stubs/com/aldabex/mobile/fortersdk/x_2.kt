// Stand-in for the fraud SDK's instance (the real SDK is not served): keeps its state, the events
// tracked in order, the lifecycle calls and log lines it got and the notices it posted; no network.
package com.aldabex.mobile.fortersdk

import android.app.Activity
import java.util.concurrent.ExecutorService

class x_2 private constructor() {

    /** The executor the SDK's work runs on. */
    @JvmField
    val a: ExecutorService = x0_2.a

    /** State: 0 not started, 1 starting, 2 active, 3 invalid configuration, 4 error, 5 destroyed. */
    private var state = 0
    private val eventList = ArrayList<Any>()
    private val lifecycleList = ArrayList<Pair<Int, String>>()
    private val logList = ArrayList<String>()
    private val noticeList = ArrayList<Pair<Int, Any?>>()

    /** Sets the SDK state (see [i]). */
    @Synchronized
    fun c(state: Int) {
        this.state = state
    }

    /** The SDK state: 1 starting, 2 active, 3 invalid configuration, 4 error, 5 destroyed. */
    @Synchronized
    fun i(): Int = state

    /** Posts notice [code] with its [data]. */
    @Synchronized
    fun a(code: Int, data: Any?) {
        noticeList.add(code to data)
    }

    /** Tracks [event]; events are kept in the order they come in. */
    @Synchronized
    fun h(event: Any) {
        eventList.add(event)
    }

    /** Records lifecycle call [code] (1 created … 7 destroyed) of [activity]. */
    @Synchronized
    fun d(code: Int, activity: Activity) {
        lifecycleList.add(code to activity.javaClass.name)
    }

    /** Logs [message]. */
    @Synchronized
    fun e(message: String) {
        logList.add(message)
    }

    /** The events tracked so far, oldest first. */
    @Synchronized
    fun trackedEvents(): List<Any> = ArrayList(eventList)

    /** The lifecycle calls so far as (code, activity class name), oldest first. */
    @Synchronized
    fun lifecycleCalls(): List<Pair<Int, String>> = ArrayList(lifecycleList)

    /** The lines logged so far, oldest first. */
    @Synchronized
    fun logLines(): List<String> = ArrayList(logList)

    /** The notices posted so far as (code, data), oldest first. */
    @Synchronized
    fun notices(): List<Pair<Int, Any?>> = ArrayList(noticeList)

    companion object {
        /** The one SDK instance. */
        @JvmField
        val d = x_2()
    }
}

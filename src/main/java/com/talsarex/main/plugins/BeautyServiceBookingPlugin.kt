/*
 * Adds an entry to the device calendar from a string sent by the JavaScript side.
 * addToNativeCalendar reads the calendarData field and, on an IO coroutine, parses it with the
 * calendar message parser, then passes the result to the add-entry use case and resolves. Both
 * collaborators come from the application-wide Hilt graph through the two entry-point interfaces,
 * and they are looked up again on every call rather than cached.
 */
package com.talsarex.main.plugins

import appcontext.ApplicationHolder as AppGraph
import calendar.AddCalendarEntryUseCase
import calendar.CalendarMessageParser
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import core.CoroutineScopeProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch

@CapacitorPlugin(name = "BeautyServiceBookingPlugin")
class BeautyServiceBookingPlugin : Plugin() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AddCalendarEntryProvider {
        fun getAddCalendarEntryUseCase(): AddCalendarEntryUseCase
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CalendarMessageParserProvider {
        fun getCalendarMessageParser(): CalendarMessageParser
    }

    fun getAddCalendarEntryUseCase(): AddCalendarEntryUseCase =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            AddCalendarEntryProvider::class.java,
        ).getAddCalendarEntryUseCase()

    fun getCalendarMessageParser(): CalendarMessageParser =
        EntryPointAccessors.fromApplication(
            AppGraph.context(),
            CalendarMessageParserProvider::class.java,
        ).getCalendarMessageParser()

    private fun getCoroutinesEntryPoint(): CoroutineScopeProvider = CoroutineScopeProvider.getApiClientEntryPoint()

    private fun getCalendarData(call: PluginCall): String? = call.data.getString(CALENDAR_DATA)

    @PluginMethod
    fun addToNativeCalendar(call: PluginCall) {
        // also returns the string itself, so the elvis reject fires only when calendarData is
        // absent, never because of the launched job.
        getCalendarData(call)?.also { calendarData ->
            getCoroutinesEntryPoint().scopeIo.launch {
                // Parsing and insertion share one try, so a failure in either rejects the call; an
                // exception without a message falls back to the fixed text.
                try {
                    val calendarEntry = getCalendarMessageParser().parse(calendarData)
                    getAddCalendarEntryUseCase().execute(calendarEntry)
                    call.resolve()
                } catch (e: Exception) {
                    call.reject(e.message ?: "Failed to add calendar entry", e)
                }
            }
        } ?: call.reject("Missing calendar data")
    }

    companion object {
        private const val CALENDAR_DATA = "calendarData"
    }
}

package app.util2

/** A view and what it is shown for (SettingsActionHandler kind 10). */
class ViewHost(val view: Any?, private val owner: Any?) {
    fun target(): Any? = owner
}

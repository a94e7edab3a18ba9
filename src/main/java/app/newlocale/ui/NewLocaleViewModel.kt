/*
 * Holds the new-locale screen's state as LiveData and loads a chosen locale's texts from a bundled
 * JSON asset. applyLocale reads and decodes the asset on the caller's coroutine, saves the locale
 * and marks it as seen. It then publishes the model, its languages and the end of loading on the
 * main dispatcher.
 */
package app.newlocale.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base.locale.NewlyAvailableLocaleModel

import app.settings.AppPreferences

import database.AppLogger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import app.resources.AssetLocales

import app.RestartProcessUseCase

import locale.LocaleStore

class NewLocaleViewModel(
    private val getNewLocalesUseCase: AssetLocales,
    private val restartProcessUseCase: RestartProcessUseCase,
    private val preferences: AppPreferences,
    val dispatchers: AppLogger,
    val coroutineScope: CoroutineScope?,
    val exceptionHandler: CoroutineExceptionHandler,
    private val applyUserSelectedLocaleUseCase: LocaleStore,

    ) : ViewModel() {
    /**
     * Each public property below returns the same mutable object as its private field, so outside
     * code can also set its value.
     */
    private val mutableLocales = MutableLiveData<List<NewlyAvailableLanguage>>()
    val locales: MutableLiveData<List<NewlyAvailableLanguage>> = mutableLocales
    private val mutableRestartState = MutableLiveData<Boolean>()

    val restartState: MutableLiveData<Boolean> = mutableRestartState
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    // Starts as false and then follows restartState.
    val isRestartPending: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
            value = false
            // The mediator observes restartState only while it has an active observer itself.
            addSource(restartState) { isLocaleChanged -> value = isLocaleChanged }
        }
    var selectedLocale: AppLocale? = null

    /** The new locale's texts, once loaded. */
    val newLocale = MutableLiveData<NewlyAvailableLocaleModel>()

    /**
     * Takes [locale] as the app's locale and loads its texts and languages from the app's list of
     * new locales; a locale not on the list throws.
     */
    suspend fun applyLocale(locale: AppLocale) {
        // postValue can be called off the main thread, and observers receive the value later on
        // the main thread.
        loading.postValue(true)
        val json = getNewLocalesUseCase.assetManager!!.open("new_locales.json").bufferedReader().use { it.readText() }
        // The first entry that matches both codes wins, and when nothing matches, the throw comes
        // before anything is saved.
        val model = Json.decodeFromString(ListSerializer(NewlyAvailableLocaleModel.serializer()), json)
            .firstOrNull { it.languageCode == locale.language.code && it.countryCode == locale.country.code }
            ?: throw IllegalStateException("requested locale $locale is not available")
        applyUserSelectedLocaleUseCase.saveLocale(locale)
        // A locale seen once doesn't open this screen again.
        preferences.setLocalesSeenByUser(preferences.localesSeenByUser + locale)
        // LiveData.value must be set on the main thread, and loading is cleared only after the
        // model and the list are in place.
        withContext(dispatchers.mainDispatcher) {
            newLocale.value = model
            locales.value = model.availableLanguages.map { NewlyAvailableLanguage(it.language.code, it.language.displayName) }
            loading.value = false
        }
    }
}

package app.newlocale.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.NewlyAvailableLanguage

import app.settings.AppPreferences

import database.AppLogger

import jy.w_2
import jy.y_2

import app.resources.AssetLocales

import restart.RestartProcessUseCase

import locale.LocaleStore

class NewLocaleViewModel(
    private val getNewLocalesUseCase: AssetLocales,
    private val restartProcessUseCase: RestartProcessUseCase,
    private val preferences: AppPreferences,
    private val exceptionScope: AppLogger?,
    private val scope: y_2?,
    private val exHandler: w_2,
    private val applyUserSelectedLocaleUseCase: LocaleStore,

    ) : ViewModel() {
    private val mutableLocales = MutableLiveData<List<NewlyAvailableLanguage>>()
    /**
     * This is the same instance as mutableLocales, so a write through either name reaches the same
     * observers.
     */
    val locales: MutableLiveData<List<NewlyAvailableLanguage>> = mutableLocales
    private val mutableRestartState = MutableLiveData<Boolean>()

    val restartState: MutableLiveData<Boolean> = mutableRestartState
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    // Starts as false and then follows restartState.
    val isRestartPending: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
            // The initial false gives observers a value before restartState is ever set.
            value = false
            // This fires only after restartState is set, and from then on it copies each value.
            addSource(restartState) { isLocaleChanged -> value = isLocaleChanged }
        }
    /**
     * This stays null until a locale is chosen.
     */
    var selectedLocale: AppLocale? = null


}

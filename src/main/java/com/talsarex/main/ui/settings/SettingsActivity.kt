package com.talsarex.main.ui.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.store.state.SettingsActionHandler
import app.startup.AppPreferencesHolder
import base.BaseActivity
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import flow.EventHolder
import kotlinx.coroutines.launch

/**
 * The settings screen: push switch, cookies and privacy, shop choice, licences and app
 * info, with the developer settings in debug builds. Opened by SettingsPlugin and the
 * /native/settings link.
 */
class SettingsActivity : BaseActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The screen's navigation events, shared with its view model. */
    lateinit var navigator: EventHolder

    lateinit var openConsentOverlayUseCase: AppPreferencesHolder

    lateinit var settingsController: SettingsController

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        EntryPointAccessors.fromApplication(this, SettingsActivityInjector::class.java).injectSettingsActivity(this)
        super.onCreate(savedInstanceState)
        setContent { SettingsComposableLambda(this, 0).Content() }
        // SettingsLaunchedEffect's kind 1 (that class is not built): the push switch's requests for
        // the system permission open the permission screen while the screen lives.
        settingsController.job = lifecycleScope.launch {
            settingsController.pushPermissionHandler.permissionEvents.collect(SettingsActionHandler(settingsController, this@SettingsActivity))
        }
    }
}

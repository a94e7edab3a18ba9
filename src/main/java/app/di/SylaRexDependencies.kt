/*
 * Creates the providers for one scope, each given the app component, this scope object and a
 * numeric index, and uses some of them to build a skin analysis view model factory. The providers
 * are plain properties, so all of them are created once, in declaration order, when the scope
 * object is constructed. The factory method combines four lookups of the result DAO from the app
 * component with the objects from providers 49 to 52. From these it builds load, save and delete
 * use cases, then hands them and the DAO to the factory.
 */
package app.di

import androidx.lifecycle.w0_2
import database.SylaRexResultDao
import datasource.ResultDeleteSource
import datasource.ResultReadSource
import datasource.ResultWriteSource
import push.permission.ScopedProviders
import gx.a_2
import settings.AnalysisSettings
import time.DateProvider
import usecase.DeleteSkinAnalysisResultUseCase
import usecase.LoadSkinAnalysisResultUseCase
import usecase.SaveSkinAnalysisResultUseCase
import viewmodel.Action
import viewmodel.SkinAnalysisViewModelFactory
import java.util.Calendar

/**
 * Holds the providers of this scope; each one resolves the binding with the given index.
 */
class SylaRexDependencies(
    val appComponent: AppComponent2,
    serviceProviders: ServiceProviders,
    val savedStateHandle: w0_2
) : dx.f_2, a_2 {

    /**
     * Property initializers run top to bottom during construction, and each passes `this` while
     * the object is still being built, so the properties declared further down are still unset
     * while the earlier ones are created.
     */
    val provider1 = ScopedProviders.create<Any>(appComponent, this, 1)
    /**
     * Declaration order differs from index order (provider1 is created before provider0), so
     * moving these lines changes the construction order but not the index each provider receives.
     */
    val provider0 = ServiceProvider<Any>(appComponent, this, 0, 1)
    val provider4 = ScopedProviders.create<Any>(appComponent, this, 4)
    val provider3 = ScopedProviders.create<Any>(appComponent, this, 3)
    val provider2 = ServiceProvider<Any>(appComponent, this, 2, 1)
    val provider6 = ScopedProviders.create<Any>(appComponent, this, 6)
    val provider7 = ScopedProviders.create<Any>(appComponent, this, 7)
    val provider9 = ScopedProviders.create<Any>(appComponent, this, 9)
    val provider8 = ScopedProviders.create<Any>(appComponent, this, 8)
    val provider5 = ServiceProvider<Any>(appComponent, this, 5, 1)
    val provider10 = ServiceProvider<Any>(appComponent, this, 10, 1)
    val provider12 = ScopedProviders.create<Any>(appComponent, this, 12)
    val provider11 = ServiceProvider<Any>(appComponent, this, 11, 1)
    val provider14 = ScopedProviders.create<Any>(appComponent, this, 14)
    val provider15 = ScopedProviders.create<Any>(appComponent, this, 15)
    val provider16 = ScopedProviders.create<Any>(appComponent, this, 16)
    val provider17 = ScopedProviders.create<Any>(appComponent, this, 17)
    val provider18 = ScopedProviders.create<Any>(appComponent, this, 18)
    val provider13 = ServiceProvider<Any>(appComponent, this, 13, 1)
    val provider19 = ServiceProvider<Any>(appComponent, this, 19, 1)
    val provider21 = ScopedProviders.create<Any>(appComponent, this, 21)
    val provider22 = ScopedProviders.create<Any>(appComponent, this, 22)
    val provider20 = ServiceProvider<Any>(appComponent, this, 20, 1)
    val provider24 = ScopedProviders.create<Any>(appComponent, this, 24)
    val provider23 = ServiceProvider<Any>(appComponent, this, 23, 1)
    val provider25 = ServiceProvider<Any>(appComponent, this, 25, 1)
    val provider28 = ScopedProviders.create<Any>(appComponent, this, 28)
    val provider27 = ScopedProviders.create<Any>(appComponent, this, 27)
    val provider29 = ScopedProviders.create<Any>(appComponent, this, 29)
    val provider26 = ServiceProvider<Any>(appComponent, this, 26, 1)
    val provider30 = ServiceProvider<Any>(appComponent, this, 30, 1)
    val provider31 = ServiceProvider<Any>(appComponent, this, 31, 1)
    val provider32 = ServiceProvider<Any>(appComponent, this, 32, 1)
    val provider33 = ServiceProvider<Any>(appComponent, this, 33, 1)
    val provider35 = ScopedProviders.create<Any>(appComponent, this, 35)
    val provider36 = ScopedProviders.create<Any>(appComponent, this, 36)
    val provider38 = ScopedProviders.create<Any>(appComponent, this, 38)
    val provider37 = ScopedProviders.create<Any>(appComponent, this, 37)
    val provider34 = ServiceProvider<Any>(appComponent, this, 34, 1)
    val provider40 = ScopedProviders.create<Any>(appComponent, this, 40)
    val provider41 = ScopedProviders.create<Any>(appComponent, this, 41)
    val provider43 = ScopedProviders.create<Any>(appComponent, this, 43)
    val provider42 = ScopedProviders.create<Any>(appComponent, this, 42)
    val provider44 = ScopedProviders.create<Any>(appComponent, this, 44)
    val provider45 = ScopedProviders.create<Any>(appComponent, this, 45)
    val provider46 = ScopedProviders.create<Any>(appComponent, this, 46)
    val provider47 = ScopedProviders.create<Any>(appComponent, this, 47)
    val provider49 = ScopedProviders.create<Any>(appComponent, this, 49)
    val provider50 = ScopedProviders.create<Any>(appComponent, this, 50)
    val provider51 = ScopedProviders.create<Any>(appComponent, this, 51)
    val provider52 = ScopedProviders.create<Any>(appComponent, this, 52)
    val provider48 = ScopedProviders.create<Any>(appComponent, this, 48)
    val provider53 = ScopedProviders.create<Any>(appComponent, this, 53)
    val provider54 = ScopedProviders.create<Any>(appComponent, this, 54)
    val provider55 = ScopedProviders.create<Any>(appComponent, this, 55)
    val provider56 = ScopedProviders.create<Any>(appComponent, this, 56)
    val provider57 = ScopedProviders.create<Any>(appComponent, this, 57)
    /**
     * Indices 58, 59 and 60 are the only ones whose ServiceProvider is passed through hx.a_2.a
     * before being stored, so these properties hold whatever that call returns rather than the
     * ServiceProvider itself.
     */
    val provider59 = hx.a_2.a(ServiceProvider<Any>(appComponent, this, 59, 1))
    val provider60 = hx.a_2.a(ServiceProvider<Any>(appComponent, this, 60, 1))
    val provider61 = ScopedProviders.create<Any>(appComponent, this, 61)
    val provider58 = hx.a_2.a(ServiceProvider<Any>(appComponent, this, 58, 1))
    val provider39 = ServiceProvider<Any>(appComponent, this, 39, 1)
    val provider62 = ServiceProvider<Any>(appComponent, this, 62, 1)
    val provider64 = ScopedProviders.create<Any>(appComponent, this, 64)
    val provider63 = ServiceProvider<Any>(appComponent, this, 63, 1)
    val provider65 = ServiceProvider<Any>(appComponent, this, 65, 1)
    val provider67 = ScopedProviders.create<Any>(appComponent, this, 67)
    val provider68 = ScopedProviders.create<Any>(appComponent, this, 68)
    val provider66 = ServiceProvider<Any>(appComponent, this, 66, 1)
    val provider70 = ScopedProviders.create<Any>(appComponent, this, 70)
    val provider69 = ServiceProvider<Any>(appComponent, this, 69, 1)

    /**
     * Builds a new factory on every call, with fresh use cases and a fresh DateProvider each time,
     * because nothing here keeps a previous result.
     */
    fun createSylaRexViewModelFactory(): SkinAnalysisViewModelFactory {
        val action = Action(24)
        // The DAO is fetched from the app component four times, once for the factory and once per
        // use case, so whether they share one instance depends on that provider; each `as` cast
        // throws ClassCastException if a provider yields another type.
        val sylaRexResultDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexResultDao
        val loadDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexResultDao
        // Providers 49 to 52 supply the read source, write source, settings and delete source, and
        // they are the only scope providers this method reads.
        val readSource = provider49.get() as ResultReadSource
        val loadUseCase = LoadSkinAnalysisResultUseCase(loadDao, readSource)
        val saveDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexResultDao
        val writeSource = provider50.get() as ResultWriteSource
        val dateProvider = DateProvider()
        Calendar.getInstance()
        val settings = provider51.get() as AnalysisSettings
        // The save use case is the only one that also receives the date provider and settings,
        // besides its DAO and write source.
        val saveUseCase = SaveSkinAnalysisResultUseCase(saveDao, writeSource, dateProvider, settings)
        val deleteDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexResultDao
        val deleteSource = provider52.get() as ResultDeleteSource
        val deleteUseCase = DeleteSkinAnalysisResultUseCase(deleteDao, deleteSource)
        // The factory has a no-argument constructor and gets its collaborators by property
        // assignment, so it is fully set up only after all five assignments below have run.
        val factory = SkinAnalysisViewModelFactory()
        factory.action = action
        factory.sylaRexResultDao = sylaRexResultDao
        factory.loadResultUseCase = loadUseCase
        factory.saveResultUseCase = saveUseCase
        factory.deleteResultUseCase = deleteUseCase
        return factory
    }
}

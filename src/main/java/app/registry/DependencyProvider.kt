/*
 * Returns the value for a numeric id on each call. The values include serializers for lists,
 * string maps and singleton navigation objects, a Retrofit JSON converter, an RxJava call adapter,
 * a list scroll state, holders and shared instances. Many branches, such as the ObjectSerializer,
 * Json, LazyListState and LongHolder ones, construct a new object on every invoke, so callers that
 * need one shared instance must keep the result. The suppression lets the file use
 * ObjectSerializer from the kotlinx.serialization internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.registry

import androidx.compose.foundation.lazy.LazyListState

import app.config.JsonSetup
import app.core.ApplicationInstance
import app.di.DependencyContainer
import app.di.currentContainer
import app.state.LongHolder

import com.talsarex.base.product.FinishFilter
import com.talsarex.base.product.Flag
import com.talsarex.base.rest.environment.Environment
import com.talsarex.base.rest.environment.Service
import com.talsarex.base.rest.environment.SpecialCountry
import com.talsarex.base.rest.environment.Stage
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.ColorProducts
import com.talsarex.seldaro.model.article.seldaro.FilterGroup
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.main.ui.settings.SettingsDestinations.ConsentSettings
import com.talsarex.main.ui.settings.SettingsDestinations.OpenSource
import com.talsarex.main.ui.settings.SettingsDestinations.TenantSelection
import com.talsarex.scanner.ui.navigation.StoreDestination.NoCameraPermission
import com.talsarex.scanner.ui.navigation.StoreDestination.Onboarding
import com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView
import com.talsarex.scanner.ui.navigation.StoreDestination.StoreDialog
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import io.reactivex.schedulers.Schedulers

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Supplies lazily created values; [id] selects which one. */
class DependencyProvider(val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> VariantKind.serializer()
        1 -> ListSerializer(Flag.serializer())
        2 -> MapSerializer(String.serializer(), String.serializer())
        3 -> MapSerializer(String.serializer(), String.serializer())
        4 -> ListSerializer(FinishFilter.serializer())
        // Each ObjectSerializer writes its singleton as an empty structure under the given serial
        // name and decodes back to that same instance, with no annotations attached.
        5 -> ObjectSerializer(
            "com.talsarex.scanner.ui.navigation.StoreDestination.NoCameraPermission",
            NoCameraPermission,
            emptyArray()
        )
        6 -> ObjectSerializer(
            "com.talsarex.scanner.ui.navigation.StoreDestination.Onboarding",
            Onboarding,
            emptyArray()
        )
        7 -> ObjectSerializer(
            "com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView",
            ScannerView,
            emptyArray()
        )
        8 -> ObjectSerializer(
            "com.talsarex.scanner.ui.navigation.StoreDestination.StoreDialog",
            StoreDialog,
            emptyArray()
        )
        9 -> ObjectSerializer(
            "com.talsarex.main.ui.settings.SettingsDestinations.ConsentSettings",
            ConsentSettings,
            emptyArray()
        )
        10 -> ObjectSerializer(
            "com.talsarex.main.ui.settings.SettingsDestinations.OpenSource",
            OpenSource,
            emptyArray()
        )
        11 -> ObjectSerializer(
            "com.talsarex.main.ui.settings.SettingsDestinations.TenantSelection",
            TenantSelection,
            emptyArray()
        )
        12 -> {
            // A new Json configured by JsonSetup is built on each call; the media type marks the
            // converter's request bodies as application/json.
            val json = Json(builderAction = JsonSetup(22))
            json.asConverterFactory("application/json".toMediaType())
        }
        // Calls adapted by this factory subscribe on the io scheduler, so network work runs off
        // the caller's thread.
        13 -> RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        // Scroll state that starts at the first item with no offset.
        14 -> LazyListState(0, 0)
        15 -> true
        16 -> ListSerializer(Service.serializer())
        17 -> ListSerializer(SpecialCountry.serializer())
        18 -> ListSerializer(Environment.serializer())
        19 -> ListSerializer(Stage.serializer())
        20 -> ApplicationInstance.instance
        21 -> CategoryColors.childSerializer()
        22 -> ColorProducts.firstChildSerializer()
        23 -> ColorProducts.secondChildSerializer()
        // Throws ClassCastException when the current container is not a DependencyContainer.
        24 -> (currentContainer() as DependencyContainer).receiverDependency
        25 -> FilterGroup.childSerializer()
        // Id 26 yields null, so callers of invoke must handle a null result.
        26 -> null
        // Each call creates a separate holder starting at zero, so ids 27 and 28 never return the
        // same object.
        27 -> LongHolder(0L)
        28 -> LongHolder(0L)
        else -> Look.childSerializer()
    }
}

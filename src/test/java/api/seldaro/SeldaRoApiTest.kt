/*
 * Starts a local backend, points the storefront at its base URL and builds a SeldaRoApi client
 * through the component's service provider, so every request passes through the app's own HTTP
 * setup. The test reads looks, the look of the month and products. It then feeds the first look
 * into a RenderStateHolder and checks the rendered items, the title and the grouping. Each Rx call
 * is subscribed on the io scheduler and then blocked on, so the steps run one after another on the
 * test thread.
 */
package api.seldaro

import androidx.test.core.app.ApplicationProvider
import app.constants.ProductGrouper
import app.locale.LocalizedStrings
import app.seldaro.RenderStateHolder
import app.seldaro.RenderViewType
import backend.BackendStandIn
import com.talsarex.main.DouglasApplication
import host.pointStorefrontAt
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productlist.SeldaRoTitleProvider
import push.permission.ApplicationComponentImpl

/** Looks and products come from the backend through the app's own API client and a chosen look is rendered. */
@RunWith(RobolectricTestRunner::class)
class SeldaRoApiTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun looksAndProductsComeFromTheBackendThroughTheAppsClient() {
        // use closes the backend when the block ends, even when an assertion inside it fails.
        BackendStandIn.start().use { backend ->
            val component = app.generatedComponent() as ApplicationComponentImpl
            // Done before the client is created, so the requests below are expected at
            // backend.baseUrl().
            pointStorefrontAt(backend.baseUrl())
            // createService runs inside runBlocking, which makes the test thread wait until the
            // service exists.
            val api = runBlocking { component.serviceProviderProvider.get().createService(SeldaRoApi::class.java) }

            val looks = api.getLooks("1").subscribeOn(Schedulers.io()).blockingGet().body()!!.looks
            assertEquals(listOf("Red carpet", "Soft day"), looks.map { it.title })
            assertEquals("looks/l1.png", looks[0].imageUrl)
            // The first look's second product has no colour name, so null is expected in that
            // position.
            assertEquals(listOf("Ruby", null), looks[0].products.map { it.colorName })
            assertEquals("lipcolor", looks[0].modifaceRenderData!![0].jsonObject["category"]!!.jsonPrimitive.content)
            // Choosing a look renders its products; the primer, without colours, is left out.
            val renderState = RenderStateHolder(ProductGrouper(LocalizedStrings(app, component.appPreferencesProvider.get())))
            renderState.showLook(looks[0])
            val items = renderState.items.value!!
            assertEquals(listOf("P1"), items.map { it.product.productCode })
            assertTrue(items[0].isRendered)
            assertEquals("Beauty Mirror Product List.Look Red carpet", SeldaRoTitleProvider(renderState).getTitle())
            // In the LOOK view every item falls into a single group, keyed by the localized "All
            // products" text.
            assertEquals(listOf("All products"), renderState.itemsMapper.groupRenderItems(items, RenderViewType.LOOK).keys.toList())
            assertEquals("L2", api.getLookOfTheMonth("1").subscribeOn(Schedulers.io()).blockingGet().body()!!.id)

            val lipstick = api.getProduct("P1", "1").subscribeOn(Schedulers.io()).blockingGet().body()!!
            assertEquals(listOf("ruby", "coral"), lipstick.variants.map { it.colorCode })
            // The primer has no colours: neither a colour name nor variants.
            val primer = api.getProduct("P3", "1").subscribeOn(Schedulers.io()).blockingGet().body()!!
            assertNull(primer.colorName)
            assertEquals(emptyList<Any>(), primer.variants)
            // An unknown product code arrives as a Retrofit response outside the 2xx range rather
            // than as an Rx error, so blockingGet returns and isSuccessful is false.
            assertFalse(api.getProduct("P9", "1").subscribeOn(Schedulers.io()).blockingGet().isSuccessful)
        }
    }
}

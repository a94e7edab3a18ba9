/*
 * Feeds render items carrying JSON rendering data to MakeupRenderer and reads back the look the
 * engine holds. A valid list sets one lip layer, a primer layer and the intensity taken from the
 * entry. An unknown category leaves the same look object in place, and resetLook installs an empty
 * look at intensity 0.7.
 */
package app.makeup

import androidx.test.core.app.ApplicationProvider
import com.modiface.mfemakeupkit.MFEMakeupEngine
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.RenderItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chosen shade's rendering data reaches the make-up engine; bad data keeps the look shown. */
@RunWith(RobolectricTestRunner::class)
class MakeupRendererTest {
    private val engine = MFEMakeupEngine(ApplicationProvider.getApplicationContext())
    private val renderer = MakeupRenderer(engine)

    /**
     * Builds one rendered Ruby item for product P1 whose rendering data is the parsed array; a
     * string that is not a JSON array would throw in jsonArray.
     */
    private fun item(data: String) =
        RenderItem(Product("P1"), "Ruby", "ruby", true, modifaceRenderingData = Json.parseToJsonElement(data).jsonArray)

    @Test
    fun renderDataSetsTheLookAndBadDataKeepsThePreviousOne() {
        renderer.applyRenderItems(listOf(item("""[{"category": "lipcolor", "intensity": 0.8}, {"category": "primer"}]""")))
        val shown = engine.makeupLook
        assertEquals(1, shown.lipLayers.size)
        assertNotNull(shown.primerLayer)
        assertEquals(0.8f, shown.intensity, 0.001f)

        renderer.applyRenderItems(listOf(item("""[{"category": "glitter"}]""")))
        // assertSame rather than equality: the engine must still hold the very look object that
        // was set above.
        assertSame(shown, engine.makeupLook)
    }

    @Test
    fun resetShowsAnEmptyLookAtSeventyPercent() {
        renderer.applyRenderItems(listOf(item("""[{"category": "blush"}]""")))
        renderer.resetLook()
        assertTrue(engine.makeupLook.blushLayers.isEmpty())
        assertEquals(0.7f, engine.makeupLook.intensity, 0.001f)
    }
}

/*
 * Takes the app's result store from the component and saves, through TokenRegistrar, a result with
 * two concern scores and a skin type. It then reads the result back with TokenFetcher. The store
 * starts empty, so the first fetch gives null.
 */
package app.messaging

import androidx.test.core.app.ApplicationProvider
import app.skin.model.SkinConcernResult
import app.skin.model.SkinTypeResult
import app.skin.model.SylaRexResult
import app.sylarex.concerns.SkinConcernType
import com.talsarex.main.DouglasApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.permission.ApplicationComponentImpl

/** The last skin analysis result is saved in the app's Room database and loaded back. */
@RunWith(RobolectricTestRunner::class)
class SkinResultStorageTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val store = (app.generatedComponent() as ApplicationComponentImpl).sylaRexResultStoreProvider.get()

    @Test
    fun savedResultIsLoadedBackWithItsConcernsAndSkinType() = runBlocking {
        // Run on Dispatchers.IO because Room rejects queries on the main thread unless the
        // database allows them, and Robolectric runs the test on the main thread.
        assertNull(withContext(Dispatchers.IO) { TokenFetcher(store).fetchToken() })

        val hydration = SkinConcernType.HYDRATION
        val wrinkles = SkinConcernType.WRINKLES
        TokenRegistrar(store).register(
            SylaRexResult(
                null,
                listOf(
                    SkinConcernResult(hydration, hydration.nameLabel, hydration.descriptionLabel, 0, 40, 0, null),
                    SkinConcernResult(wrinkles, wrinkles.nameLabel, wrinkles.descriptionLabel, 0, 70, 0, null),
                ),
                SkinTypeResult.OILY_AND_SENSITIVE,
            ),
        )

        val loaded = withContext(Dispatchers.IO) { TokenFetcher(store).fetchToken() }!!
        assertEquals(SkinTypeResult.OILY_AND_SENSITIVE, loaded.skinTypeResult)
        // Comparing the whole list checks both the saved order and the scores, 40 for hydration
        // and 70 for wrinkles.
        assertEquals(listOf(hydration to 40, wrinkles to 70), loaded.concerns!!.map { it.skinConcern to it.score })
    }
}

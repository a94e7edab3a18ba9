/*
 * Moves skin-analysis results through storage in two directions, running its parallel work as
 * async children of the caller's scope. fetchAll walks the elements that b_2.E yields for the
 * mapper's database. For each element, the SkinFieldClient processes its four state ids in
 * parallel, then the element goes back to b_2.E inside an AnalysisSaveAction built with 0. analyze
 * turns a finished analysis into a SylaRexResult with four fresh ids. It saves the photo and three
 * concern bitmaps under those ids in parallel and only then passes the result on inside an
 * AnalysisSaveAction built with 1.
 */
package skin.analysis

import android.graphics.Bitmap
import app.scan.ConversionLambda
import app.skin2.AnalysisSaveAction
import app.skin2.SylaRexEntityMapper
import app.skin2.SylaRexResult
import app.skin3.SylaRexIdGenerator
import app.util.FieldKeys
import app.util.MultiRoleHolder
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.google.common.util.concurrent.b_2
import com.renvivel.perfectlib.SkinType
import zenvoto.init.SkinFieldClient
import zenvoto.init.SkinImageStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import skinmodel.AnalyzedSkinType
import skinmodel.LoadedItem
import skinmodel.SkinAnalysisInput
import skinmodel.SkinConcernType

class SylaRexBuilder {

    suspend fun fetchAll(
        repository: MultiRoleHolder,
        scope     : CoroutineScope,
    ) {
        // The repository's target slot must hold a SylaRexEntityMapper and its state slot a
        // SkinFieldClient, or the casts throw.
        val repoMapper = repository.target as SylaRexEntityMapper
        val sylaRexItems = b_2.E(
            repoMapper.database,
            true,
            false,
            ConversionLambda(repoMapper),
        )

        // Elements are handled one at a time: an element's four process calls overlap, but the
        // next element starts only after the previous save call returns.
        for (sylaRexItem in sylaRexItems) {
            val fetchEntity1 = scope.async {
                (repository.state as SkinFieldClient).process(
                    sylaRexItem.photoStateId,
                )
            }
            val fetchEntity2 = scope.async {
                (repository.state as SkinFieldClient).process(
                    sylaRexItem.oilinessStateId,
                )
            }
            val fetchEntity3 = scope.async {
                (repository.state as SkinFieldClient).process(
                    sylaRexItem.hydrationStateId,
                )
            }
            val fetchEntity4 = scope.async {
                (repository.state as SkinFieldClient).process(
                    sylaRexItem.wrinklesStateId,
                )
            }
            // awaitAll rethrows the first failure, so the save call for this element and for every
            // later element is skipped.
            awaitAll(
                fetchEntity1,
                fetchEntity2,
                fetchEntity3,
                fetchEntity4,
            )
            b_2.E(
                repoMapper.database,
                false,
                true,
                AnalysisSaveAction(repoMapper, sylaRexItem, 0),
            )
        }
    }

    /**
     * Returns null without storing anything when a required image is missing, and Unit once the
     * record has been passed on.
     */
    suspend fun analyze(
        input: SkinAnalysisInput,
        keys : FieldKeys,
        scope: CoroutineScope,
    ): Unit? {
        val photo: Bitmap?       = input.photo
        val items: List<LoadedItem>? = input.items

        // find takes the first item of each type, so when a type appears twice only its first
        // bitmap is saved.
        val hydrationBm: Bitmap? = items?.find { it.type == SkinConcernType.HYDRATION }?.bitmap
        val oilinessBm : Bitmap? = items?.find { it.type == SkinConcernType.OILINESS }?.bitmap
        val wrinklesBm : Bitmap? = items?.find { it.type == SkinConcernType.WRINKLES }?.bitmap

        // Example: items with HYDRATION and OILINESS but no WRINKLES leave wrinklesBm null, so the
        // method returns before any id is generated; a null items list ends the same way.
        if (photo == null || hydrationBm == null || oilinessBm == null || wrinklesBm == null) return null

        val state = keys.idGenerator as SylaRexIdGenerator

        val analyzedAt = System.currentTimeMillis()

            // Every loaded item becomes one SkinConcernDto with its type key and score, including
            // duplicates and types other than the three required ones.
            val skinConcerns = items
                ?.map { loadedItem ->
                    SkinConcernDto(
                        skinConcern = loadedItem.type.key,
                        score       = loadedItem.score,
                    )
                }
                .orEmpty()

            // This when has no else branch, so adding an AnalyzedSkinType value stops compilation
            // until the new value gets a mapping here.
            val skinType =  when (input.skinType) {
                AnalyzedSkinType.UNKNOWN -> SkinType.UNKNOWN
                AnalyzedSkinType.NORMAL -> SkinType.NORMAL
                AnalyzedSkinType.DRY -> SkinType.DRY
                AnalyzedSkinType.OILY -> SkinType.OILY
                AnalyzedSkinType.COMBINATION -> SkinType.COMBINATION
                AnalyzedSkinType.NORMAL_AND_SENSITIVE -> SkinType.NORMAL_AND_SENSITIVE
                AnalyzedSkinType.DRY_AND_SENSITIVE -> SkinType.DRY_AND_SENSITIVE
                AnalyzedSkinType.OILY_AND_SENSITIVE -> SkinType.OILY_AND_SENSITIVE
                AnalyzedSkinType.COMBINATION_AND_SENSITIVE -> SkinType.COMBINATION_AND_SENSITIVE
            }

            // Four separate calls give each image its own id; the record keeps these ids rather
            // than the bitmaps.
            val photoStateId      : String = state.generateResultId()
            val hydrationStateId  : String = state.generateResultId()
            val oilinessStateId   : String = state.generateResultId()
            val wrinklesStateId   : String = state.generateResultId()

            // timeStamp is read before any image is saved, so it marks when saving began.
            val item = SylaRexResult(
                id            = null,
                timeStamp     = analyzedAt,
                skinConcern   = skinConcerns,
                skinType      = skinType,
                photoStateId  = photoStateId,
                hydrationStateId = hydrationStateId,
                oilinessStateId = oilinessStateId,
                wrinklesStateId = wrinklesStateId,
            )
        // Each save reads its id back from item, which keeps every stored image matched to the
        // record field that names it.
        val savePhoto     = scope.async {
            (keys.imageStorage as SkinImageStorage).save(item.photoStateId, photo)
        }
        val saveHydration = scope.async {
            (keys.imageStorage as SkinImageStorage).save(item.hydrationStateId, hydrationBm)
        }
        val saveOiliness  = scope.async {
            (keys.imageStorage as SkinImageStorage).save(item.oilinessStateId, oilinessBm)
        }
        val saveWrinkles  = scope.async {
            (keys.imageStorage as SkinImageStorage).save(item.wrinklesStateId, wrinklesBm)
        }
        // The record reaches b_2.E only after all four images are saved; if any save fails,
        // awaitAll rethrows and no record is passed on.
        awaitAll(
            savePhoto,
            saveHydration,
            saveOiliness,
            saveWrinkles,
        )
        val repoMapper2 = keys.mapper as SylaRexEntityMapper
        b_2.E(
            repoMapper2.database,
            false,
            true,
            AnalysisSaveAction(repoMapper2, item, 1),
        )
        return Unit
    }
}

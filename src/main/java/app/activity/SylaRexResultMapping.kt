package app.activity

import app.skin.model.SkinConcernResult
import app.skin.model.SkinTypeResult
import app.skin.model.SylaRexResult
import app.sylarex.concerns.SkinConcernType
import com.talsarex.skin_care.data.database.SylaRexResultItemDto

/**
 * Maps a stored result to the one the screens show. Stored concerns whose key matches no
 * [SkinConcernType] are dropped, the rest keep their order; images are not loaded.
 */
fun mapSkinType(stored: SylaRexResultItemDto): SylaRexResult {
    val concerns = stored.skinConcerns.mapNotNull { dto ->
        val type = SkinConcernType.values().firstOrNull { it.key == dto.skinConcernKey } ?: return@mapNotNull null
        SkinConcernResult(type, type.nameLabel, type.descriptionLabel, type.descriptionLabel, dto.score, 0, null)
    }
    return SylaRexResult(null, concerns, SkinTypeResult.valueOf(stored.skinType.name))
}

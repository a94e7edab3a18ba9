package app.skin.mapping

import app.skin.model.SylaRexResult
import app.skin3.SylaRexIdGenerator
import com.renvivel.perfectlib.SkinType
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.talsarex.skin_care.data.database.SylaRexResultItemDto

/** The stored form of a result, dated now; each of its four images gets a new file name. */
fun SylaRexResult.mapToVo(): SylaRexResultItemDto = SylaRexResultItemDto(
    null,
    System.currentTimeMillis(),
    concerns.orEmpty().map { SkinConcernDto(it.skinConcern.key, it.score) },
    SkinType.valueOf(skinTypeResult.name),
    SylaRexIdGenerator.generateResultId(),
    SylaRexIdGenerator.generateResultId(),
    SylaRexIdGenerator.generateResultId(),
    SylaRexIdGenerator.generateResultId(),
)

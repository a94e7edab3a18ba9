package consent

import android.content.res.Resources
import com.pictime.nocibe.R

/** The ids under which the web page's consent list names each service (res/values/consent_plg.xml). */
class ConsentIdentifier(resources: Resources) {
    val identifiers = ConsentIds(
        mapOf(
            ConsentService.PUSH_ZENVOTO.key to resources.getString(R.string.consent_id_push),
            ConsentService.ADJUST.key to resources.getString(R.string.consent_id_adjust),
            ConsentService.FIREBASE_CRASHLYTICS.key to resources.getString(R.string.consent_id_crashlytics),
            ConsentService.EVTETRA.key to resources.getString(R.string.consent_id_monitoring),
        ),
    )
}

/** Maps a service key to its consent id; an unknown key has none. */
class ConsentIds(private val ids: Map<String, String>) {
    fun getId(key: String): String? = ids[key]
}

/*
 * Builds, on demand, one of a fixed set of objects chosen by an integer index: a German-locale
 * timestamp format, app locale pairs, or kotlinx.serialization serializers for language, country,
 * string-pair and native-to-web event types. The class implements Function0, so a caller keeps one
 * instance per index and calls invoke() to get the object. The file-level Suppress and OptIn
 * annotations allow the internal serialization API it uses, such as createSimpleEnumSerializer,
 * ObjectSerializer and StringSerializer. The result is typed Any?, so each caller must cast it to
 * the type its index returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.activitylog

import kotlinx.serialization.builtins.nullable
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.hybrid.event.NativeToWebEvent
import java.text.SimpleDateFormat
import java.util.Locale
import locale.AppLanguage
import locale.Country
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlin.jvm.functions.Function0 as ActionCallback

/**
 * Builds the date format, locale or serializer selected by [caseIndex].
 */
class LocaleEventSpecFactory(private val caseIndex: Int) : ActionCallback<Any?> {

	/**
	 * Any caseIndex outside 0..28, negative ones included, falls to the else branch and yields the
	 * NavigateBackToSettings object serializer rather than failing.
	 */
	override fun invoke(): Any? = when (caseIndex) {
		// A new SimpleDateFormat is built on every call, so callers don't share one instance;
		// SimpleDateFormat is not thread-safe. The pattern gives two-digit day and month, a
		// four-digit year, a 24-hour clock and milliseconds. Locale.GERMANY fixes the
		// locale-dependent formatting.
		0 -> SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY)
		// The serial name is "com.talsarex.base.locale.Language", not the AppLanguage class name.
		1 -> createSimpleEnumSerializer("com.talsarex.base.locale.Language", AppLanguage.values())
		// Cases 2 to 16 each pair one language with one country, so one language can appear with
		// several countries: German with Austria, Switzerland and Germany, and French with
		// Switzerland, Belgium and France.
		2 -> AppLocale(AppLanguage.GERMAN, Country.AUSTRIA)
		3 -> AppLocale(AppLanguage.GERMAN, Country.SWITZERLAND)
		4 -> AppLocale(AppLanguage.GERMAN, Country.GERMANY)
		5 -> AppLocale(AppLanguage.DUTCH, Country.BELGIUM)
		6 -> AppLocale(AppLanguage.DUTCH, Country.NETHERLANDS)
		7 -> AppLocale(AppLanguage.ITALIAN, Country.ITALY)
		8 -> AppLocale(AppLanguage.POLISH, Country.POLAND)
		9 -> AppLocale(AppLanguage.FRENCH, Country.SWITZERLAND)
		10 -> AppLocale(AppLanguage.FRENCH, Country.BELGIUM)
		11 -> AppLocale(AppLanguage.FRENCH, Country.FRANCE)
		12 -> AppLocale(AppLanguage.SPANISH, Country.SPAIN)
		13 -> AppLocale(AppLanguage.CZECH, Country.CZECH_REPUBLIC)
		14 -> AppLocale(AppLanguage.SLOVAK, Country.SLOVAKIA)
		15 -> AppLocale(AppLanguage.LITHUANIAN, Country.LITHUANIA)
		16 -> AppLocale(AppLanguage.HUNGARIAN, Country.HUNGARY)
		// Case 17 pairs the DEFAULT entries of both enums.
		17 -> AppLocale(AppLanguage.DEFAULT, Country.DEFAULT)
		// As in case 1, the serial name differs from the Kotlin class locale.Country, so encoded
		// names follow this string rather than the class.
		18 -> createSimpleEnumSerializer("com.talsarex.base.locale.Country", Country.values())
		// Cases 19 and 20 wrap each element type's own generated serializer in a list serializer.
		19 -> ListSerializer(DisplayLanguage.serializer())
		20 -> ListSerializer(NewlyAvailableLanguage.serializer())
		// SealedClassSerializer matches subclasses to subclassSerializers by position, so a new
		// subtype must go into both arrays at the same index. Singleton events use
		// ObjectSerializer, with their qualified name as serial name and no annotations. The two
		// DataLayerEvent subtypes are listed directly here, so the nested hierarchy needs no
		// separate entry.
		21 -> SealedClassSerializer(
			serialName = "com.talsarex.hybrid.event.NativeToWebEvent",
			baseClass = NativeToWebEvent::class,
			classAnnotations = emptyArray(),
			subclasses = arrayOf(
				NativeToWebEvent.AddToCart::class,
				NativeToWebEvent.CloseSylaRex::class,
				NativeToWebEvent.DataLayerEvent.TriggerLink::class,
				NativeToWebEvent.DataLayerEvent.TriggerView::class,
				NativeToWebEvent.EnvironmentChangeEvent::class,
				NativeToWebEvent.GetWishList::class,
				NativeToWebEvent.GoIntoForeground::class,
				NativeToWebEvent.NavigateBackToSettings::class,
				NativeToWebEvent.NotifyFeatureCloseEvent::class,
				NativeToWebEvent.OpenCart::class,
				NativeToWebEvent.OpenDetailPage::class,
				NativeToWebEvent.OpenDetailPageWithUrl::class,
				NativeToWebEvent.PushPermissionDecision::class,
				NativeToWebEvent.ShowConsent::class,
				NativeToWebEvent.ShowMarketingCampaignDialog::class,
				NativeToWebEvent.SylaRexResult::class,
				NativeToWebEvent.TenantChangeEvent::class,
				NativeToWebEvent.UserIsInStoreEvent::class
			),
			subclassSerializers = arrayOf(
				NativeToWebEvent.AddToCart.serializer(),
				NativeToWebEvent.CloseSylaRex.serializer(),
				NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
				NativeToWebEvent.DataLayerEvent.TriggerView.serializer(),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.EnvironmentChangeEvent", NativeToWebEvent.EnvironmentChangeEvent, emptyArray()),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.GetWishList", NativeToWebEvent.GetWishList, emptyArray()),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.GoIntoForeground", NativeToWebEvent.GoIntoForeground, emptyArray()),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.NavigateBackToSettings", NativeToWebEvent.NavigateBackToSettings, emptyArray()),
				NativeToWebEvent.NotifyFeatureCloseEvent.serializer(),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.OpenCart", NativeToWebEvent.OpenCart, emptyArray()),
				NativeToWebEvent.OpenDetailPage.serializer(),
				NativeToWebEvent.OpenDetailPageWithUrl.serializer(),
				NativeToWebEvent.PushPermissionDecision.serializer(),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.ShowConsent", NativeToWebEvent.ShowConsent, emptyArray()),
				ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.ShowMarketingCampaignDialog", NativeToWebEvent.ShowMarketingCampaignDialog, emptyArray()),
				NativeToWebEvent.SylaRexResult.serializer(),
				NativeToWebEvent.TenantChangeEvent.serializer(),
				NativeToWebEvent.UserIsInStoreEvent.serializer(),
			)
		)

		// Only the second string may be null; cases 24 and 25 require both values.
		22 -> PairSerializer(StringSerializer, StringSerializer.nullable)
		// This is a narrower hierarchy over the two DataLayerEvent subtypes only. It reuses the
		// same subclass serializers as case 21, so they encode the same way in either hierarchy.
		23 -> SealedClassSerializer(
			serialName = "com.talsarex.hybrid.event.NativeToWebEvent.DataLayerEvent",
			baseClass = NativeToWebEvent.DataLayerEvent::class,
			classAnnotations = emptyArray(),
			subclasses = arrayOf(
				NativeToWebEvent.DataLayerEvent.TriggerLink::class,
				NativeToWebEvent.DataLayerEvent.TriggerView::class
			),
			subclassSerializers = arrayOf(
				NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
				NativeToWebEvent.DataLayerEvent.TriggerView.serializer()
			)
		)

		// Cases 24 and 25 build equal serializers for pairs of non-null strings.
		24 -> PairSerializer(StringSerializer, StringSerializer)
		25 -> PairSerializer(StringSerializer, StringSerializer)
		// Cases 26 to 28 and else give standalone object serializers whose serial names match the
		// entries in case 21. A singleton therefore keeps the same name whether it is encoded
		// alone or through the event hierarchy.
		26 -> ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.EnvironmentChangeEvent", NativeToWebEvent.EnvironmentChangeEvent, emptyArray())
		27 -> ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.GetWishList", NativeToWebEvent.GetWishList, emptyArray())
		28 -> ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.GoIntoForeground", NativeToWebEvent.GoIntoForeground, emptyArray())
		else -> ObjectSerializer("com.talsarex.hybrid.event.NativeToWebEvent.NavigateBackToSettings", NativeToWebEvent.NavigateBackToSettings, emptyArray())
	}

}

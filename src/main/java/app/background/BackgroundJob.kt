/*
 * Runs one of many small, unrelated tasks on an untyped receiver; each branch of invokeSuspend
 * casts the receiver to the type that its kind needs. A receiver that does not match its kind
 * fails with ClassCastException. invoke goes through create to start a fresh instance on each
 * call, and the value of the chosen branch becomes the coroutine's result. No branch suspends, so
 * that value comes back at once, but the job launched by kind 6 and the callback of kind 4 can
 * finish after the branch has returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.SparseBooleanArray
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.seldaro.ListenerHolder
import app.compose.lambda.ForcedUpdateDependencies
import app.coroutines.ScopedJobHolder
import app.ixtetor.ZenvotoContactClearer
import app.image.ColorExtraction
import app.image.SwatchFilter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.state.ErrorState
import app.state.SuccessState
import app.zenvoto.model.LoadedItems
import app.inbox2.ZenvotoInboxMessage
import com.zenvoto.core.api.result.ResultListener
import okhttp3.internal.cache.DiskLruCache
import pushcore.PushSdkComponent
import com.talsarex.base.locale.AppLocaleList
import locale.Country
import locale.AppLanguage as Language
import app.navigation.NavControllerHolder
import app.push.permission.PushPermissionController
import app.resources.AssetLocaleConfig
import app.storefront2.PreferencesStore
import app.ui.composables.AppHelpers
import app.ui.state.SelectedIndexState
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.seldaro.plugin.WishlistPlugin
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.pictime.nocibe.R
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** Coroutine body shared by several tasks; [kind] selects the task run on [receiver]. */
class BackgroundJob(val receiver: Any?, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
	/**
	 * The copy keeps the same receiver and kind, so a restarted coroutine runs the same task.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = BackgroundJob(receiver, completion as Continuation<Any?>, kind)

	/**
	 * The scope is never read; each call builds a new instance, so no state carries over from an
	 * earlier run.
	 */
	override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
		(create(scope, completion) as BackgroundJob).invokeSuspend(Result.success(Unit))

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		// Kinds 0 to 18 have their own branches, and every other value, negative ones included,
		// falls to the locale branch at the end.
		return when (kind) {
			18 -> {
				val it = receiver as Plugin
				val userAgent = it.bridge?.webView?.settings?.userAgentString
				// The fallback is used when the bridge, the web view or its settings is null.
				userAgent ?: "ExampleAppNTS"
			}
			17 -> { }
			16 -> {
				val block = receiver as () -> Any?
				block.invoke()
				Unit
			}
			15 -> {
				val dependencies = receiver as ForcedUpdateDependencies
				val targetDir = File(dependencies.directory.path)
				var success = true
				// Deletes the directory tree, children first
				targetDir.walkBottomUp().forEach { file -> if (!file.delete() && file.exists()) success = false }
				success
			}
			14 -> {
				val viewModel = (receiver as SeldaRoActivity)
				val status = viewModel.viewModel.pluginHost.value as ListenerHolder
				// When the host is not ready, only the pending update is cleared. When it is ready
				// but the plugin lookup returns null, nothing happens.
				if (status.readiness.isReady()) {
					val wishlistPlugin = status.plugins.getPlugin(WishlistPlugin::class) as WishlistPlugin?
					wishlistPlugin?.requestWishlistUpdate()
				} else {
					status.pendingUpdate.set(null)
				}
				Unit
			}
			13 -> {
				val state = receiver as v1.o_2
				// An ordinal other than 0 or 1 throws before any session is made. The new session
				// is stored in state.f and is also the result.
				state.b.getSystemService(TextClassificationManager::class.java)!!.createTextClassificationSession(
					TextClassificationContext.Builder(
						state.b.packageName,
						when (state.c.ordinal) {
							0 -> "edittext"
							1 -> "textview"
							else -> throw NoWhenBranchMatchedException()
						}
					).build()
				).also { state.f = it }
			}
			12 -> {
				val encoded = (receiver as PreferencesStore).preferences.getString(
					"custom_storefront_history",
					null
				)
				// A missing preference and a stored JSON null both give an empty list, while
				// malformed JSON throws from the decoder.
				encoded?.let {
					Json.decodeFromString(ListSerializer(CustomStorefrontConfig.serializer()).nullable, it)
				} ?: emptyList<CustomStorefrontConfig>()
			}
			11 -> {
				(receiver as FocusRequester).requestFocus()
				Unit
			}
			10 -> {
				val cache = receiver as DiskLruCache
				// OkHttp's cache cleanup, under the lock on the cache object. OkHttp keeps the
				// initialized and failure flags, the operation count and the journal writer of its
				// cleanup private, so only the trim, which it offers, runs here.
				synchronized(cache) {
					if (!cache.isClosed()) {
						try {
							cache.trimToSize()
						} catch (e: IOException) {
							// OkHttp's next cleanup trims again.
						}
					}
				}
				Unit
			}
			9 -> {
				AppHelpers.setState(receiver as MutableState<Boolean>, true)
				Unit
			}

			8 -> {
				(receiver as PushPermissionController).settings.value = true
				Unit
			}

			7 -> {
				(receiver as android.app.Dialog).show()
				Unit
			}

			6 -> {
				val holder = receiver as ScopedJobHolder
				// This overwrites any earlier job reference without cancelling that job.
				holder.job = holder.scopeOwner.scope.launch { holder.run() }
				Unit
			}

			5 -> {
				val callable = receiver as Callable<*>
				// The callable's value is the result, and its exceptions reach the caller
				// unchanged.
				callable.call()
			}

			4 -> {
				val clearContact = receiver as ZenvotoContactClearer
				(com.google.common.util.concurrent.a_2.A() as PushSdkComponent).inbox.fetchMessages(object : ResultListener<List<ZenvotoInboxMessage>> {
					override fun onResult(result: List<ZenvotoInboxMessage>?, errorCause: Throwable?) {
						// A null error gives SuccessState, even when the result list is null.
						clearContact.contactState.value = if (errorCause != null) ErrorState(true, errorCause) else SuccessState(LoadedItems(result))
					}
				})
				Unit
			}

			3 -> {
				val call = receiver as PluginCall
				// call.resolve runs whether or not a controller exists, so the call is answered
				// even when navigation is skipped.
				NavControllerHolder.current()?.navigate(R.id.settingsActivity, null, null)
				call.resolve()
				Unit
			}

			2 -> {
				// Luminance of the most populous swatch of the bitmap drawn over magenta
				val arrayList = ArrayList<b9.g_2>()
				val arrayList2 = ArrayList<b9.d_2>()
				val source = receiver as Bitmap
				val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
				bitmap.eraseColor(-65281)
				Canvas(bitmap).drawBitmap(source, Matrix(), ColorExtraction.paint)
				if (bitmap.isRecycled) {
					throw IllegalArgumentException("Bitmap is not valid")
				}

				arrayList2.add(b9.f_2.a)
				arrayList.add(b9.g_2.d)
				arrayList.add(b9.g_2.e)
				arrayList.add(b9.g_2.f)
				arrayList.add(b9.g_2.g)
				arrayList.add(b9.g_2.h)
				arrayList.add(b9.g_2.i)
				// Clearing the list drops the filter added just above, so SwatchFilter is the only
				// filter left and arrayList22 is never null here.
				arrayList2.clear()
				arrayList2.add(SwatchFilter())

				val width = bitmap.width
				val area = bitmap.height * width
				// Above the area limit, both sides shrink to about that area. For example, 200x200
				// gives 40000, scale sqrt(12544/40000) = 0.56, and ceil(200*0.56) = 112 per side.
				// Smaller bitmaps keep scale -1 and are not copied.
				val scale: Double = if (area > 12544) sqrt(12544.0 / area) else -1.0
				val bitmap2 = if (scale <= 0.0) bitmap else Bitmap.createScaledBitmap(bitmap, ceil(bitmap.width * scale).toInt(), ceil(bitmap.height * scale).toInt(), false)

				val widthBitmap2 = bitmap2.width
				val heightBitmap2 = bitmap2.height
				val pixels = IntArray(widthBitmap2 * heightBitmap2)
				bitmap2.getPixels(pixels, 0, widthBitmap2, 0, 0, widthBitmap2, heightBitmap2)

				val arrayList22 = if (arrayList2.isEmpty()) null else arrayList2.toTypedArray()
				val quantizer = b9.b_2(pixels, arrayList22)
				// The pixels are already copied into the array, so only the scaled copy is
				// recycled; the original still backs the canvas.
				if (bitmap2 != bitmap)
					bitmap2.recycle()
				val swatches = quantizer.c
				val sparseBooleanArray = SparseBooleanArray()
				val selectedSwatches = androidx.collection.ArrayMap<b9.g_2, b9.e_2?>(0)
				// This pass keeps the first swatch with the largest e; ties keep the earlier one.
				// With no swatches it stays null and the branch returns null.
				var maxPopulation = Int.MIN_VALUE
				var targetSwatch: b9.e_2? = null
				for (swatch in swatches) {
					if (swatch.e > maxPopulation) {
						targetSwatch = swatch
						maxPopulation = swatch.e
					}
				}
				for (target in arrayList) {
					val weights = target.c
					val saturationTargets = target.a
					val lightnessTargets = target.b
					// Positive weights are scaled in place to sum to 1. For example, 1, 1, 2
					// become 0.25, 0.25, 0.5. This changes target.c for later uses as well.
					var weightSum = 0f
					for (weight in weights) {
						if (weight > 0f) weightSum += weight
					}
					if (weightSum != 0f) {
						for (index in weights.indices) {
							val weight = weights[index]
							if (weight > 0f) weights[index] = weight / weightSum
						}
					}
					var bestSwatch: b9.e_2? = null
					var bestScore = 0f
					for (swatch in swatches) {
						val hsl = swatch.b()
						// A swatch qualifies only inside the [0]..[2] ranges of both target
						// arrays, and only if its d has not been taken by an earlier target.
						if (hsl[1] >= saturationTargets[0] && hsl[1] <= saturationTargets[2] &&
							hsl[2] >= lightnessTargets[0] && hsl[2] <= lightnessTargets[2] && !sparseBooleanArray.get(swatch.d)
						) {
							val swatchHsl = swatch.b()
							val targetPopulation = targetSwatch?.e ?: 1
							val targetWeights = target.c
							val saturationScore = if (targetWeights[0] > 0f) (1f - abs(swatchHsl[1] - saturationTargets[1])) * targetWeights[0] else 0f
							val lightnessScore = if (targetWeights[1] > 0f) (1f - abs(swatchHsl[2] - lightnessTargets[1])) * targetWeights[1] else 0f
							// Example with weights 0.25, 0.25, 0.5: hsl[1] 0.8 against 1.0 gives
							// 0.2, hsl[2] 0.5 against 0.5 gives 0.25, and e 50 over the largest e
							// 100 gives 0.25, for a total of 0.7.
							val score = saturationScore + lightnessScore + (if (targetWeights[2] > 0f) swatch.e.toFloat() / targetPopulation * targetWeights[2] else 0f)
							if (bestSwatch == null || score > bestScore) {
								bestSwatch = swatch
								bestScore = score
							}
						}
					}
					if (bestSwatch != null) {
						// Marking d stops later targets from picking the same swatch.
						sparseBooleanArray.append(bestSwatch.d, true)
					}
					selectedSwatches.put(target, bestSwatch)
				}
				sparseBooleanArray.clear()
				// The result is a luminance from 0 to 1 for the swatch with the largest e. The
				// per-target selection above does not change it.
				targetSwatch?.let { androidx.core.graphics.ColorUtils.calculateLuminance(it.d) }
			}

			1 -> {
				val selection = receiver as SelectedIndexState

				// Keep the index within 0..2
				var currentValue = minOf(2, selection.currentIndex())
				// For example, 5 becomes 2 and -3 becomes 0. The state is written only when the
				// value changes.
				if (currentValue < 0)
					currentValue = 0

				if (currentValue != selection.currentIndex())
					selection.indexState.intValue = currentValue
				Unit
			}

			0 -> {
				val checker = receiver as ReachabilityChecker
				var failures = 0
				// Up to three attempts; a check that does not throw counts as success
				while (true) {
					try {
						checker.probe()
					} catch (e: Exception) {
						// The first two failures retry right away and the third returns false.
						// Only Exception is caught, so an Error propagates.
						if (++failures > 2) {
							return false
						}
						continue
					}
					return true
				}
			}

			else -> {
				val countryConfigManager = receiver as AssetLocaleConfig
				val asset = countryConfigManager.assetManager!!.open("locale_setup.json").bufferedReader().use { it.readText() }
				val localeFilter = countryConfigManager.locales
				Json.decodeFromString(ListSerializer(DisplayCountry.serializer()), asset).map { country ->
					val locales = listOf(AppLocale.default) + localeFilter.entries
					country.copy(languages = country.languages.filter {
						// A country code with no matching Country falls back to Country.DEFAULT,
						// and countries left with no languages are dropped.
						AppLocale(Language.fromCode(it.code), Country.values().firstOrNull { entry -> entry.code == country.code } ?: Country.DEFAULT) in locales
					})
				}.filter { it.languages.isNotEmpty() }
			}
		}
	}
}

/*
 * Class y_2 is one function object that holds four captured values (e, f, g, h) and a selector a.
 * Its invoke runs the body chosen by a, casting the captured values and its argument to the types
 * that body expects. The bodies cover disposable setup callbacks, per-frame scroll and animation
 * steps, settings navigation events, lazy list item building, registration of the skin analysis
 * route graph, and string-set bookkeeping in a preference store with count-based eviction. No
 * state is shared between bodies, and each one reads and writes only the objects it was given. A
 * caller must therefore pair each value of a with captured values and an argument of the matching
 * types.
 */
package androidx.compose.foundation.lazy.layout

import app.sylarex.AnalyzationStage
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import animation.AnimatedItem
import animation.AnimationRun
import animation.AnimationTimer
import animation.AnimationUtils
import animation.ProgressAnimator
import animation.ProgressAnimatorState
import app.camera.SylaRexViewModel
import collections.ListUtils
import app.colorpicker.ColorIndexAccessor
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.main.ui.settings.SettingsDestinations
import composables.ComposableContent
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.debug.VersionOverrideUi
import app.scanner2.InputDialogConfirmSpec
import app.scanner2.InputValidationSpec
import effects.DisposeCallback
import effects.KeyLambda
import flow.Dismiss
import flow.NavEvent
import flow.Navigate
import app.ui.compose.MultiCaseLambda
import foundation.ScrollCompletion
import foundation.ScrollDispatcher
import foundation.ScrollMath
import foundation.ScrollTarget
import app.inbox.ui2.InboxScreenKt
import app.inbox.ui2.LookListItems
import app.inbox.ui2.RouteMapper
import input.InputOptions
import input.InputService
import input.InputSession
import input.InputValue
import java.util.HashSet
import keys.IndexKeys
import kotlin.jvm.internal.Ref
import layout.SlotLayoutState
import lazylist.ItemListScope
import looks.ui.SelectLookUiState
import media.MediaSource
import menus.MenuState
import navigation.ArgumentBuilder
import navigation.ArgumentTypes
import navigation.NamedArgument
import navigation.Navigator
import navigation.RouteGraphBuilder
import prefkeys.PreferenceKeys
import prefs.PreferenceEditor
import prefs.PreferenceKey
import app.event.ComposableSection
import sections.RouteContent
import app.sylarex.nav.ErrorOverlayScreen
import app.sylarex.nav.IntroNavComposable
import app.sylarex.nav.IntroOverlayScreen
import app.sylarex.nav.IntroScreen
import app.sylarex.nav.LoadingScreen
import app.sylarex.nav.NavGraphComposable
import app.sylarex.nav.NavigationHandlers
import app.sylarex.nav.ResultScreen
import sylarex.ScreenTransitions
import app.sylarex.nav.WithoutIntroOverlayScreen
import text.EmptyDisposable
import text.FieldState
import transitions.TransitionLambda
import util.Extensions

/**
 * Merged lambda bodies; [a] selects which one runs.
 */
class y_2(
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {
    /**
     * Values of a from 0 to 10 select their own branch. Any other value, including negatives, runs
     * the final preference branch. A captured value or argument of the wrong type fails at its
     * cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                // Installs a new provider on the target and returns its dispose callback
                val getTenantName = e as h0_2
                val tenantRepository = f as t_2
                val setupRouter = g as SlotLayoutState
                val setupState = h as y0_2
                // The new session is given its three collaborators and has its a flag set to true
                // before it is attached as getTenantName.c.
                val session = x0_2()
                session.b = tenantRepository
                session.c = setupRouter
                session.d = setupState
                session.a = true
                getTenantName.c = session
                // The DisposeCallback built over getTenantName is this branch's result, so it is
                // what invoke returns to the caller.
                DisposeCallback(getTenantName, 2)
            }
            1 -> {
                // Scrolls by the animated delta; cancels when the delta is not fully consumed or the completion check passes
                val velocityRef = e as Ref.FloatRef
                // velocityRef.element holds the part of the animated value that has already been
                // dispatched as scroll, so each frame sends only the difference.
                val spec = f as ScrollDispatcher
                val animState = g as ScrollTarget
                val valueCallback = h as ScrollCompletion
                val anim = p1 as AnimationRun
                // Example: an animated value of 30 with 10 already dispatched gives a delta of 20.
                val delta = (anim.valueState.value as Number).toFloat() - velocityRef.element
                if (!ScrollMath.isZero(delta)) {
                    // dispatchScroll returns the amount it consumed. If 20 is sent and only 15 is
                    // consumed, the leftover 5 is not zero, so the run is cancelled and the early
                    // return skips both the accumulation and the completion check.
                    if (!ScrollMath.isZero(delta - spec.dispatchScroll(animState, delta))) {
                        anim.cancel()
                        return Unit
                    }
                    // Only fully consumed deltas are added, so after the example the running total
                    // is 30.
                    velocityRef.element += delta
                }
                // The completion check receives the running total, not the last delta, and a true
                // result cancels the run even though the frame's scroll succeeded.
                if (valueCallback.invoke(velocityRef.element) as Boolean) {
                    anim.cancel()
                }
                Unit
            }
            2 -> {
                // Settings actions: dismiss or open the chosen settings destination
                val onCancel = e as () -> Any?
                val onCreate = f as () -> Any?
                val onOpenSource = g as (Any?) -> Any?
                val appContext = h as Context
                // Dismiss calls onCancel and Navigate is resolved by its destination. Any other
                // event type, or any destination not listed, throws NoWhenBranchMatchedException.
                val navEvent = p1 as NavEvent
                when (navEvent) {
                    is Dismiss -> onCancel.invoke()
                    is Navigate -> when (navEvent.destination as SettingsDestinations) {
                        SettingsDestinations.ConsentSettings -> {
                            onCreate.invoke()
                        }
                        SettingsDestinations.OpenSource -> {
                            // The licenses screen is opened by passing onOpenSource an explicit
                            // Intent built from appContext.
                            onOpenSource.invoke(Intent(appContext, OssLicensesActivity::class.java))
                        }
                        SettingsDestinations.TenantSelection -> {
                            val tenantIntent = Intent(appContext, TenantSelectionActivity::class.java)
                            // Apart from its target class, the tenant intent differs from the
                            // licenses intent only by the boolean extra from_settings set to true.
                            tenantIntent.putExtra("from_settings", true)
                            onOpenSource.invoke(tenantIntent)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The callbacks' results are dropped, and this branch always returns Unit.
                Unit
            }
            3 -> {
                // Starts an input session while the field state is active
                val setupSession = e as FieldState
                val config = f as InputService
                val launcher = g as InputValue
                val playerConfig = h as InputOptions
                // When the field state is not active, nothing is started, but an EmptyDisposable
                // is still returned.
                if (setupSession.isActive()) {
                    val events = setupSession.editor
                    val mode = setupSession.valueCallback
                    val amount = setupSession.actionCallback
                    // resultBox is empty when the callback is created and is filled with the
                    // session only after startInput returns, so the callback can reach the session
                    // through the box once it exists.
                    val resultBox = Ref.ObjectRef<Any?>()
                    val callback = MultiCaseLambda(events, 8, mode, resultBox)
                    val setup = config.platformService
                    // amount, taken from the field's actionCallback, is passed to startInput as
                    // its last argument.
                    setup.startInput(launcher, playerConfig, callback, amount)
                    val job = InputSession(config, setup)
                    // The new session is recorded both as the service's current session and on the
                    // field state, and both writes happen after startInput has been called.
                    config.currentSession.set(job)
                    resultBox.element = job
                    setupSession.session = job
                }
                EmptyDisposable()
            }
            4 -> {
                // Stores the chosen value and applies the selection
                val selectedModel = e as MutableState
                val menu1 = f as MenuState
                val menu2 = g as MutableState
                val menu3 = h as MutableState
                val modelName = p1 as String
                // The chosen string is written to selectedModel first, then the same string is
                // passed to applySelection along with the three menu states.
                selectedModel.value = modelName
                VersionOverrideUi.applySelection(menu1, menu2, menu3, modelName)
                Unit
            }
            5 -> {
                // Header item followed by one item per list entry
                val lookList = e as List<*>
                val onToggle = f as (Any?) -> Any?
                val setPrimary = g as (Any?) -> Any?
                val onTap = h as (Any?) -> Any?
                val scope = p1 as ItemListScope
                // The header is added before the entries, so an empty list still shows the header
                // alone.
                ItemListScope.item(scope, InboxScreenKt.header)
                val keyAdapter = IndexKeys(7)
                // The item count equals the list size. Keys come from KeyLambda over IndexKeys,
                // and the per-item extra comes from RouteMapper; both are built over the same
                // list.
                val itemCount = lookList.size
                val itemsContent = KeyLambda(keyAdapter, 19, lookList)
                val itemExtras = RouteMapper(lookList, 0)
                // The same list is passed to LookListItems twice, once in the first argument
                // position and once in the last.
                val bodyContent = LookListItems(lookList, onToggle, setPrimary, onTap, lookList)
                scope.items(itemCount, itemsContent, itemExtras, ComposableContent(bodyContent, -1091073711, true))
                Unit
            }
            6 -> {
                // Applies the optional transform to the entered text and forwards the result
                val textState = e as MutableState
                val uiConstraints = f as InputValidationSpec?
                val handler = g as (Any?) -> Any?
                val formSchema = h as InputDialogConfirmSpec
                // The raw text is read from textState at the moment of the call.
                val rawInput = textState.value as String
                val transform = uiConstraints?.transform
                val onClick = formSchema.onClick
                // Example: with no validation spec, with no transform, or with a transform that
                // returns null, raw input "abc" stays "abc". Otherwise the transform's string is
                // used.
                val transformedValue = if (transform != null) {
                    (transform.invoke(rawInput) as String?) ?: rawInput
                } else {
                    rawInput
                }
                // handler maps the final text, and its result is what the confirm spec's onClick
                // receives.
                onClick.invoke(handler.invoke(transformedValue))
                Unit
            }
            7 -> {
                // One item per entry of the state's list
                val uiState = e as SelectLookUiState
                val navAction = f as (Any?) -> Any?
                val toggle1 = g as MutableState
                val toggle2 = h as MutableState
                val scope = p1 as ItemListScope
                // No header is added here and the key argument is null. ColorIndexAccessor over
                // the list goes in the third position, and an empty lookList adds nothing.
                val lookItems = uiState.lookList
                val itemCount = lookItems.size
                val keyAdapter = ColorIndexAccessor(lookItems, 5)
                val bodyContent = LookListItems(lookItems, uiState, navAction, toggle1, toggle2)
                scope.items(itemCount, null, keyAdapter, ComposableContent(bodyContent, -1091073711, true))
                Unit
            }
            8 -> {
                // Registers the skin analysis destinations
                val navController = e as SylaRexViewModel
                val caseFilter = f as (Any?) -> Any?
                val navHandlers = g as NavigationHandlers
                val nav = h as Navigator
                // Nine destinations are added to the builder in a fixed order: intro, overlay with
                // intro, overlay without intro, overlay with success, result, concern detail,
                // overlay with error, error screen and loading.
                val builder = p1 as RouteGraphBuilder
                // Intro screen
                val introRoute = IntroScreen.instance.route
                val argument = TransitionLambda(28)
                val navArgs = TransitionLambda(23)
                val introContent = IntroNavComposable(navController, caseFilter, navHandlers)
                // Only the intro and loading destinations take their route from a screen object's
                // route. The other seven pass literal route strings.
                Extensions.addDestination(builder, introRoute, null, null, argument, navArgs, null, ComposableContent(introContent, 485865529, true), 206)
                // Overlay with intro
                IntroOverlayScreen.instance
                val overlay1 = TransitionLambda(24)
                val overlay2 = TransitionLambda(25)
                val overlay3 = TransitionLambda(26)
                val overlayContent = NavGraphComposable(nav, navController, caseFilter)
                // Each addDestination call leaves different slots null, so a destination gets only
                // the lambdas placed in its non-null slots. For example, the success overlay,
                // error overlay, error screen and loading destinations receive none.
                Extensions.addDestination(builder, "skin_analysis_with_intro_overlay", null, overlay1, null, overlay2, overlay3, ComposableContent(overlayContent, -827539806, true), 150)
                // Overlay without intro
                WithoutIntroOverlayScreen.instance
                val without1 = TransitionLambda(27)
                val withoutContent = NavGraphComposable(navController, nav, navHandlers, caseFilter)
                Extensions.addDestination(builder, "skin_analysis_without_intro_overlay", null, without1, null, null, null, ComposableContent(withoutContent, -54497855, true), 246)
                // Overlay with success
                val successContent = NavGraphComposable(caseFilter, nav, navController, 4)
                Extensions.addDestination(builder, "skin_analysis_with_success_overlay", null, null, null, null, null, ComposableContent(successContent, 718544096, true), 254)
                // Result screen
                ResultScreen.instance
                val resultParam = TransitionLambda(29)
                val resultNav1 = ScreenTransitions(0)
                val resultNav2 = ScreenTransitions(1)
                val resultContent = ComposableSection(navController, nav, navHandlers, caseFilter)
                Extensions.addDestination(builder, "skin_analysis_result_screen", null, resultParam, null, resultNav1, resultNav2, ComposableContent(resultContent, 1491586047, true), 150)
                // Concern detail screen
                val setupVisitor = ArgumentBuilder()
                val setupVisitorSelection = ArgumentTypes.standard
                val setupData = setupVisitor.spec
                setupData.type = setupVisitorSelection
                val selectedModel = setupData.build()
                // The argument is built by setting the standard argument type on the builder's
                // spec and then calling build. Its name, selected, is the same string as the
                // {selected} placeholder in the route below, so the two must change together.
                val navArgList = ListUtils.listOf(NamedArgument("selected", selectedModel))
                val concernNav1 = ScreenTransitions(2)
                val concernNav2 = ScreenTransitions(3)
                val concernContent = NavGraphComposable(caseFilter, navController, nav)
                // This is the only destination registered with an argument list; every other call
                // passes null in that slot.
                Extensions.addDestination(builder, "skin_analysis_result_concern_detail_screen/{selected}", navArgList, concernNav1, null, null, concernNav2, ComposableContent(concernContent, -2030339298, true), 180)
                // Overlay with error
                ErrorOverlayScreen.instance
                val errorContent = NavGraphComposable(caseFilter, nav, navController, 1)
                Extensions.addDestination(builder, "skin_analysis_with_error_overlay", null, null, null, null, null, ComposableContent(errorContent, -1257297347, true), 254)
                // Error screen
                val errorStage = AnalyzationStage.INITIALISATION
                val busErrorContent = IntroNavComposable(caseFilter, navHandlers, navController)
                Extensions.addDestination(builder, "skin_analysis_error_screen", null, null, null, null, null, ComposableContent(busErrorContent, -484255396, true), 254)
                // Loading screen
                val loadingRoute = LoadingScreen.instance.route
                val loadingContent = RouteContent(caseFilter, 3, navController)
                Extensions.addDestination(builder, loadingRoute, null, null, null, null, null, ComposableContent(loadingContent, 288786555, true), 254)
                Unit
            }
            9 -> {
                // Animation frame: stores the resolved value and cancels when it differs from the animated one
                val animator = e as ProgressAnimator
                val animState = f as ProgressAnimatorState
                val currentJob = g as ((Any?) -> Any?)?
                val limitReached = h as Ref.BooleanRef
                val anim = p1 as AnimationRun
                // updateState is applied to the run and animator.state before the run's value is
                // read and passed to resolve.
                AnimationUtils.updateState(anim, animator.state)
                val animatedValue = anim.valueState
                val resolvedValue = ProgressAnimator.resolve(animator, animatedValue.value)
                // Example: if the run reports 1.2 and resolve returns 1.0, the values differ. 1.0
                // is written to both the animator and animState, the run is cancelled, and
                // limitReached becomes true.
                if (resolvedValue != animatedValue.value) {
                    animator.state.valueState.value = resolvedValue
                    animState.valueState.value = resolvedValue
                    // When present, currentJob is called with the animator on both paths. On this
                    // path it runs after the values are written and before the cancel.
                    currentJob?.invoke(animator)
                    anim.cancel()
                    limitReached.element = true
                } else {
                    // When resolve returns the same value, nothing is written or cancelled and
                    // limitReached keeps its previous value.
                    currentJob?.invoke(animator)
                }
                Unit
            }
            10 -> {
                // Frame callback: advances all animations, restarting them when the duration scale changes
                val resultFlag = e as MutableState
                val animTimer = f as AnimationTimer
                val lastClockTick = g as Ref.FloatRef
                val durationMs = h as TaskScope
                // frameTime is the frame's timestamp. When resultFlag holds a State, that State's
                // numeric value is used as the current time instead.
                val frameTime = p1 as Long
                val clockState = resultFlag.value as State?
                val currentFrameTimeMillis = if (clockState != null) (clockState.value as Number).toLong() else frameTime
                val startTimeMillis = animTimer.startTime
                val items = animTimer.animations
                // The timer restarts when startTime is still Long.MIN_VALUE, or when the duration
                // scale read from the coroutine context differs from the scale stored in
                // lastClockTick.
                if (startTimeMillis == Long.MIN_VALUE || lastClockTick.element != AnimationUtils.durationScale(durationMs.currentContext())) {
                    // The restart base is the raw frameTime, not the possibly overridden clock
                    // value. Every item is flagged so that its start offset is taken again on this
                    // frame.
                    animTimer.startTime = frameTime
                    val itemsArray = items.content
                    val count = items.size
                    for (pos in 0 until count) {
                        (itemsArray[pos] as AnimatedItem).restart = true
                    }
                    lastClockTick.element = AnimationUtils.durationScale(durationMs.currentContext())
                }
                val hasClock = lastClockTick.element
                // A scale of 0 makes every item jump to its target value and stay flagged for
                // restart, and running is not updated on this path.
                if (hasClock == 0.0f) {
                    val itemsArray = items.content
                    val count = items.size
                    for (pos in 0 until count) {
                        val item = itemsArray[pos] as AnimatedItem
                        item.valueState.value = item.animation.targetValue
                        item.restart = true
                    }
                } else {
                    // Example: a current time of 1100, a startTime of 1000 and a scale of 2 give
                    // 100 / 2 = 50 of scaled time.
                    val elapsed = ((currentFrameTimeMillis - animTimer.startTime) / hasClock).toLong()
                    val itemsArray = items.content
                    val count = items.size
                    var allDone = true
                    for (pos in 0 until count) {
                        val item = itemsArray[pos] as AnimatedItem
                        if (!item.finished) {
                            item.owner.pendingState.value = false
                            // A restarted item takes the current elapsed time as its offset, so
                            // its own play time starts at 0 on this frame.
                            if (item.restart) {
                                item.restart = false
                                item.startOffset = elapsed
                            }
                            // With an offset of 30 and an elapsed time of 50, the item is sampled
                            // at 20. Its value and its finished flag both come from that same
                            // time.
                            val infiniteTime: Long = elapsed - item.startOffset
                            item.valueState.value = item.animation.valueAt(infiniteTime)
                            item.finished = item.animation.isFinishedAt(infiniteTime)
                        }
                        // Finished items are not sampled again but still count toward allDone, so
                        // running becomes false only when every item has finished.
                        if (!item.finished) {
                            allDone = false
                        }
                    }
                    animTimer.running.value = !allDone
                }
                Unit
            }
            else -> {
                // Adds the key to the stored set; when the counter reaches 30 the smallest stored value is evicted first
                val config = e as MediaSource
                val key = f as String
                val extra = g as String
                val inputWrapper = h as PreferenceKey
                val resolver = p1 as PreferenceEditor
                // When the key equals the last stored key, only the existing entry is reconciled;
                // the counter and lastKey are left untouched.
                if ((Extensions.getOrDefault(resolver, MediaSource.lastKey, "") as String) == key) {
                    val storedValue = config.findEntry(resolver, key)
                    // When an entry exists under this key but its name differs from extra, the
                    // entry is removed and the key is added to the set under inputWrapper. Both
                    // steps happen while holding config's monitor.
                    if (storedValue != null && storedValue.name != extra) {
                        val installLock = config as Any
                        synchronized(installLock) {
                            config.removeEntry(resolver, key)
                            val current = Extensions.getOrDefault(resolver, inputWrapper, HashSet<String>()) as Collection<String>
                            // The stored set is copied into a new HashSet, changed, and written
                            // back as a whole with putSet.
                            val updated = HashSet<String>(current)
                            updated.add(key)
                            resolver.putSet(inputWrapper, updated)
                        }
                    }
                    // Both paths of this branch return null.
                    null
                } else {
                    val counterKey = MediaSource.countKey
                    var counter = Extensions.getOrDefault(resolver, counterKey, 0L) as Long
                    // Eviction runs only when the stored count is exactly 29, that is, when this
                    // add would make it 30.
                    if (counter + 1L == 30L) {
                        val lock = config as Any
                        synchronized(lock) {
                            // The count is read again inside the lock, and the new counter is
                            // based on that value rather than the one read before locking.
                            val storedCount = Extensions.getOrDefault(resolver, counterKey, 0L) as Long
                            var oldestKey = ""
                            var oldestSet: Set<String> = HashSet()
                            var oldestValue: String? = null
                            val map = resolver.asMap()
                            // Every set-valued preference is scanned, and the string that sorts
                            // first by compareTo is chosen along with its key and set. Values that
                            // are not sets are skipped, and on ties the first string found is
                            // kept.
                            for (entry in map.entries) {
                                if (entry.value !is Set<*>) continue
                                val setValue = entry.value as Set<String>
                                for (v in setValue) {
                                    if (oldestValue == null || oldestValue.compareTo(v) > 0) {
                                        oldestKey = (entry.key as PreferenceKey).name
                                        oldestValue = v
                                        oldestSet = setValue
                                    }
                                }
                            }
                            val newSet = HashSet<String?>(oldestSet)
                            newSet.remove(oldestValue)
                            // The reduced set is written under a set key rebuilt from the chosen
                            // key's name.
                            resolver.putSet(PreferenceKeys.setKey(oldestKey), newSet)
                            // Example: with a stored count of 29, the counter becomes 28 here and
                            // 29 after the add below, so the count stays under 30.
                            counter = storedCount - 1L
                            resolver.put(MediaSource.countKey, counter)
                        }
                    }
                    val current = Extensions.getOrDefault(resolver, inputWrapper, HashSet<String>()) as Collection<String>
                    val updated = HashSet<String>(current)
                    updated.add(key)
                    resolver.putSet(inputWrapper, updated)
                    // On this path the set under inputWrapper, the counter and lastKey are all
                    // updated, with lastKey written last. A repeated call with the same key then
                    // takes the reconciling path.
                    resolver.put(MediaSource.countKey, counter + 1L)
                    resolver.put(MediaSource.lastKey, key)
                    null
                }
            }
        }
    }
}

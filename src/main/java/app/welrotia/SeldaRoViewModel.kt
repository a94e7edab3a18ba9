/*
 * Holds the beauty mirror screen's state: flows the composables read, LiveData that carries
 * one-time events, and bindable visibility flags. At construction it subscribes on the main thread
 * to the shared repository's items and events, each handed to a ForwardingCallback, then
 * dispatches GetWishList; onCleared clears those subscriptions. The slider setters build a new
 * SliderState and copy the other field from the current one. showSection both posts the event and
 * sets whether the preview list is visible.
 */
package app.welrotia

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.binding.bindable
import app.seldaro.RenderStateHolder
import app.events2.EventDispatcher
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.util.Consumable as ConsumableEvent
import database.AppLogger
import app.prefs.SeldaRoLocalPrefs
import app.slider.SliderState
import com.talsarex.hybrid.event.NativeToWebEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import mirror.ClickEvent as SeldaRoEventType
import resource.ResourceErrorInfo
import toolbar.Listener as ToolbarState

class SeldaRoViewModel(
    application: Application,
    sharedDataRepository: RenderStateHolder,
    val userManager: Any?,
    @Suppress("UNUSED_PARAMETER") logger: AppLogger,
    eventDispatcher: EventDispatcher,
    val seldaRoLocalPrefs: SeldaRoLocalPrefs,
) : BaseViewModel(application) {
    /**
     * A plain var, not a flow: SeldaRoActions kind 0 sets it, and SeldaRoContent kind 3 reads it
     * each time that branch runs.
     */
    var isMirrorStarted: Boolean = false
    /**
     * Read once at construction, defaulting to true. SeldaRoActions kind 0 writes the current
     * value back under this key.
     */
    var shouldShowOnboarding: Boolean =
        seldaRoLocalPrefs.preferences.getBoolean("should_show_beauty_mirror_onboarding", true)
    /**
     * Owns both repository subscriptions made in init; onCleared clears it.
     */
    val disposables = CompositeDisposable()
    /**
     * Events are wrapped in ConsumableEvent and posted by assigning value, which LiveData allows
     * only on the main thread.
     */
    val events = MutableLiveData<ConsumableEvent<SeldaRoEventType>>()
    val lookupEvents = MutableLiveData<ConsumableEvent<List<RenderItem>>>()
    val captureEvents = MutableLiveData<ConsumableEvent<String>>()
    val errorEvents = MutableLiveData<ConsumableEvent<ResourceErrorInfo>>()
    val pictureEvents = MutableLiveData<ConsumableEvent<String>>()
    val previewEvents = MutableLiveData<Any>()
    val resultEvents = MutableLiveData<Any>()
    var beforeAfterVisible: Boolean by bindable(this, false, 2, 1)
    var imageProcessingVisible: Boolean by bindable(this, false, 5)
    var isPreviewListVisible: Boolean by bindable(this, false, 8)
    val mutableHeaderText = MutableStateFlow("")
    /**
     * headerText is the same MutableStateFlow object, not a read-only view, so anyone holding it
     * can write to it. The same holds for subtitle, toolbarState, intensityState, toolbarActions,
     * toolbarActionVisible and sliderState.
     */
    val headerText = mutableHeaderText
    val mutableSubtitle = MutableStateFlow("")
    val subtitle = mutableSubtitle
    val mutableToolbarState = MutableStateFlow<ToolbarState>(ToolbarState())
    val toolbarState = mutableToolbarState
    /**
     * Starts at 0.5. SeldaRoActions kinds 4 and 5 step it by 0.1 within 0.1..0.9.
     */
    val mutableIntensityState = MutableStateFlow(IntensityState(false, 0.5f))
    val intensityState = mutableIntensityState
    val mutableToolbarActions = MutableStateFlow<Function2<Any?, Any?, Any?>>(DefaultToolbarActions)
    val toolbarActions = mutableToolbarActions
    val mutableToolbarActionVisible = MutableStateFlow(false)
    val toolbarActionVisible = mutableToolbarActionVisible
    val mutableSliderState = MutableStateFlow(SliderState(0, false))
    val sliderState = mutableSliderState

    init {
        val primaryObserver = ForwardingCallback(this, 0)
        // hide() comes before observeOn, and each item goes to a ForwardingCallback of kind 0; the
        // events stream below uses kind 1.
        sharedDataRepository.items.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { primaryObserver(it) }
            .addTo(disposables)
        val secondaryObserver = ForwardingCallback(this, 1)
        sharedDataRepository.events.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { secondaryObserver(it) }
            .addTo(disposables)
        // Called on the EventDispatcher type rather than on the eventDispatcher parameter, once
        // each time a view model is built.
        EventDispatcher.dispatch(NativeToWebEvent.GetWishList)
    }

    public final override fun onCleared() {
        // Disposes both subscriptions, so no repository callback reaches this view model after it
        // is cleared.
        disposables.clear()
    }

    fun takePicture() {
        // The preview list is hidden before the TAKE_PICTURE event is posted.
        isPreviewListVisible = false
        events.value = ConsumableEvent(SeldaRoEventType.TAKE_PICTURE)
    }

    fun setSliderEnabled(enabled: Boolean) {
        val value = mutableSliderState.value
        // Keeps the current position and replaces only isEnabled; setIntensity below does the
        // reverse.
        mutableSliderState.value = SliderState(value.position, enabled)
    }

    fun setSubtitle(title: String) {
        mutableSubtitle.value = title
    }

    fun setHeaderText(title: String) {
        mutableHeaderText.value = title
    }

    fun setToolbar(toolbarState: ToolbarState) {
        mutableToolbarState.value = toolbarState
    }

    fun showSection(section: SeldaRoEventType) {
        events.value = ConsumableEvent(section)
        // Example: SHOW_LOOKS, SHOW_PRODUCTS or SHOW_TESTME make the list visible, and any other
        // section hides it.
        isPreviewListVisible = section == SeldaRoEventType.SHOW_LOOKS ||
            section == SeldaRoEventType.SHOW_PRODUCTS ||
            section == SeldaRoEventType.SHOW_TESTME
    }

    /**
     * Only the slider position changes; the intensity flow that SeldaRoActions steps is left as it
     * is.
     */
    fun setIntensity(position: Int) {
        val value = mutableSliderState.value
        mutableSliderState.value = SliderState(position, value.isEnabled)
    }

    val beforeAfterState = MutableStateFlow(BeforeAfterUiState(false, 0.5f))
    /** The brand or section shown at the head of the bottom sheet. */
    val selectedTab = MutableStateFlow<@Composable () -> Unit>({})
    val loading = MutableStateFlow(false)
    /** The product last chosen in a list; the colour and test-me sections show it. */
    var currentProduct: Any? = null

    fun setProduct(product: Any) {
        currentProduct = product
    }

    /** A throttled click of the screen: a section or action goes to the activity, anything else is ignored. */
    fun onClickEvent(event: Any) {
        if (event is SeldaRoEventType) showSection(event)
    }

    fun showError(error: ResourceErrorInfo) {
        // showError and onPictureSaved both set loading to false before posting their event.
        loading.value = false
        errorEvents.value = ConsumableEvent(error)
    }

    /** The path of the saved picture with the make-up, for the taken-picture section. */
    fun onPictureSaved(path: String) {
        loading.value = false
        pictureEvents.value = ConsumableEvent(path)
    }

    /** The main screen's bridge and plugins, once the host hands them over (a wish-list update waits for it). */
    val pluginHost = MutableStateFlow<app.seldaro.ListenerHolder?>(null)
}

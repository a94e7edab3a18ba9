package app.welrotia

import android.app.Application
import androidx.lifecycle.m0_2
import app.base.BaseViewModel
import app.binding.bindable
import app.data.SharedDataRepository
import app.events2.EventDispatcher
import app.events.ConsumableEvent
import app.logging.AppLogger
import app.prefs.SeldaRoLocalPrefs
import app.slider.SliderState
import app.toolbar.ToolbarState
import app.user.UserManager
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.hybrid.event.NativeToWebEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow

class SeldaRoViewModel(
    application: Application,
    sharedDataRepository: SharedDataRepository,
    val userManager: UserManager,
    @Suppress("UNUSED_PARAMETER") logger: AppLogger,
    eventDispatcher: EventDispatcher,
    val seldaRoLocalPrefs: SeldaRoLocalPrefs,
) : BaseViewModel(application) {
    var isMirrorStarted: Boolean = false
    /**
     * Read once at construction, defaulting to true. SeldaRoActions kind 0 writes the current
     * value back under this key.
     */
    var shouldShowOnboarding: Boolean =
        seldaRoLocalPrefs.preferences.getBoolean("should_show_beauty_mirror_onboarding", true)
    val disposables = CompositeDisposable()
    val events = m0_2<Any>()
    val previewEvents = m0_2<Any>()
    val resultEvents = m0_2<Any>()
    var beforeAfterVisible: Boolean by bindable(this, false, 2, 1)
    var imageProcessingVisible: Boolean by bindable(this, false, 5)
    var isPreviewListVisible: Boolean by bindable(this, false, 8)
    val mutableHeaderText = MutableStateFlow("")
    val headerText = mutableHeaderText
    val mutableSubtitle = MutableStateFlow("")
    val subtitle = mutableSubtitle
    val mutableToolbarState = MutableStateFlow<ToolbarState>(SeldaRoActivity.defaultToolbarState)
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

    /**
     * Both subjects are delivered on the main thread, and their subscriptions are held in
     * disposables until onCleared. GetWishList is dispatched once per view model instance.
     */
    init {
        val primaryObserver = SharedDataObserver(this, 0)
        sharedDataRepository.primarySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { primaryObserver(it) }
            .addTo(disposables)
        val secondaryObserver = SharedDataObserver(this, 1)
        sharedDataRepository.secondarySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { secondaryObserver(it) }
            .addTo(disposables)
        eventDispatcher.dispatch(NativeToWebEvent.GetWishList)
    }

    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable for new
     * ones.
     */
    public final override fun onCleared() {
        disposables.clear()
    }

    fun takePicture() {
        isPreviewListVisible = false
        events.k(ConsumableEvent(SeldaRoEventType.TAKE_PICTURE))
    }

    /**
     * Keeps the current position and replaces only isEnabled.
     */
    fun setSliderEnabled(enabled: Boolean) {
        val value = mutableSliderState.value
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
        events.k(ConsumableEvent(section))
        // The event is posted before the flag changes. The preview list stays visible only for
        // SHOW_LOOKS, SHOW_PRODUCTS and SHOW_TESTME, and any other section hides it.
        isPreviewListVisible = section == SeldaRoEventType.SHOW_LOOKS ||
            section == SeldaRoEventType.SHOW_PRODUCTS ||
            section == SeldaRoEventType.SHOW_TESTME
    }

    /**
     * Changes only the slider position and keeps isEnabled. mutableIntensityState is not touched
     * here.
     */
    fun setIntensity(position: Int) {
        val value = mutableSliderState.value
        mutableSliderState.value = SliderState(position, value.isEnabled)
    }
}

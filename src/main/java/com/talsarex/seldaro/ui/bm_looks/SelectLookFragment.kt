/*
 * Shows the look-selection screen by binding SelectLookViewModel to the layout and streaming looks
 * from its looksSource through an Rx chain back into that view model. Loaded looks are forwarded
 * to the activity-scoped SeldaRoViewModel. On view creation, that view model also receives this
 * screen's title, description and view type. On each resume, looks are disabled in it. Three
 * Compose areas are hosted inside the bound layout.
 */
package com.talsarex.seldaro.ui.bm_looks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.util.Consumable
import com.pictime.nocibe.R
import dagger.hilt.android.AndroidEntryPoint
import app.seldaro.ResourceTransformer
import binding.SelectLookBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import looks.ui.SelectLookViewModel
import app.welrotia.SeldaRoViewModel
import model.ResourceStateEmpty
import screen.ScreenName
import ui.contracts.Labeled
import ui.contracts.Toggleable
import tracking.ScreenTrackable

@AndroidEntryPoint
class SelectLookFragment : Fragment(), Toggleable, Labeled,
    ScreenTrackable {
    /**
     * A single screen name is emitted once, after which the flow completes.
     */
    override val screenTracker: Flow<ScreenName> = flowOf(ScreenName("Beauty Mirror Discover Looks Page"))

    private val discoverViewModel: SelectLookViewModel by viewModels()
    /**
     * Scoped to the host activity, so this is the same instance seen by other fragments of that
     * activity that use activityViewModels.
     */
    private val looksViewModel: SeldaRoViewModel by activityViewModels()

    private lateinit var binding: SelectLookBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectLookBinding.inflate(inflater, container, false).also { binding ->
            // makes sure the shared activity view model exists before binding
            looksViewModel
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = discoverViewModel
        }

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again when it is recreated.
        discoverViewModel.error.observe(viewLifecycleOwner, ::onError)
        discoverViewModel.loadedLooks.observe(viewLifecycleOwner, ::onLooksLoaded)

        // emits the empty state first, then the looks as they arrive
        discoverViewModel.loadingState.start()
        // The subscription is kept in the view model's disposables rather than tied to the view,
        // so its lifetime follows discoverViewModel. Each state reaches onLooksState on the main
        // thread, and errors reach onLooksError.
        discoverViewModel.looksSource.getLooks()
            .startWith(Observable.just(ResourceStateEmpty))
            .compose(ResourceTransformer(discoverViewModel.loadingState))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { discoverViewModel.onLooksError(it) },
                onNext = { discoverViewModel.onLooksState(it) }
            )
            .addTo(discoverViewModel.disposables)

        // uppercase() without arguments is locale-invariant, so the text is upper-cased the same
        // way under every device locale.
        looksViewModel.setViewTitle(getString(R.string.beauty_mirror_select_looks_headline).uppercase())
        looksViewModel.setHeadlineDesc(getString(R.string.a11y_beauty_mirror_select_looks_content_description_screenreader).uppercase())
        looksViewModel.autoRentBtnVisible.value = false
        looksViewModel.setCurrentView(SeldaRoActivity.VIEW_TYPE_LOOKS)

        binding.selectLooksPprDescription.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view detaches from the window; the two containers below use the same
            // strategy.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PprPriceDescription()
            }
        }
        binding.selectLooksButtonBarContainer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SubmitPprButton()
            }
        }
        binding.selectLooksTilesContainer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SelectYourFavoritesTile()
            }
        }
        return binding.root
    }

    private fun onError(consumer: Consumable<Error>) {
        consumer.handle {
            // Shows a fixed message; the Error value itself is not used.
            Toast.makeText(requireActivity(), getString(R.string.beauty_mirror_error_oops), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes the Consumable on unconsumed, so handling it is left to setLooks.
     */
    private fun onLooksLoaded(_looks: Consumable<List<Look>>) = looksViewModel.setLooks(_looks)

    /**
     * Resolves the string on every read; resources needs the fragment to be attached and throws
     * otherwise.
     */
    override val titleRes: String
        get() = resources.getString(R.string.beauty_mirror_test_looks_title)

    override val toggled: Boolean = false

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = titleRes
        looksViewModel.setLooksEnabled(false)
    }

    companion object
}

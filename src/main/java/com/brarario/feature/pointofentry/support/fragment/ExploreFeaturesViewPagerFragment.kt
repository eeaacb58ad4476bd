/*
 * Shows a pager of feature screens with a row of step dots and a Next/Done button, all driven by
 * ExploreFeaturesViewModel. The view model publishes the screen list, which rebuilds the dots and
 * the pager adapter, and the current screen, which moves the pager, relabels the button and
 * highlights one dot. Page changes in the pager are reported back through pageSelected, so
 * position flows in both directions. Leaving goes through commonSupportViewModel inside
 * SupportActivity, or through the grandparent fragment's nav controller to close_support
 * elsewhere.
 */
package com.brarario.feature.pointofentry.support.fragment

import viewbinding.viewBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.brarario.feature.pointofentry.AppResources
import com.brarario.feature.pointofentry.databinding.PoeFragmentExploreFeaturesViewpagerBinding
import com.brarario.feature.pointofentry.support.activity.SupportActivity
import com.brarario.feature.pointofentry.support.adapter.ExploreFeaturesRecyclerViewAdapter
import com.brarario.feature.pointofentry.support.model.CurrentExploreScreen
import com.brarario.feature.pointofentry.support.model.ExploreFeatureScreen
import com.brarario.feature.pointofentry.support.viewmodel.ExploreFeaturesViewModel
import unnamed.CustomerTypeHolder

class ExploreFeaturesViewPagerFragment :
    BaseSupportFragment(AppResources.layout.poe_fragment_explore_features_viewpager) {

    private val binding: PoeFragmentExploreFeaturesViewpagerBinding by viewBinding(
        PoeFragmentExploreFeaturesViewpagerBinding::bind
    )

    /**
     * Created lazily on first access, so the customer type is read from CustomerTypeHolder at that
     * moment. ViewModelProvider reuses an existing instance in this fragment's store, so the
     * factory runs only when none exists yet. The factory ignores modelClass and always builds
     * ExploreFeaturesViewModel.
     */
    private val viewModel: ExploreFeaturesViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ExploreFeaturesViewModel(CustomerTypeHolder.instance.customerType) as T
        }

        ViewModelProvider(this, factory)[ExploreFeaturesViewModel::class.java]
    }

    override fun getTitleResId(): Int? = null

    override fun showNavIcon(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back steps through the pages; on the first page it is handed on to the activity.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                with(binding) {
                    val currentPosition = exploreFeaturesViewPager.currentItem
                    if (currentPosition == 0) {
                        // Disabled before forwarding so the activity's back handling skips this
                        // callback instead of re-entering it; it then stays disabled.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    } else {
                        // For example, back on page 2 shows page 1, and the page-change callback
                        // then reports position 1 to the view model.
                        exploreFeaturesViewPager.currentItem = currentPosition - 1
                    }
                }
            }
        }.also { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }

    /**
     * If either parentFragment is null, the safe calls make this do nothing.
     */
    override fun onCloseClick() {
        if (requireActivity() !is SupportActivity) {
            parentFragment?.parentFragment?.findNavController()?.navigate(AppResources.id.close_support, null, null)
        } else {
            commonSupportViewModel.goBackToMainSupport()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            exploreFeaturesLowerDrawer.rightButton?.setOnClickListener {
                // The first-time-login check runs only outside SupportActivity because of
                // short-circuiting; when it returns true, support closes instead of advancing.
                if (requireActivity() !is SupportActivity && viewModel.handleGoForwardFromFirstTimeLogin()) {
                    parentFragment?.parentFragment?.findNavController()?.navigate(AppResources.id.close_support, null, null)
                } else {
                    viewModel.goForward()
                }
            }

            // Both swipes and the programmatic setCurrentItem calls in setCurrentScreen end up
            // here.
            exploreFeaturesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.pageSelected(position)
                }
            })

            // Each new list replaces both the dots and the adapter. setupIndicator runs first so
            // the dots exist before setCurrentScreen highlights one.
            viewModel.exploreScreens.observe(viewLifecycleOwner) {
                setupIndicator(it)
                exploreFeaturesViewPager.adapter = ExploreFeaturesRecyclerViewAdapter(it)
            }

            viewModel.currentExploreScreen.observe(viewLifecycleOwner) { setCurrentScreen(it) }

            // The emitted value is ignored; any emission ends the flow.
            viewModel.completedExploration.observe(viewLifecycleOwner) {
                commonSupportViewModel.goBackToMainSupport()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setCurrentScreen(currentExploreScreen: CurrentExploreScreen) {
        with(binding) {
            // ViewPager2.setCurrentItem(int) scrolls smoothly, and the resulting page selection is
            // reported to the view model again.
            if (currentExploreScreen.shouldUpdatePage) {
                exploreFeaturesViewPager.setCurrentItem(currentExploreScreen.index)
            }

            exploreFeaturesLowerDrawer.rightButton?.text =
                if (currentExploreScreen.isLastScreen) getString(AppResources.string.poe_done) else getString(
                    AppResources.string.poe_next
                )

            // Dots are matched to screens by child index; with 4 screens and index 2, the third
            // dot is active and the other three are inactive. The cast holds because
            // setupIndicator adds only ImageViews.
            exploreFeaturesStepIndicator.children.forEachIndexed { index, view ->
                (view as ImageView).apply {
                    if (index == currentExploreScreen.index) {
                        setImageResource(AppResources.drawable.poe_step_indicator_active)
                    } else {
                        setImageResource(AppResources.drawable.poe_step_indicator_inactive)
                    }
                }
            }
        }
    }

    private fun setupIndicator(screens: List<ExploreFeatureScreen>) {
        binding.exploreFeaturesStepIndicator.removeAllViews()

        screens.forEachIndexed { index, _ ->
            ImageView(requireContext()).apply { setImageResource(AppResources.drawable.poe_step_indicator_inactive) }
                .also {
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Only dots after the first get a start margin, so 3 screens give 2 gaps of
                    // poe_space_28.
                    if (index > 0) {
                        layoutParams.marginStart = resources.getDimensionPixelSize(AppResources.dimen.poe_space_28)
                    }

                    binding.exploreFeaturesStepIndicator.addView(it, layoutParams)
                }
        }
    }
}

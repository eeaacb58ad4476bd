package tooltip

import androidx.fragment.app.FragmentManager

/** The screen whose FragmentManager shows the bottom sheet of an [FTDSTooltip]. */
interface TooltipHost {
    val hostFragmentManager: FragmentManager
}

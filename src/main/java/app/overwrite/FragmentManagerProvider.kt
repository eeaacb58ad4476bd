package app.overwrite

import androidx.fragment.app.FragmentManager

/** Hands out the FragmentManager that dialogs and sheets opened from a view are shown in. */
interface FragmentManagerProvider {
    fun provideFragmentManager(): FragmentManager?
}

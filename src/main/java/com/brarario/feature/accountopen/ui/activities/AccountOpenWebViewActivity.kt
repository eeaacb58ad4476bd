package com.brarario.feature.accountopen.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.accountopen.databinding.ActivityAccountOpenMainBinding
import com.brarario.feature.accountopen.ui.fragments.AccountOpenWebViewFragment
import com.dalvenia.mobilebanking.digital.review.AppReviewPreferences
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import review.ReviewViewModelProvider

/**
 * The account-opening web application (the aoAccountOpenWebViewActivity destination): hosts
 * [AccountOpenWebViewFragment] under the app bar, with the destination's arguments (the
 * "accountType" to open) as the fragment's arguments. The app bar's navigation icon closes it.
 * Opening a downloaded disclosure counts as a significant action for the app review prompt.
 */
class AccountOpenWebViewActivity : AppCompatActivity(), FTDSAppBarHost, ReviewViewModelProvider {

    private val binding by lazy { ActivityAccountOpenMainBinding.inflate(layoutInflater) }

    private val appReviewViewModel: AppReviewViewModel by viewModels {
        viewModelFactory { initializer { AppReviewViewModel(AppReviewPreferences(application)) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDefaultAppBarOptions()
        if (savedInstanceState == null) {
            val fragment = AccountOpenWebViewFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(binding.accountOpenNavHost.id, fragment)
                .commit()
        }
    }

    override fun getAppBar(): FTDSCollapsingAppBar = binding.appBar

    override fun getViewModel(): AppReviewViewModel = appReviewViewModel

    override fun setDefaultAppBarOptions() {
        binding.appBar.binding.toolbar.setNavigationOnClickListener { finish() }
    }
}

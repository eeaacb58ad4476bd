/*
 * Fills a fixed set of interest and fee rows in an inflated layout from a list of
 * InformationalItemViewData. populateInformationalItemViews sends each entry, by its type, to one
 * child view and writes its title and subtitle, resolved against the context. APR entries also get
 * phone number links in their subtitle. Use-by-date and promotional rate entries with an empty
 * title hide their row instead, and the promotional rate case also hides the bottom disclaimer.
 * Rows whose type is absent from the list keep what the layout gave them.
 */
package com.brarario.feature.balancetransfer.fragments.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brarario.feature.balancetransfer.databinding.ViewBtInterestAndFeesBinding
import com.brarario.feature.balancetransfer.fragments.views.itemviews.InformationalItemView
import com.brarario.feature.balancetransfer.utils.HyperlinkHandler
import com.brarario.feature.balancetransfer.utils.toString
import com.brarario.feature.balancetransfer.viewmodels.InformationItemType
import com.brarario.feature.balancetransfer.viewmodels.InformationalItemViewData

class BTInterestAndFeesView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0)
    : LinearLayout(context, attributeSet, defaultStyle) {

    var binding: ViewBtInterestAndFeesBinding

    init {
        // The binding is inflated with no parent, so the root's XML layout attributes are dropped
        // and addView gives it default layout params.
        binding = ViewBtInterestAndFeesBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * The when has one branch for the declared parameter type, so it always binds.
     */
    private fun bindDataToView(view: InformationalItemView, data: InformationalItemViewData) {
        binding.apply {
            when (view) {
                is InformationalItemView -> {
                    view.binding.apply {
                        title.text = data.title.toString(context)
                        subtitle.text = data.subtitle.toString(context)
                    }
                }
            }
        }
    }

    fun populateInformationalItemViews(itemViewData: List<InformationalItemViewData>) {
        itemViewData.forEach {
            when (it.type) {
                InformationItemType.APR -> {
                    bindDataToView(binding.aprInformationItemView, it)
                    // This runs after bindDataToView, so the link setup acts on the subtitle that
                    // was just written.
                    HyperlinkHandler().setupMessageTextLink(
                        context,
                        listOf(HyperlinkHandler.PHONE_NUMBER),
                        binding.aprInformationItemView.binding.subtitle
                    )
                }
                InformationItemType.FEE -> {
                    bindDataToView(binding.feeInformationItemView, it)
                }
                InformationItemType.USE_BY_DATE -> {
                    // Nothing in this class sets these rows back to visible, so once a call hides
                    // one, it stays hidden for later calls.
                    if(it.title.toString(context).isEmpty()){
                        binding.useByDateInformationItemView.visibility = View.GONE
                    } else {
                        bindDataToView(binding.useByDateInformationItemView, it)
                    }

                }
                InformationItemType.PAYING_INTEREST -> {
                    bindDataToView(binding.payingInterestInformationItemView, it)
                }
                InformationItemType.LOSS_PROMOTIONAL_RATE -> {
                    if(it.title.toString(context).isNotEmpty()) {
                        bindDataToView(binding.lossPromotionalRateItemView, it)
                    } else {
                        // The bottom disclaimer is hidden only here, when the promotional rate
                        // title is empty.
                        binding.lossPromotionalRateItemView.visibility = View.GONE
                        binding.btLandingBottomDisclaimer.visibility = View.GONE
                    }
                }
            }
        }
    }

}

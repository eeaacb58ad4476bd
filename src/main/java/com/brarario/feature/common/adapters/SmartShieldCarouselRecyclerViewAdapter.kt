/*
 * Shows the given SmartShieldCarouselCard values as carousel cards in random order, each with an
 * icon, a title, a description and a tint. The array is shuffled in place when the adapter is
 * built, so the caller's array is reordered too. At bind time each card's resources come from
 * loadCarouselData and its color from a list that repeats three colors by position. The item count
 * always equals the size of the array passed in.
 */
package com.brarario.feature.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import card.FTDSCardView
import com.brarario.feature.accountsecurity.ui.fragments.SmartShieldCarouselCard
import com.brarario.feature.profile.R
import androidx.appcompat.content.res.AppCompatResources
import kotlin.random.Random

class SmartShieldCarouselRecyclerViewAdapter(private var cards: Array<SmartShieldCarouselCard>)
    : RecyclerView.Adapter<SmartShieldCarouselRecyclerViewAdapter.ViewHolder>() {

    /**
     * Shuffling once here rather than during binding keeps each card at the same position across
     * rebinds and scrolling.
     */
    init {
        cards.shuffle(Random)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.carouselIcon)
        val titleText: TextView = itemView.findViewById(R.id.carouselTitleText)
        val descriptionText: TextView = itemView.findViewById(R.id.carouselDescText)
        val card: FTDSCardView = itemView.findViewById(R.id.smartshieldCarouselItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.smartshield_carousel_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val cardData = loadCarouselData(cards[position])
        // The wheel is rebuilt on every bind and indexed by position; with five cards, positions 0
        // to 4 get the first, second, third, first and second colors of the cycle.
        val wheel = getColorWheel()
        val color = context.getColor(wheel[position])

        holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, cardData.carouselIcon))
        holder.titleText.text = context.getString(cardData.carouselTitle)
        holder.descriptionText.text = context.getString(cardData.carouselDescription)
        // Background tint and stroke share the same color, so a card's fill and border always
        // match.
        holder.card.background.setTint(color)
        holder.card.setStrokeColor(color)
    }

    // Cycles through three color resources, one entry per card plus one
    private fun getColorWheel(): MutableList<Int> {
        val colors: MutableList<Int> = mutableListOf()
        // The range is inclusive, which is where the extra entry comes from: with five cards the
        // loop runs for 0 through 5, six times.
        for (card in 0..getNumberOfCards()) {
            // The remainder picks the color, so card 3 starts the cycle again with the same color
            // as card 0.
            when (card % 3) {
                0 -> colors.add(2131100914)
                1 -> colors.add(2131100916)
                2 -> colors.add(2131100915)
            }
        }
        return colors
    }

    private fun getNumberOfCards(): Int {
        return cards.size
    }

    /**
     * As an expression this when must cover every enum value, so a new SmartShieldCarouselCard
     * value needs its own branch here before the code compiles again.
     */
    private fun loadCarouselData(card: SmartShieldCarouselCard): CarouselData {
        return when (card) {
            SmartShieldCarouselCard.DARK_WEB_MONITORING -> {
                CarouselData(
                    2131231084,
                    R.string.dark_web_monitoring_card_title,
                    R.string.dark_web_monitoring_card_desc
                )

            }
            SmartShieldCarouselCard.DEVICE_REGISTRATION -> {
                CarouselData(
                    2131231102,
                    R.string.device_registration_card_title,
                    R.string.device_registration_card_desc
                )
            }
            SmartShieldCarouselCard.ENHANCED_AUTHENTICATION -> {
                CarouselData(
                    2131231137,
                    R.string.enhanced_authentication_card_title,
                    R.string.enhanced_authentication_card_desc
                )
            }
            SmartShieldCarouselCard.DATA_ENCRYPTION -> {
                CarouselData(
                    2131231085,
                    R.string.data_encryption_card_title,
                    R.string.data_encryption_card_desc
                )
            }
            SmartShieldCarouselCard.PURCHASE_PROTECTION -> {
                CarouselData(
                    2131231839,
                    R.string.purchase_protection_card_title,
                    R.string.purchase_protection_card_desc
                )
            }

        }
    }

    /**
     * The count comes from the shuffled array, so it matches the number of cards passed in, and
     * every position has a wheel entry.
     */
    override fun getItemCount(): Int {
        return getNumberOfCards()
    }
}

/*
 * Binds each callout to one pager page, showing either a Lottie animation or an image, followed by
 * its header and description text. The callout's multimedia type picks which view is visible. File
 * names are turned into resource ids by cutting them at their first dot. The animation is started
 * on bind and again whenever the page is attached to the window, and cancelled when the holder is
 * recycled. Holders are cast to CalloutViewHolder, which onCreateViewHolder always returns.
 */
package feature.callout2

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callout.models.Callout
import com.bumptech.glide.Glide
import com.brarario.feature.newfeaturecallouts.databinding.NewFeatureCalloutScreenBinding
import com.brarario.newfeaturecallouts.models.CalloutImageType

/**
 * Adapter responsible for instantiating the ViewHolder and binding data to it
 */
class CalloutPagerAdapter(private val callouts: List<Callout>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return callouts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calloutHolder = holder as CalloutViewHolder
        val currentCallout = callouts[position]

        with(calloutHolder.binding) {
            val imageName = currentCallout.multimediaFile
            val resources = root.context.resources
            val packageName = root.context.packageName
            when (currentCallout.multimediaType) {
                CalloutImageType.LOTTIE_ANIMATION -> {
                    // A name ending in ".json" is loaded as a raw resource after its extension is
                    // stripped, so "intro.json" looks up raw "intro". Any other name, including
                    // null, goes to the string overload of setAnimation.
                    if (imageName != null && imageName.endsWith(".json")) {
                        val resId = resources.getIdentifier(
                            imageName.removeRange(imageName.indexOf("."), imageName.length),
                            "raw",
                            packageName
                        )
                        animationView.setAnimation(resId)
                    } else {
                        animationView.setAnimation(imageName)
                    }
                    imageView.visibility = GONE
                    animationView.visibility = VISIBLE
                    animationView.playAnimation()
                }
                CalloutImageType.IMAGE -> {
                    animationView.visibility = GONE
                    imageView.visibility = VISIBLE
                    // The name is cut at its first dot, so "a.b.png" looks up drawable "a".
                    val imageId = resources.getIdentifier(
                        imageName?.removeRange(imageName.indexOf("."), imageName.length),
                        "drawable",
                        packageName
                    )
                    imageView.setImageResource(imageId)
                }
                CalloutImageType.GIF -> {
                    animationView.visibility = GONE
                    imageView.visibility = VISIBLE
                    val imageId = resources.getIdentifier(
                        imageName?.removeRange(imageName.indexOf("."), imageName.length),
                        "drawable",
                        packageName
                    )
                    // Glide decodes the drawable as an animated GIF and reports the result through
                    // GifRequestListener.
                    Glide.with(imageView)
                        .asGif()
                        .load(imageId)
                        .listener(GifRequestListener())
                        .into(imageView)
                }
                else -> {
                    // For any other multimedia type, neither view is shown and the page holds only
                    // text.
                    animationView.visibility = GONE
                    imageView.visibility = GONE
                }
            }
            title.text = currentCallout.header
            descriptionText.text = currentCallout.description
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = NewFeatureCalloutScreenBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return CalloutViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val calloutHolder = holder as CalloutViewHolder
        super.onViewAttachedToWindow(calloutHolder)
        calloutHolder.binding.apply {
            // Visibility marks pages bound as animations, so only those restart when they scroll
            // back on screen.
            if (animationView.visibility == VISIBLE) {
                animationView.playAnimation()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val calloutHolder = holder as CalloutViewHolder
        super.onViewRecycled(calloutHolder)
        calloutHolder.binding.apply {
            // Only animation pages are cancelled, so a recycled holder does not keep playing while
            // it is reused for another page.
            if (animationView.visibility == VISIBLE) {
                animationView.cancelAnimation()
            }
        }
    }
}

/*
 * A single carousel page that inflates its item layout into itself and writes its title and
 * subtitle straight into its text views. CarouselComponent's adapter sets these two fields and the
 * background image.
 */
package com.brarario.feature.zelle.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brarario.feature.zelle.databinding.EnrollmentItemBinding

internal class CarouselItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EnrollmentItemBinding = EnrollmentItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting null clears the shown text; the getter returns the last value set, not the view's
     * current text.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.enrollmentTitle.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.enrollmentSubtitle.text = value
        }
}

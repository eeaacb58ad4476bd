/*
 * Builds the navigation directions that leave the support screens. Each companion factory returns
 * id-only ActionOnlyNavDirections, except the viewpager action. That action also carries a
 * nullable CustomerType in its arguments Bundle under the key "customerType". The private
 * constructor leaves the companion factories as the only entry point.
 */
package com.brarario.feature.pointofentry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.core.contract.dto.CustomerType
import java.io.Serializable

class PoeSupportNavigationDirections private constructor() {
    data class ExploreFeatureViewpagerSupportAction(
        val customerType: CustomerType?
    ) : NavDirections {
        override val actionId: Int = R.id.explore_feature_viewpager_support_action

        /**
         * A new Bundle is built on each read of arguments. A null customerType is stored as a null
         * value under the key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage kind is picked at runtime from CustomerType's class, Parcelable
                // first and then Serializable. If it is neither, every read of arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CustomerType::class.java)) {
                    result.putParcelable("customerType", this.customerType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomerType::class.java)) {
                    result.putSerializable("customerType", this.customerType as Serializable?)
                } else {
                    throw UnsupportedOperationException(CustomerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun callUsSupportAction(): NavDirections = ActionOnlyNavDirections(R.id.call_us_support_action)

        /**
         * The passed type is kept in the data class and only packed into a Bundle when the
         * navigation component reads arguments.
         */
        fun exploreFeatureViewpagerSupportAction(
            customerType: CustomerType?
        ): NavDirections = ExploreFeatureViewpagerSupportAction(customerType)

        fun exploreFeatureWelcomeSupportAction(): NavDirections =
            ActionOnlyNavDirections(R.id.explore_feature_welcome_support_action)

        fun faqsSupportAction(): NavDirections = ActionOnlyNavDirections(R.id.faqs_support_action)

        fun mainSupportAction(): NavDirections = ActionOnlyNavDirections(R.id.main_support_action)

        fun scheduleAppointmentAction(): NavDirections =
            ActionOnlyNavDirections(R.id.schedule_appointment_action)
    }
}

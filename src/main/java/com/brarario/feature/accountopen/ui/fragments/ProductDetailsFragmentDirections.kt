/*
 * Builds the two navigation actions that leave the product details screen. Each one pairs a
 * destination action id with the Bundle of arguments for that destination. The companion factories
 * return them typed as NavDirections. The outer class cannot be instantiated and serves only to
 * group the factories and the nested action classes.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.models.account.AccountType
import java.io.Serializable

class ProductDetailsFragmentDirections private constructor() {
  data class ActionAoProductDetailsFragmentToAccountOpenWebViewActivity(
    val accountType: AccountType
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_aoProductDetailsFragment_to_accountOpenWebViewActivity

    /**
     * Builds a new Bundle on every read. The account type goes under "accountType", with
     * Parcelable chosen before Serializable and UnsupportedOperationException thrown when
     * AccountType is neither.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
        result.putParcelable("accountType", this.accountType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
        result.putSerializable("accountType", this.accountType as Serializable)
      } else {
        throw UnsupportedOperationException(AccountType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionAoProductDetailsFragmentToDisclosuresBottomSheet(
    val disclosures: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_aoProductDetailsFragment_to_disclosuresBottomSheet

    override val arguments: Bundle get() {
      val result = Bundle()
      // The string is stored as given under "disclosures"; no null check is needed because the
      // parameter is non-nullable.
      result.putString("disclosures", this.disclosures)
      return result
    }
  }

  companion object {
    fun actionAoProductDetailsFragmentToAccountOpenWebViewActivity(accountType: AccountType):
        NavDirections =
        ActionAoProductDetailsFragmentToAccountOpenWebViewActivity(accountType)

    fun actionAoProductDetailsFragmentToDisclosuresBottomSheet(disclosures: String): NavDirections =
        ActionAoProductDetailsFragmentToDisclosuresBottomSheet(disclosures)
  }
}

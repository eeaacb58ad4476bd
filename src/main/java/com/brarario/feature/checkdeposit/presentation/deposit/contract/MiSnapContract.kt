package com.brarario.feature.checkdeposit.presentation.deposit.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.brarario.feature.checkdeposit.common.CheckDepositConstants
import com.brarario.feature.checkdeposit.domain.model.RCDMiSnapResponse
import com.brarario.feature.checkdeposit.misnapworkflow.MiSnapWorkflowActivity
import com.lanlazo.misnap.api.MiSnapApi
import org.json.JSONObject

/**
 * Starts the check capture workflow for one side of the check (true: front, false: back) and
 * hands back the captured picture with its check type (RESULT_PICTURE_CODE_FRONT or _BACK). A
 * cancelled capture gives null.
 */
class MiSnapContract : ActivityResultContract<Boolean, RCDMiSnapResponse?>() {

    override fun createIntent(context: Context, input: Boolean): Intent {
        val documentType =
            if (input) CheckDepositConstants.CHECK_FRONT_DOC_TYPE else CheckDepositConstants.CHECK_BACK_DOC_TYPE
        val settings = JSONObject().put(CheckDepositConstants.MISNAP_DOCUMENT_TYPE, documentType)
        return Intent(context, MiSnapWorkflowActivity::class.java)
            .putExtra(CheckDepositConstants.PARAMETERS, settings.toString())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RCDMiSnapResponse? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val checkType = when (intent.getStringExtra(MiSnapApi.RESULT_DOCUMENT_TYPE)) {
            CheckDepositConstants.CHECK_FRONT_DOC_TYPE -> CheckDepositConstants.RESULT_PICTURE_CODE_FRONT
            else -> CheckDepositConstants.RESULT_PICTURE_CODE_BACK
        }
        return RCDMiSnapResponse(checkType, intent.getByteArrayExtra(MiSnapApi.RESULT_PICTURE_DATA))
    }
}

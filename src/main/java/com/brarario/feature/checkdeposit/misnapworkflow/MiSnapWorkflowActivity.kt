package com.brarario.feature.checkdeposit.misnapworkflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brarario.feature.checkdeposit.common.CheckDepositConstants
import com.brarario.feature.checkdeposit.databinding.MisnapActivityMisnapworkflowBinding
import com.brarario.feature.checkdeposit.databinding.MisnapYourCameraOverlayBinding
import com.lanlazo.misnap.api.MiSnapApi
import com.lanlazo.misnap.camera.MiSnapCamera
import logging.Logger
import org.json.JSONObject

/**
 * The check capture workflow (started through MiSnapContract): shows the camera overlay for the
 * side of the check named in the job settings; the capture button takes the picture and returns
 * it with its document type, the cancel button returns RESULT_CANCELED. MainApplication turns this
 * activity to landscape.
 */
class MiSnapWorkflowActivity : AppCompatActivity() {

    private lateinit var binding: MisnapActivityMisnapworkflowBinding
    private lateinit var overlay: MisnapYourCameraOverlayBinding

    /** CheckFront or CheckBack, from the job settings; front when none is given. */
    private val documentType: String by lazy {
        val settings = intent.getStringExtra(CheckDepositConstants.PARAMETERS)
        settings?.let { JSONObject(it).optString(CheckDepositConstants.MISNAP_DOCUMENT_TYPE) }
            ?.takeIf { it.isNotEmpty() }
            ?: CheckDepositConstants.CHECK_FRONT_DOC_TYPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MisnapActivityMisnapworkflowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overlay = MisnapYourCameraOverlayBinding.inflate(layoutInflater, binding.misnapWorkflowFragmentContainer, true)

        val prompt = if (documentType == CheckDepositConstants.CHECK_BACK_DOC_TYPE) {
            CheckDepositConstants.BACK_PROMPT
        } else {
            CheckDepositConstants.FRONT_PROMPT
        }
        overlay.misnapGhostText.text = prompt
        overlay.misnapCheckText.text = prompt
        overlay.error.visibility = View.GONE
        overlay.misnapOverlayCaptureButton.contentDescription = "Capture $prompt"
        overlay.overlayCancelButton.contentDescription = "Cancel"
        overlay.misnapOverlayCaptureButton.setOnClickListener { capture() }
        overlay.overlayCancelButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun capture() {
        val picture = try {
            MiSnapCamera.takePicture(this, documentType)
        } catch (e: Exception) {
            Logger.e(e, "Check capture failed")
            null
        }
        if (picture == null) {
            overlay.errorMsg.text = "Unable to take the picture. Try again."
            overlay.error.visibility = View.VISIBLE
            return
        }
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(MiSnapApi.RESULT_PICTURE_DATA, picture)
                .putExtra(MiSnapApi.RESULT_DOCUMENT_TYPE, documentType)
        )
        finish()
    }
}

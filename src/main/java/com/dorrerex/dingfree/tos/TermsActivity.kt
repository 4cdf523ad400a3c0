/*
 * Shows the bundled terms HTML and, when the caller asks for a response, lets the user accept or
 * decline. The choice is stored in the shared preference and returned as the activity result.
 */
package com.dorrerex.dingfree.tos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorrerex.dingfree.DingFreePrefs
import com.dorrerex.dingfree.databinding.ActivityTermsBinding
import com.pi.general.toggleVisibility

class TermsActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_RESPONSE_REQUIRED = "extra.response_required"

        private const val TERMS_AND_CONDITIONS_CONTENT_URL = "file:///android_asset/TermsAndConditions.html"
    }

    private lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Load content into WebView
        binding.wvContent.loadUrl(TERMS_AND_CONDITIONS_CONTENT_URL)

        // Defaults to false, so opening without the extra shows the terms read-only with the
        // button bar hidden.
        val responseRequired = intent.getBooleanExtra(EXTRA_RESPONSE_REQUIRED, false)

        binding.vButtonBar.toggleVisibility(responseRequired)

        binding.bAccept.setOnClickListener {
            DingFreePrefs.isTermsAgreed.set(true)
            setResult(RESULT_OK)
            finish()
        }

        binding.bDecline.setOnClickListener {
            // Declining writes false, so any earlier agreement is withdrawn.
            DingFreePrefs.isTermsAgreed.set(false)
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}

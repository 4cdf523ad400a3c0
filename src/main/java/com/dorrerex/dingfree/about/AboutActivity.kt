/*
 * Shows the about screen: onCreate inflates the layout, wires the contact, like and share buttons,
 * and loads HTML text from resources into a web view. Each button hands off to another app through
 * an intent, either a mail composer via composeEmail or a browser opening a page URL. The share
 * button first opens a list dialog, and the chosen index picks the share method.
 */
package com.dorrerex.dingfree.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.databinding.ActivityAboutBinding
import com.dorrerex.dingfree.utils.MimeType
import com.dorrerex.dingfree.utils.composeEmail

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bContact.setOnClickListener { contactEmail() }
        binding.bLike.setOnClickListener { likeFacebook() }
        binding.bShare.setOnClickListener {
            AlertDialog.Builder(this)
                .setItems(R.array.share_options) { _, which ->
                    when (which) {
                        // Indices follow the order of R.array.share_options, and an index above 2
                        // does nothing.
                        0 -> shareFacebook()
                        1 -> shareTwitter()
                        2 -> shareEmail()
                    }
                }
                .show()
        }


        // The HTML is base64-encoded and flagged "base64", so characters such as '#' or '%' in the
        // text are not read as URL syntax by loadData.
        binding.wvContent.loadData(
            /* data = */ Base64.encodeToString(getString(R.string.about_ding_free).toByteArray(), Base64.NO_PADDING),
            /* mimeType = */ MimeType.TEXT_HTML.value,
            /* encoding = */ "base64"
        )
    }

    private fun contactEmail() {
        composeEmail(arrayOf("info@company.example"), getString(R.string.support_email_subject))
    }

    private fun likeFacebook() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"))
        startActivity(intent)
    }

    internal fun shareEmail() {
        // An empty recipient array leaves the To field for the user to fill.
        composeEmail(
            arrayOf(),
            getString(R.string.about_share_email_subject),
            getString(R.string.about_share_email_body)
        )
    }

    internal fun shareFacebook() {
        val facebookUrl = getString(R.string.about_share_facebook_message_url)
        // Uri.encode escapes the URL so that its own '?' and '&' stay inside the single u query
        // value.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sharer.php?u=" + Uri.encode(facebookUrl)))
        startActivity(intent)
    }

    internal fun shareTwitter() {
        val twitterMessage = getString(R.string.about_share_twitter_message)
        // The message is escaped so spaces and '&' cannot break the text query value.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(twitterMessage)))
        startActivity(intent)
    }
}

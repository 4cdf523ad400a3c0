/*
 * Shows the home screen and sends the user to the ATM or branch locator once a credit union id is
 * known. Each search first checks that location is available. It then uses the id saved in
 * DingFreePrefs, or the id kept in memory from an earlier choice, or else opens
 * CreditUnionSelectorActivity for a result. When that result comes back with RESULT_OK,
 * onActivityResult records the choice and continues to the locator for the type the user first
 * chose. The settings button opens the same selector under another request code, and its result
 * only updates or clears the selection.
 */
package com.dorrerex.dingfree.home

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dorrerex.dingfree.DingFreePrefs
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.about.AboutActivity
import com.dorrerex.dingfree.creditunion.CreditUnionSelectorActivity
import com.dorrerex.dingfree.databinding.ActivityHomeBinding
import com.dorrerex.dingfree.enums.LocatorType
import com.dorrerex.dingfree.locator.LocatorActivity
import com.dorrerex.dingfree.tos.TermsActivity
import com.dorrerex.dingfree.utils.composeEmail
import com.dorrerex.dingfree.utils.isLocationAvailable

class HomeActivity: AppCompatActivity() {

    private lateinit var binding: ActivityHomeBinding

    /**
     * Id from the last selection on this screen, used when no default is saved. It is set to an
     * empty string when the saved default is cleared, and isNullOrEmpty treats that the same as
     * null, so the next search opens the selector again.
     */
    private var creditUnionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        binding.ivDingFreeLogo.setOnClickListener { playSounds() }
        binding.bAbout.setOnClickListener { navigateToAbout() }
        binding.bContactUs.setOnClickListener { contactUs() }
        binding.bFindAnAtm.setOnClickListener { findAnAtm() }
        binding.bFindABranch.setOnClickListener { findABranch() }
        binding.bSettings.setOnClickListener { navigateToSettings() }
        binding.bTermsAndConditions.setOnClickListener { navigateToTermsAndConditions() }
    }

    /**
     * Results are told apart by request code: 1 comes from settings, 2 from the selector opened by
     * a search, and anything else, such as the location settings screen started with 0, goes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_SETTINGS -> when(resultCode) {
                Activity.RESULT_OK -> data?.let {
                    handleCreditUnionSelection(it)
                }
                Activity.RESULT_CANCELED -> data?.let {
                    // Clearing the default in settings forgets the current selection too
                    val saveAsDefault = it.getBooleanExtra(CreditUnionSelectorActivity.EXTRA_SAVE_CREDIT_UNION_SETTING, true)
                    // The fallback of true means a canceled result without this extra leaves both
                    // the saved and the in-memory selection as they were.
                    if (!saveAsDefault) {
                        creditUnionId = ""
                        DingFreePrefs.isCreditUnionSelected.set(false)
                    }
                }
            }
            REQUEST_CODE_CREDIT_UNION -> when(resultCode) {
                Activity.RESULT_OK -> data?.let {
                    // The selector is started with the locator type as an extra, and the same type
                    // is read back here, so the search carries on for the button that was pressed.
                    val selectedCreditUnionId = handleCreditUnionSelection(it)
                    when (it.getSerializableExtra(CreditUnionSelectorActivity.EXTRA_CHOSEN_LOCATOR_TYPE) as LocatorType) {
                        LocatorType.ATM -> navigateToLocatorForAtms(selectedCreditUnionId)
                        LocatorType.BRANCH -> navigateToLocatorForBranches(selectedCreditUnionId)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun contactUs() {
        val recipients = arrayOf("info@support.example")
        val subject = getString(R.string.support_email_subject)
        composeEmail(this, recipients, subject)
    }

    private fun findAnAtm() {
        if (!isLocationAvailable(this)) {
            showLocationRequiredDialog()
            return
        }

        when {
            // The saved preference is checked before the in-memory id, so if a default is saved,
            // its id is used even when creditUnionId holds a different one.
            DingFreePrefs.isCreditUnionSelected.get() -> {
                val selectedCreditUnionId = DingFreePrefs.creditUnionId.get()
                navigateToLocatorForAtms(selectedCreditUnionId)
            }
            !creditUnionId.isNullOrEmpty() -> {
                navigateToLocatorForAtms(creditUnionId!!)
            }
            else -> {
                navigateToCreditUnionSelector(LocatorType.ATM)
            }
        }
    }

    /**
     * Follows the same checks and order as findAnAtm, but with the branch locator type.
     */
    private fun findABranch() {
        if (!isLocationAvailable(this)) {
            showLocationRequiredDialog()
            return
        }

        when {
            DingFreePrefs.isCreditUnionSelected.get() -> {
                val selectedCreditUnionId = DingFreePrefs.creditUnionId.get()
                navigateToLocatorForBranches(selectedCreditUnionId)
            }
            !creditUnionId.isNullOrEmpty() -> {
                navigateToLocatorForBranches(creditUnionId!!)
            }
            else -> {
                navigateToCreditUnionSelector(LocatorType.BRANCH)
            }
        }
    }

    /**
     * Example: save=true and id "42" set the flag, store "42" in prefs, keep "42" in memory and
     * return "42". With save=false, the flag is cleared and the stored id is not used while it
     * stays false. A missing id returns an empty string and leaves creditUnionId null.
     */
    private fun handleCreditUnionSelection(data: Intent): String {
        val saveSelection = data.getBooleanExtra(CreditUnionSelectorActivity.EXTRA_SAVE_CREDIT_UNION_SETTING, false)
        DingFreePrefs.isCreditUnionSelected.set(saveSelection)

        val selectedCreditUnionId = data.getStringExtra(CreditUnionSelectorActivity.EXTRA_CREDIT_UNION_HOME_ID)
        creditUnionId = selectedCreditUnionId
        if (saveSelection && selectedCreditUnionId != null) {
            DingFreePrefs.creditUnionId.set(selectedCreditUnionId)
        }

        return selectedCreditUnionId ?: ""
    }

    private fun navigateToAbout() {
        val intent = Intent(this, AboutActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToApplicationLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Request code 0 matches neither constant, so this result reaches super in
        // onActivityResult.
        startActivityForResult(intent, 0)
    }

    private fun navigateToCreditUnionSelector(chosenLocatorType: LocatorType) {
        val intent = Intent(this, CreditUnionSelectorActivity::class.java)
        intent.putExtra(CreditUnionSelectorActivity.EXTRA_CHOSEN_LOCATOR_TYPE, chosenLocatorType)
        // The locator type is stored as a Serializable extra, and onActivityResult casts it back
        // to LocatorType.
        startActivityForResult(intent, REQUEST_CODE_CREDIT_UNION)
    }

    private fun navigateToLocatorForAtms(creditUnionId: String) {
        val intent = Intent(this, LocatorActivity::class.java)
        intent.putExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE, LocatorType.ATM)
        navigateToLocator(creditUnionId, intent)
    }

    private fun navigateToLocatorForBranches(creditUnionId: String) {
        val intent = Intent(this, LocatorActivity::class.java)
        intent.putExtra(LocatorActivity.EXTRA_CHOSEN_LOCATOR_TYPE, LocatorType.BRANCH)
        navigateToLocator(creditUnionId, intent)
    }

    /**
     * Both locator paths end here, so the id is always added under the same key.
     */
    private fun navigateToLocator(creditUnionId: String, intent: Intent) {
        intent.putExtra(LocatorActivity.EXTRA_CREDIT_UNION_ID, creditUnionId)
        startActivity(intent)
    }

    private fun navigateToSettings() {
        // Unlike the search path, no locator type is passed here, and the result is handled only
        // as a settings change.
        val intent = Intent(this, CreditUnionSelectorActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SETTINGS)
    }

    private fun navigateToTermsAndConditions() {
        val intent = Intent(this, TermsActivity::class.java)
        intent.putExtra(TermsActivity.EXTRA_RESPONSE_REQUIRED, false)
        startActivity(intent)
    }

    private fun playSounds() {
        val mediaPlayer = MediaPlayer.create(this, R.raw.ding)
        // A new player is created on each tap, and this listener releases each one after its sound
        // finishes.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }

    private fun showLocationRequiredDialog() {
        // The positive button opens the system location settings. Cancel only closes the dialog,
        // and the search is not retried.
        val dialog = AlertDialog.Builder(this)
            .setMessage(R.string.permission_location_required_message)
            .setCancelable(true)
            .setPositiveButton(R.string.permission_settings) { _, _ -> navigateToApplicationLocationSettings() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        dialog.show()
    }

    companion object {

        /**
         * Request codes are kept apart from 0, the code used for the location settings screen.
         */
        private const val REQUEST_CODE_SETTINGS = 1

        private const val REQUEST_CODE_CREDIT_UNION = 2
    }
}

/*
 * Chooses where the app goes at launch: to the terms screen, straight to home, or through a
 * database update that shows its progress first. onStart reads the terms preference, then asks the
 * database whether an update is needed. The update path wires the model's progress and task
 * streams to the views, then starts the update and routes its result to home. All subscriptions
 * share one CompositeDisposable that onStop clears, and onStart reruns the checks each time the
 * activity becomes visible.
 */
package com.dorrerex.dingfree.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.dorrerex.dingfree.AbstractBaseActivity
import com.dorrerex.dingfree.DingFreePrefs
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.DingFreeDatabase
import com.dorrerex.dingfree.database.UpdateDatabaseModel
import com.dorrerex.dingfree.database.data.UpdateDatabaseResult
import com.dorrerex.dingfree.database.data.UpdateDatabaseResultPartiallyUpdated
import com.dorrerex.dingfree.databinding.ActivitySplashBinding
import com.dorrerex.dingfree.home.HomeActivity
import com.dorrerex.dingfree.tos.TermsActivity
import com.pi.rx.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SplashActivity : AbstractBaseActivity() {

    /**
     * Collects every subscription made in update; onStop clears rather than disposes it, so it can
     * take new ones when onStart calls update again.
     */
    private val onStopDisposable = CompositeDisposable()

    private lateinit var binding: ActivitySplashBinding

    companion object {
        private const val REQUEST_CODE_TERMS = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the device awake while a long database update runs on this screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()

        val termsAgreed = DingFreePrefs.isTermsAgreed.get()

        // Only an explicit false sends the user to the terms screen; any other value goes on to
        // the update check.
        if (termsAgreed == false)
            navigateToTermsAndConditions()
        else if (!DingFreeDatabase.database.shouldUpdateDatabase())
            navigateToHome()
        else
            update()
    }

    override fun onStop() {
        super.onStop()

        // Leaving mid-update drops the pending update subscriptions, and onStart checks again when
        // the activity is visible.
        onStopDisposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_TERMS) {
            when (resultCode) {
                // Acceptance needs no action here, because TermsActivity has already stored the
                // agreement and onStart then moves on.
                Activity.RESULT_OK -> { } // nothing
                // Declining closes this activity and all activities below it in the task.
                Activity.RESULT_CANCELED -> finishAffinity()
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    private fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Removes the splash screen from the back stack, so Back from home does not return here.
        finish()
    }

    private fun navigateToTermsAndConditions() {
        val intent = Intent(this, TermsActivity::class.java)
                .putExtra(TermsActivity.EXTRA_RESPONSE_REQUIRED, true)
        // The response flag makes TermsActivity show its accept and decline buttons, and the
        // answer returns under REQUEST_CODE_TERMS.
        startActivityForResult(intent, REQUEST_CODE_TERMS)
    }

    private fun update() {
        val updateDatabaseModel = UpdateDatabaseModel()

        updateDatabaseModel.onProgressUpdate
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { progress ->
                    binding.pbUpdatingDatabase.progress = progress
                })
                .disposeWith(onStopDisposable)

        updateDatabaseModel.onTaskUpdate
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { task ->
                    binding.tvUpdatingDatabase.text = task
                })
                .disposeWith(onStopDisposable)

        // Start asynchronous update process
        val updateDatabaseObservable = DingFreeDatabase.database.updateDatabaseAsync(updateDatabaseModel)
        // Subscribed after both progress listeners; failures go to handleException instead of
        // home.
        updateDatabaseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    handleUpdateDatabaseResult(data)
                }, { e ->
                    handleException(e)
                })
                .disposeWith(onStopDisposable)
    }

    private fun handleUpdateDatabaseResult(data: UpdateDatabaseResult) {
        // A partial update is logged with its version and URL, and the dialog's callback still
        // leads home.
        if (data is UpdateDatabaseResultPartiallyUpdated) {
            val e = data.partialUpdateException
            val url = data.partialUpdateData.url
            val version = data.partialUpdateData.version

            Timber.tag("UpdateDatabase")
                    .e(e, "Data update error. Update version: %s, Update URL: %s", version, url)

            showNotificationDialog(R.string.dialog_notification_update_database_title, R.string.dialog_notification_update_database_message, { navigateToHome() })
        }
        else
            navigateToHome()
    }
}

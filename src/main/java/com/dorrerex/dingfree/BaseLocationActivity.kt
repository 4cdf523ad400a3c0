/*
 * Adds location permission handling and one-shot location fetching on top of the base activity's
 * error handling. The subscriptions from both calls go into one CompositeDisposable that is
 * cleared in onStop, so a pending permission request or location fetch is dropped when the
 * activity stops. A permission result branches three ways: granted runs the caller's action, a
 * rationale case shows an explanation, and any other denial offers the app settings screen, whose
 * return calls locationPermissionSettingsChanged.
 */
package com.dorrerex.dingfree

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.pi.rx.disposeWith
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

abstract class BaseLocationActivity : AbstractBaseActivity() {

    companion object {
        /**
         * onActivityResult uses this code to recognise the return from the app settings screen.
         */
        private const val REQUEST_CODE_APP_SETTINGS = 1001
    }

    private val requestLocationDisposable = CompositeDisposable()

    override fun onStop() {
        super.onStop()

        requestLocationDisposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // This fires whatever the resultCode is, so an override has to check the permission
            // state itself.
            requestCode == REQUEST_CODE_APP_SETTINGS -> locationPermissionSettingsChanged()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun locationPermissionSettingsChanged() {
        // Derived classes can implement this method to react to the user changing
        // the application's permissions settings
    }

    /**
     * The lint check is suppressed, so callers must already hold the location permission, for
     * example through executeWithLocationPermission.
     */
    @SuppressLint("MissingPermission")
    fun executeWithLocation(action: (Location) -> Unit) {
        // Asks for a single high-accuracy update; after the action runs, the disposable is
        // cleared, which also ends any other subscription still held in it. Errors go to
        // handleException.
        RxLocation(this)
            .location()
            .updates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1))
            .subscribeBy(
                onError = { handleException(it)},
                onNext = {
                    action(it)

                    requestLocationDisposable.clear()
                })
            .disposeWith(requestLocationDisposable)
    }

    fun executeWithLocationPermission(granted: () -> Unit = {}, denied: () -> Unit = {}) {
        RxPermissions(this)
            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe { permission ->
                when {
                    permission.granted -> granted()
                    // Denied, but the system can still ask again: explain why, then run denied
                    // once OK is pressed.
                    permission.shouldShowRequestPermissionRationale -> showLocationRationaleDialog(denied)
                    else -> showLocationRequiredDialog(denied)
                }
            }
            .disposeWith(requestLocationDisposable)
    }

    private fun showLocationRationaleDialog(denied: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_title)
            .setMessage(R.string.permission_location_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                denied()
            }
            .show()
    }

    private fun showLocationRequiredDialog(denied: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_title)
            .setMessage(R.string.permission_location_required_message)
            .setPositiveButton(R.string.permission_settings) { _, _ ->
                startActivityForResult(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }, REQUEST_CODE_APP_SETTINGS)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                denied()
            }
            .show()
    }

}

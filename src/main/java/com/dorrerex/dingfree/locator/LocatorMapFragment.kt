/*
 * Shows the ATMs or branches the host activity has chosen as markers on a Google map, and offers
 * to open a tapped location's details through a dialog. The map arrives asynchronously, so every
 * map operation goes through executeWithMap and runs once the map is ready. While the fragment is
 * started, it subscribes to the activity's ATM or branch stream, picked by chosenLocatorType, and
 * to its location stream. Each new list wipes the map and the marker table and redraws them, and
 * each new location recentres the camera. All subscriptions go into one CompositeDisposable that
 * is cleared in onStop, so every onStart subscribes afresh.
 */
package com.dorrerex.dingfree.locator

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrerex.dingfree.AbstractBaseFragment
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.models.AtmCreditUnion
import com.dorrerex.dingfree.database.models.BranchCreditUnion
import com.dorrerex.dingfree.databinding.FragmentLocatorMapBinding
import com.dorrerex.dingfree.enums.LocatorType
import com.dorrerex.dingfree.utils.moveCamera
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pi.general.SimpleDialogFragment
import com.pi.rx.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LocatorMapFragment : AbstractBaseFragment<LocatorActivity>() {
    private lateinit var supportMapFragment: SupportMapFragment
    /**
     * Links each marker on the map to the AtmCreditUnion or BranchCreditUnion it was drawn for.
     * The click listener looks up the tapped marker here and casts it by the current locator type,
     * so this table must be rebuilt whenever the map's markers are.
     */
    val markers = HashMap<Marker, Any>()
    /**
     * Cleared rather than disposed in onStop, so the same container can accept new subscriptions
     * on the next onStart.
     */
    private val onStopDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        val fragmentBinding: FragmentLocatorMapBinding = FragmentLocatorMapBinding.inflate(inflater, container, false)

        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup MapFragment
        supportMapFragment = childFragmentManager.findFragmentById(R.id.supportMapFragment) as SupportMapFragment
        // Only one click listener is installed, and the locator type decides which. A marker
        // missing from the table is ignored.
        executeWithMap {
            // Check location permission before adding location
            parentActivity.executeWithLocationPermission(granted = {
                it.isMyLocationEnabled = true
            })
            // Setup selection
            if (parentActivity.chosenLocatorType == LocatorType.ATM) {
                // Returning true marks the click as consumed, so the map skips its default marker
                // handling and only the dialog appears.
                it.setOnMarkerClickListener { marker ->
                    markers[marker]?.let { atm -> selectAtm(atm as AtmCreditUnion) }
                    true
                }
            }
            if (parentActivity.chosenLocatorType == LocatorType.BRANCH) {
                it.setOnMarkerClickListener { marker ->
                    markers[marker]?.let { branch -> selectBranch(branch as BranchCreditUnion) }
                    true
                }
            }
        }
    }

    /**
     * Streams are read on the io scheduler and handled on the main thread, where the map and
     * dialogs must be touched.
     */
    override fun onStart() {
        super.onStart()

        // Observe changes
        if (parentActivity.chosenLocatorType == LocatorType.ATM) {
            parentActivity.onAtmsChanged
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { showAtms(it) })
                .disposeWith(onStopDisposable)
        }

        if (parentActivity.chosenLocatorType == LocatorType.BRANCH) {
            parentActivity.onBranchesChanged
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { showBranches(it) })
                .disposeWith(onStopDisposable)
        }

        // Each location fix recentres the map at the fixed zoom of 14.
        parentActivity.onLocationChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                executeWithMap { map ->
                    map.moveCamera(it.latitude, it.longitude, MAP_ZOOM_LEVEL)
                }
            })
            .disposeWith(onStopDisposable)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but leaves the composite reusable. dispose()
        // would make every later add be disposed at once.
        onStopDisposable.clear()
    }

    /**
     * Depends on supportMapFragment, which is set in onViewCreated, so it must not run before that
     * point. getMapAsync invokes the action when the map is ready, which may be some time after
     * this call.
     */
    private fun executeWithMap(action: (map: GoogleMap) -> Unit) {
        supportMapFragment.getMapAsync {
            action(it)
        }
    }

    /**
     * The title is the credit union's display name, or null when there is no credit union. The
     * positive button hands navigation to the activity, and cancel only dismisses the dialog.
     */
    fun selectAtm(atmCreditUnion: AtmCreditUnion) {
        val alertDialog = SimpleDialogFragment()
        alertDialog.getDialogBuilder(parentActivity)
            .setTitle(atmCreditUnion.creditUnion?.displayName)
            .setMessage(atmCreditUnion.displayAddress)
            .setPositiveButton(R.string.locator_view) { _, _ ->
                parentActivity.navigateToLocationDetails(atmCreditUnion)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
        alertDialog.show(parentActivity.supportFragmentManager, TAG_VIEW_LOCATION_DIALOG)
    }

    /**
     * Same dialog as selectAtm, but it shows the branch address and uses the activity's branch
     * details navigation.
     */
    fun selectBranch(branchCreditUnion: BranchCreditUnion) {
        val alertDialog = SimpleDialogFragment()
        alertDialog.getDialogBuilder(parentActivity)
            .setTitle(branchCreditUnion.creditUnion?.displayName)
            .setMessage(branchCreditUnion.address)
            .setPositiveButton(R.string.locator_view) { _, _ ->
                parentActivity.navigateToDetailsBranch(branchCreditUnion)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
        alertDialog.show(parentActivity.supportFragmentManager, TAG_VIEW_LOCATION_DIALOG)
    }

    private fun showAtms(atms: List<AtmCreditUnion>) {
        executeWithMap {
            // Clearing the map and the table together, before adding anything, keeps stale markers
            // from matching entries of an earlier list.
            it.clear()
            markers.clear()
            atms.forEach { atm ->
                val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_atm)
                val marker = it.addMarker(MarkerOptions().apply {
                    position(LatLng(atm.lat, atm.lon))
                    icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                })
                // The marker returned by addMarker is the key the click listener later receives.
                markers[marker] = atm
            }
        }
    }

    private fun showBranches(branches: List<BranchCreditUnion>) {
        executeWithMap {
            it.clear()
            markers.clear()
            branches.forEach { branch ->
                val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_atm)
                val marker = it.addMarker(MarkerOptions().apply {
                    // Branch coordinates are converted to Double for LatLng, while ATM coordinates
                    // are used as they are.
                    position(LatLng(branch.latitude.toDouble(), branch.longitude.toDouble()))
                    icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                })
                markers[marker] = branch
            }
        }
    }

    companion object {
        // Constant fields
        private const val MAP_ZOOM_LEVEL = 14f

        /**
         * Both selection dialogs share this tag when shown.
         */
        private const val TAG_VIEW_LOCATION_DIALOG = "VIEW_LOCATION_DIALOG"
    }
}

/*
 * Shows the details screen for one ATM that arrives as a parcelable intent extra. onCreate
 * inflates the view binding and passes the model to initView, which fills the basics, services,
 * hours and network sections in turn and then wires the two buttons. The services and hours
 * sections hide their containers when the model has nothing for them, and the network section does
 * the same when the acquirer list is empty. The directions button goes through the base class's
 * permission and location helpers before opening a route from the device to the ATM.
 */
package com.dorrerex.dingfree.details

import android.os.Bundle
import android.view.View
import com.dorrerex.dingfree.BaseLocationActivity
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.models.AtmCreditUnion
import com.dorrerex.dingfree.database.models.Functionality
import com.dorrerex.dingfree.database.models.LicensedService
import com.dorrerex.dingfree.databinding.ActivityDetailsAtmBinding
import com.dorrerex.dingfree.databinding.CellServiceItemBinding
import com.dorrerex.dingfree.databinding.ViewListSeperatorBinding
import com.dorrerex.dingfree.utils.getLogoBitmap
import com.dorrerex.dingfree.utils.openDirections
import com.dorrerex.dingfree.utils.openStreetView

/**
 * Callers put the AtmCreditUnion under this key, and onCreate reads it back with the same key.
 */
const val EXTRA_ATM_DETAILS = "extra.atm_details"

class DetailsAtmActivity : BaseLocationActivity() {

    private lateinit var binding: ActivityDetailsAtmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailsAtmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.details_atm_title)

        // If the extra is missing, initView is skipped, so only the inflated layout and the title
        // are shown.
        intent.getParcelableExtra<AtmCreditUnion>(EXTRA_ATM_DETAILS)?.let { initView(it) }
    }

    private fun initView(model: AtmCreditUnion) {
        initViewBasics(model)
        initViewServices(model)
        initViewHours(model)
        initViewNetwork(model)
        initListeners(model)
    }

    private fun initViewBasics(model: AtmCreditUnion) {
        binding.ivLogo.setImageBitmap(getLogoBitmap(this, model.creditUnion.id))
        binding.tvTitle.text = model.creditUnion.displayName
        binding.tvAddress.text = model.displayAddress
    }

    private fun initViewServices(model: AtmCreditUnion) {
        // Only the physical characteristic list decides this section's visibility, so when it is
        // empty the functionality items are not shown either.
        if (model.physicalCharacteristicList.isNotEmpty()) {
            // Display list of Atm physical devices
            model.physicalCharacteristicList.forEach {
                binding.llServices.addView(CellServiceItemBinding.inflate(layoutInflater).root.apply { text = it.getName() })
            }

            // Display atm functionality item
            model.functionalityList.filter { it == Functionality.CASH_DISPENSER_ONLY || it == Functionality.FULL_FUNCTION }.forEach {
                // Only CASH_DISPENSER_ONLY and FULL_FUNCTION are listed, each with a separator
                // before it. For example, one physical item plus FULL_FUNCTION gives three views:
                // item, separator, item.
                binding.llServices.addView(ViewListSeperatorBinding.inflate(layoutInflater).root)
                binding.llServices.addView(CellServiceItemBinding.inflate(layoutInflater).root.apply { text = it.description })
            }

            binding.llServices.visibility = View.VISIBLE
        } else {
            binding.llServices.visibility = View.GONE
        }
    }

    private fun initViewHours(model: AtmCreditUnion) {
        // Null or empty hours hide the whole hours container, not just the inner list.
        if (!model.hoursString.isNullOrEmpty()) {
            binding.llHours.addView(CellServiceItemBinding.inflate(layoutInflater).root.apply { text = model.hoursString })
            binding.llHoursContainer.visibility = View.VISIBLE
        } else {
            binding.llHoursContainer.visibility = View.GONE
        }
    }

    private fun initViewNetwork(model: AtmCreditUnion) {
        // llNetwork is made visible only inside the loop. A non-empty list with neither ACCULINK
        // nor THE_EXCHANGE leaves llNetwork and both badges at their layout visibility.
        if (model.creditUnion.licensedServiceAcquirers.isNotEmpty()) {
            model.creditUnion.licensedServiceAcquirers.filter {
                it == LicensedService.ACCULINK || it == LicensedService.THE_EXCHANGE
            }.forEach {
                when (it) {
                    LicensedService.ACCULINK -> {
                        binding.vAcculink.visibility = View.VISIBLE
                        binding.llNetwork.visibility = View.VISIBLE
                    }
                    LicensedService.THE_EXCHANGE -> {
                        binding.vExchange.visibility = View.VISIBLE
                        binding.llNetwork.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        } else {
            binding.llNetwork.visibility = View.GONE
        }
    }

    private fun initListeners(model: AtmCreditUnion) {
        binding.bGetDirections.setOnClickListener {
            // The inner lambda's it is the device location, which becomes the route origin. The
            // model's lat and lon are the destination.
            executeWithLocationPermission({
                executeWithLocation {
                    openDirections(this, it.latitude, it.longitude, model.lat, model.lon)
                }
            })
        }

        binding.bStreetView.setOnClickListener {
            // Street view uses only the ATM's coordinates, so no location permission is requested
            // here.
            openStreetView(this, model.lat, model.lon)
        }
    }
}

/*
 * Shows the details of one credit union branch that arrives as a parcel in the launching Intent.
 * onCreate inflates the view binding and reads the branch, then initView fills the logo, title and
 * address, the contact rows, the weekly hours and the visible services, and wires the two map
 * buttons. Each list section inflates one CellServiceItemBinding row per string and appends it to
 * its container. Hours pass through getHours and convert24To12, which turn "HH:mm" strings into
 * 12-hour text, with "Closed", "Unavailable" and "Not Available" as fallbacks.
 */
package com.dorrerex.dingfree.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dorrerex.dingfree.BaseLocationActivity
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.models.BranchCreditUnion
import com.dorrerex.dingfree.databinding.ActivityDetailsBranchBinding
import com.dorrerex.dingfree.databinding.CellServiceItemBinding
import com.dorrerex.dingfree.utils.getLogoBitmap
import com.dorrerex.dingfree.utils.openDirections
import com.dorrerex.dingfree.utils.openStreetView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Intent extra key whose value must be a Parcelable BranchCreditUnion, read in onCreate.
 */
const val EXTRA_BRANCH_DETAILS = "extra.branch_details"

class DetailsBranchActivity : BaseLocationActivity() {
    private lateinit var binding: ActivityDetailsBranchBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBranchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setTitle(R.string.details_branch_title)

        // Without the extra, initView is skipped, so the screen keeps its inflated layout with
        // only the action bar title set.
        intent.getParcelableExtra<BranchCreditUnion>(EXTRA_BRANCH_DETAILS)?.let {
            initView(it)
        }
    }

    /**
     * Each section appends new rows to its containers, so running this twice on the same binding
     * would duplicate every row.
     */
    private fun initView(model: BranchCreditUnion) {
        initViewBasics(model)
        initViewContactInformation(model)
        initViewHours(model)
        initViewServices(model)
        initListeners(model)
    }

    private fun initViewContactInformation(model: BranchCreditUnion) {
        // Null numbers become "Unavailable" through getContact, so all three rows always appear
        // and the section is shown unconditionally.
        val contactInformationItems = listOf(
            resources.getString(R.string.details_branch_contact_information_phone, model.phoneNumber.getContact()),
            resources.getString(R.string.details_branch_contact_information_fax, model.faxNumber.getContact()),
            resources.getString(R.string.details_branch_contact_information_toll, model.tollNumber.getContact()),
        )

        binding.llContactInformation.isVisible = true
        for (item in contactInformationItems) {
            val v = CellServiceItemBinding.inflate(layoutInflater).root.apply {
                text = item
            }
            binding.llContactInformationItems.addView(v)
        }
    }

    private fun initViewBasics(model: BranchCreditUnion) {
        val creditUnion = model.creditUnion
        if (creditUnion != null) {
            binding.ivLogo.isVisible = true
            // The logo is looked up by the credit union id; with no credit union the image view is
            // hidden instead.
            val logoBitmap = getLogoBitmap(
                activity = this,
                creditUnionId = creditUnion.id
            )
            binding.ivLogo.setImageBitmap(logoBitmap)
        } else {
            binding.ivLogo.isVisible = false
        }
        // With no credit union the title text is set to null and the view shows empty text.
        binding.tvTitle.text = creditUnion?.displayName
        binding.tvAddress.text = model.address
    }

    private fun initViewHours(model: BranchCreditUnion) {
        // Seven rows, Monday through Sunday, each built from that day's open and close pair by
        // getHours.
        val hoursList = listOf(
            resources.getString(R.string.details_branch_hours_day_mon, model.mondayOpen.getHours(model.mondayClose)),
            resources.getString(R.string.details_branch_hours_day_tue, model.tuesdayOpen.getHours(model.tuesdayClose)),
            resources.getString(R.string.details_branch_hours_day_wed, model.wednesdayOpen.getHours(model.wednesdayClose)),
            resources.getString(R.string.details_branch_hours_day_thu, model.thursdayOpen.getHours(model.thursdayClose)),
            resources.getString(R.string.details_branch_hours_day_fri, model.fridayOpen.getHours(model.fridayClose)),
            resources.getString(R.string.details_branch_hours_day_sat, model.saturdayOpen.getHours(model.saturdayClose)),
            resources.getString(R.string.details_branch_hours_day_sun, model.sundayOpen.getHours(model.sundayClose)),
        )

        binding.llHoursContainer.isVisible = true
        for (hours in hoursList) {
            val v = CellServiceItemBinding.inflate(layoutInflater).root.apply {
                text = hours
            }
            binding.llHours.addView(v)
        }
    }

    /**
     * The receiver is the opening time. If either time is null the result is "Unavailable". If
     * either equals "Closed" after trimming whitespace and ignoring case, the result is "Closed".
     * Otherwise both are converted, so "09:00" and "17:30" give "9:00" and "5:30" with AM/PM
     * markers, joined by " - ".
     */
    private fun String?.getHours(close: String?): String {
        val open = this
        return when {
            open != null && close != null -> when {
                open.trim { it <= ' ' }.equals(
                    other = "Closed",
                    ignoreCase = true,
                ) -> "Closed"

                close.trim { it <= ' ' }.equals(
                    other = "Closed",
                    ignoreCase = true,
                ) -> "Closed"

                else -> "${open.convert24To12()} - ${close.convert24To12()}"
            }


            else -> "Unavailable"
        }
    }

    /**
     * Both formatters are created on every call. A string that fails to parse logs its stack trace
     * and yields "Not Available" rather than throwing.
     */
    private fun String.convert24To12(): String? {
        return when (this) {
            "Closed" -> null
            else -> {
                val inputFormat = SimpleDateFormat("HH:mm", Locale.CANADA)
                val outputFormat = SimpleDateFormat("hh:mm a", Locale.CANADA)
                var date: Date? = null
                try {
                    date = inputFormat.parse(this)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                if (date == null) {
                    "Not Available"
                } else {
                    // Drop the leading zero of the hour, e.g. "09:30 AM" -> "9:30 AM"
                    with(outputFormat.format(date)) {
                        when {
                            // The "hh" pattern gives hours 01 to 12, so only hours 1 to 9 lose a
                            // zero. For example, "12:15 PM" is left as it is.
                            startsWith("0") -> substring(1)
                            else -> this
                        }
                    }
                }
            }
        }
    }


    private fun initViewServices(model: BranchCreditUnion) {
        val services = model.creditUnion?.services

        if (services != null) {
            // The section is shown only when at least one service has shouldShow set. The loop
            // below adds rows for those services alone.
            binding.llServices.isVisible = services.any { it.shouldShow }

            for (service in services.filter { it.shouldShow }) {
                val v = CellServiceItemBinding.inflate(layoutInflater).root.apply {
                    text = service.name
                }
                binding.llServices.addView(v)
            }
        } else {
            // A null services list hides the whole section.
            binding.llServices.isVisible = false
        }
    }

    private fun initListeners(model: BranchCreditUnion) {
        binding.bGetDirections.setOnClickListener {
            // Opening directions needs the user's position. The inner block runs only after the
            // base class grants location permission, and it then receives the current location as
            // it.
            executeWithLocationPermission(granted = {
                executeWithLocation {
                    openDirections(
                        context = this,
                        startLatitude = it.latitude,
                        startLongitude = it.longitude,
                        destinationLatitude = model.latitude.toDouble(),
                        destinationLongitude = model.longitude.toDouble(),
                    )
                }
            })
        }

        // Street view needs no permission and uses only the branch's own coordinates.
        binding.bStreetView.setOnClickListener {
            openStreetView(
                context = this,
                latitude = model.latitude.toDouble(),
                longitude = model.longitude.toDouble(),
            )
        }
    }

    /**
     * Only null is replaced. An empty string passes through and shows as a blank value in its row.
     */
    private fun String?.getContact(): String {
        return this ?: "Unavailable"
    }
}

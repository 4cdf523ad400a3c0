/*
 * Shows nearby ATMs or branches, depending on the locator type passed in the intent, and publishes
 * them through public BehaviorSubjects that other code observes. On creation it checks location
 * permission, builds the tabbed pager, then subscribes to the query and location subjects so that
 * either change reloads the nearby list. The default credit union is looked up first, and only its
 * success publishes the first location, because the ATM filter reads that credit union's licenses.
 * Each network or repository request raises a shared loading counter while it runs, and results
 * are cut to MAX_RESULT_COUNT after filtering.
 */
package com.dorrerex.dingfree.locator

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.dorrerex.dingfree.BaseLocationActivity
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.models.AtmCreditUnion
import com.dorrerex.dingfree.database.models.BranchCreditUnion
import com.dorrerex.dingfree.database.models.LicensedService
import com.dorrerex.dingfree.databinding.ActivityLocatorBinding
import com.dorrerex.dingfree.details.DetailsAtmActivity
import com.dorrerex.dingfree.details.DetailsBranchActivity
import com.dorrerex.dingfree.details.EXTRA_ATM_DETAILS
import com.dorrerex.dingfree.details.EXTRA_BRANCH_DETAILS
import com.dorrerex.dingfree.enums.LocatorType
import com.dorrerex.dingfree.models.CreditUnion
import com.dorrerex.dingfree.models.SearchResponse
import com.dorrerex.dingfree.network.NetworkInstance
import com.dorrerex.dingfree.repository.AtmRepository
import com.dorrerex.dingfree.repository.BranchRepository
import com.dorrerex.dingfree.repository.CreditUnionRepository
import com.pi.general.KeyboardUtils
import com.pi.rx.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LocatorActivity : BaseLocationActivity() {

    //region Static Methods

    companion object {

        //region Fields

        const val EXTRA_CREDIT_UNION_ID = "extra.credit_union_id"
        const val EXTRA_CHOSEN_LOCATOR_TYPE = "extra.chosen.locator_type"
        /**
         * Applied after filtering; the lazy sequence stops filtering once this many items have
         * passed.
         */
        private const val MAX_RESULT_COUNT = 50

        //endregion

    }

    //endregion

    //region Fields

    private lateinit var binding: ActivityLocatorBinding
    /**
     * Assigned only in the credit union lookup's success callback, so reading it earlier throws;
     * loadAtms checks isInitialized first.
     */
    private lateinit var defaultCreditUnion: CreditUnion
    val onLoadingChanged = BehaviorSubject.create<Boolean>()
    val onAtmsChanged = BehaviorSubject.create<List<AtmCreditUnion>>()
    val onBranchesChanged = BehaviorSubject.create<List<BranchCreditUnion>>()
    val onGoogleResultsChanged = BehaviorSubject.create<SearchResponse>()
    /**
     * Holds null until the first location is published, so loadAtms and loadBranches return early
     * before then.
     */
    val onLocationChanged = BehaviorSubject.create<Location>()
    /**
     * Starts with an empty string, so locationChanged never reads a null query, and a new
     * subscriber immediately gets a value.
     */
    val onQueryChanged = BehaviorSubject.createDefault("")

    /** For anything that needs to be canceled by the time the activity is tranisitioning to the background */
    internal val onStopDisposable = CompositeDisposable()

    /** For anything that needs to be canceled by the time the activity is gone from the screen */
    private val onDestroyDisposable = CompositeDisposable()

    /**
     * Counts requests in flight. For example, two loads starting give 1 then 2 (loading true), one
     * finishing gives 1 (still true), and the last finishing gives 0 (false).
     */
    private var numLoadingSources = 0
    /**
     * A missing extra makes this non-null cast throw, so callers must always supply the type.
     */
    val chosenLocatorType: LocatorType
        get() = intent.getSerializableExtra(EXTRA_CHOSEN_LOCATOR_TYPE) as LocatorType

    //endregion

    //region Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()
    }

    override fun onStop() {
        super.onStop()

        // clear() cancels the credit union lookup but keeps the composite usable, unlike dispose()
        // in onDestroy.
        onStopDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // After dispose() the composite cannot be reused; anything added later is disposed at
        // once.
        onDestroyDisposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchView = menu.findItem(R.id.search)

        searchView.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search publishes an empty query, which reloads nearby results with no
            // text filter and no Google search.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                onQueryChanged.onNext("")

                return true
            }
        })

        val actionView = searchView.actionView as SearchView

        actionView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing is ignored; only a submitted query is published.
            override fun onQueryTextChange(query: String) = true

            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideKeyboard(this@LocatorActivity)

                onQueryChanged.onNext(query)
                // Moves the pager to the list tab so the filtered results are visible after
                // submitting.
                binding.vpContent.currentItem = TAB_INDEX_LIST

                return true
            }
        })

        return true
    }

    /**
     * Rebuilds everything, including the permission check, when the user changes the location
     * permission.
     */
    override fun locationPermissionSettingsChanged() {
        initialize()
    }

    //endregion

    //region Public Methods

    fun navigateToLocationDetails(atm: AtmCreditUnion) {
        val intent = Intent(this, DetailsAtmActivity::class.java)
                .putExtra(EXTRA_ATM_DETAILS, atm)

        startActivity(intent)
    }

    /**
     * Opens the same screen with the same extra as navigateToLocationDetails.
     */
    fun navigateToDetailsAtm(atm: AtmCreditUnion) {
        startActivity(Intent(this, DetailsAtmActivity::class.java)
                .putExtra(EXTRA_ATM_DETAILS, atm))
    }

    fun navigateToDetailsBranch(branch: BranchCreditUnion) {
        startActivity(Intent(this, DetailsBranchActivity::class.java)
                .putExtra(EXTRA_BRANCH_DETAILS, branch))
    }

    fun setSearchLocation(location: Location) {
        // Clear the Google results
        onGoogleResultsChanged.onNext(SearchResponse())

        // Publishing the location triggers locationChanged through the subscription made in
        // initView.
        onLocationChanged.onNext(location)
    }

    //endregion

    //region Private Methods

    private fun initialize() {
        // Without permission the screen closes, so initView only ever runs with permission
        // granted.
        executeWithLocationPermission(
                granted = {
                    val creditUnionId = intent.getStringExtra(EXTRA_CREDIT_UNION_ID) ?: ""

                    initView(creditUnionId)
                },
                denied = {
                    finish()
                }
        )
    }

    private fun initView(creditUnionId: String) {
        // Any type other than BRANCH falls back to the ATM title.
        title = resources.getString(when {
            chosenLocatorType == LocatorType.BRANCH -> R.string.locator_title_branch
            else -> R.string.locator_title_atm
        })

        binding.vpContent.adapter = LocatorPagerAdapter(this, supportFragmentManager)

        // Must follow setting the adapter so the tabs take their titles and count from it.
        binding.tlTabs.setupWithViewPager(binding.vpContent)

        // Listen for query changes
        onQueryChanged.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { query ->
                            // Reload the nearby results
                            locationChanged()

                            if (!query.isNullOrEmpty()) {

                                // Only non-empty queries reach the Maps search; the nearby reload
                                // above runs for every query, including the initial empty one,
                                // which returns early while no location exists.
                                searchGoogle(query)
                            }
                        }
                ).disposeWith(onDestroyDisposable)

        // Listen for location changes
        onLocationChanged.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            // Reload the nearby results
                            locationChanged()
                        }
                ).disposeWith(onDestroyDisposable)

        // Load the default credit union, then publish the current location
        executeWithLocation { location ->
            CreditUnionRepository.getById(creditUnionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = {
                                defaultCreditUnion = it

                                onLocationChanged.onNext(location)
                            },
                            onError = { handleException(it) }
                    )
                    .disposeWith(onStopDisposable)
        }
    }

    private fun searchGoogle(query: String) {
        // The search joins the loading counter and publishes its whole response, replacing earlier
        // results for observers.
        NetworkInstance.MAPS_API.search(query, getString(R.string.maps_api_key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addLoadingSource() }
                .doFinally { removeLoadingSource() }
                .subscribeBy(
                        onSuccess = {
                            onGoogleResultsChanged.onNext(it)
                        },
                        onError = { handleException(it) }
                )
                .disposeWith(onDestroyDisposable)
    }

    /**
     * Runs from doOnSubscribe, so the counter rises before the request starts.
     */
    private fun addLoadingSource() {
        numLoadingSources++

        onLoadingChanged.onNext(numLoadingSources != 0)
    }

    /**
     * Runs from doFinally, so the counter falls on success, error, or disposal alike.
     */
    private fun removeLoadingSource() {
        numLoadingSources--

        onLoadingChanged.onNext(numLoadingSources != 0)
    }

    private fun locationChanged() {
        // Both loaders read the latest subject values rather than the emitted item, so a query
        // change reuses the last location and vice versa.
        when (chosenLocatorType) {
            LocatorType.ATM -> loadAtms(
                    onLocationChanged.value,
                    onQueryChanged.value
            )
            LocatorType.BRANCH -> loadBranches(
                    onLocationChanged.value,
                    onQueryChanged.value
            )
        }
    }

    private fun loadAtms(location: Location?, query: String?) {
        // Nothing loads until a location has been published.
        location ?: return
        // The filter needs the default credit union, whose lookup publishes a location when done.
        if (!::defaultCreditUnion.isInitialized) return

        // Each call starts a new request without cancelling the previous one, and whichever
        // finishes last sets the list.
        AtmRepository.getNearbyAtms(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addLoadingSource() }
                .doFinally { removeLoadingSource() }
                .subscribeBy(
                        onSuccess = { atms ->
                            val filteredAtms = atms.asSequence()
                                    .filter {
                                        // The query captured here is the one current when the load
                                        // started.
                                        filterAtmsPredicate(it, query)
                                    }
                                    .take(MAX_RESULT_COUNT)
                                    .toList()

                            onAtmsChanged.onNext(filteredAtms)
                        },
                        onError = {
                            handleException(it)
                        }
                ).disposeWith(onDestroyDisposable)
    }

    /**
     * Requires defaultCreditUnion to be set; it is assigned only after the credit union lookup
     * succeeds, and loadAtms waits for it.
     */
    internal fun filterAtmsPredicate(item: AtmCreditUnion, query: String?): Boolean {
        // An ATM passes the license check if the default credit union has the Acculink license and
        // the ATM's credit union acquires ACCULINK; otherwise both the default's Exchange license
        // and the ATM's THE_EXCHANGE acquirer are required. For example, a default with only The
        // Exchange keeps an ATM acquiring both services but drops one acquiring only ACCULINK.
        if (!defaultCreditUnion.hasAcculinkLicense ||
            item.creditUnion?.licensedServiceAcquirers?.contains(LicensedService.ACCULINK) != true
        ) {
            if (!defaultCreditUnion.hasTheExchangeLicense) {
                return false
            }
            if (item.creditUnion?.licensedServiceAcquirers?.contains(LicensedService.THE_EXCHANGE) != true) {
                return false
            }
        }

        // A null or empty query passes; otherwise the ATM's credit union name or address must
        // contain it, ignoring case. For example, "main" matches "12 MAIN St".
        if (!query.isNullOrEmpty() &&
                !item.creditUnion.displayName.contains(query, ignoreCase = true) &&
                !item.displayAddress.contains(query, ignoreCase = true)
        ) {
            return false
        }

        return true
    }

    private fun loadBranches(location: Location?, query: String?) {
        // Branches need no default credit union, so they can load as soon as a location exists.
        location ?: return

        BranchRepository.getNearbyBranches(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addLoadingSource() }
                .doFinally { removeLoadingSource() }
                .subscribeBy(
                        onSuccess = { branches ->
                            val filteredBranches = branches.asSequence()
                                    .filter {
                                        filterBranchesPredicate(it, query)
                                    }
                                    .take(MAX_RESULT_COUNT)
                                    .toList()

                            onBranchesChanged.onNext(filteredBranches)
                        },
                        onError = {
                            handleException(it)
                        }
                ).disposeWith(onDestroyDisposable)
    }

    internal fun filterBranchesPredicate(item: BranchCreditUnion, query: String?): Boolean {
        // True when the query is null or empty, or the branch name contains it ignoring case; for
        // example, query "down" keeps "Downtown" and drops "Airport".
        return !(!query.isNullOrEmpty() && !item.branchName.contains(query, ignoreCase = true))
    }

    //endregion

}

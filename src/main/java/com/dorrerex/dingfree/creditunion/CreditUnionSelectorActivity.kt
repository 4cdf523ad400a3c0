/*
 * Lets the user pick a credit union from a list and returns the choice to the caller as an
 * activity result. The initial list is loaded in onCreate, and again when
 * locationPermissionSettingsChanged is called: nearby credit unions if location permission is
 * granted and a location arrives, otherwise all of them. The options menu switches between the two
 * lists. Each load runs on the IO scheduler, shows a progress bar, and fills the adapter sorted by
 * display name. It then updates the sort menu title and showingAll. Every subscription goes into
 * onStopDisposable, which is cleared in onStop and before each menu-triggered load.
 */
package com.dorrerex.dingfree.creditunion

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.dorrerex.dingfree.BaseLocationActivity
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.SEARCH_MAX_DISTANCE
import com.dorrerex.dingfree.common.DelayedExecuteTextWatcher
import com.dorrerex.dingfree.databinding.ActivityCreditUnionSelectorBinding
import com.dorrerex.dingfree.enums.LocatorType
import com.dorrerex.dingfree.models.CreditUnion
import com.dorrerex.dingfree.repository.CreditUnionRepository
import com.pi.general.getString
import com.pi.rx.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CreditUnionSelectorActivity : BaseLocationActivity() {

    /**
     * The type setters write its title, so they rely on onCreateOptionsMenu having run before a
     * load succeeds.
     */
    private lateinit var sortMenu: MenuItem
    private lateinit var binding: ActivityCreditUnionSelectorBinding
    private lateinit var adapter: CreditUnionAdapter

    /**
     * Set to true after the full list loads and false after the nearby list loads.
     */
    private var showingAll = false
    /**
     * clear() disposes the held subscriptions but, unlike dispose(), leaves the container usable,
     * so later loads can still be added to it.
     */
    private val onStopDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreditUnionSelectorBinding.inflate(layoutInflater)

        setContentView(binding.root)

        adapter= CreditUnionAdapter(this)
        binding.rvCreditUnions.adapter = adapter
        binding.rvCreditUnions.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Filters the adapter with the current search text, using FILTER_SEARCH_DELAY as the
        // watcher's delay.
        binding.etSearch.addTextChangedListener(
            DelayedExecuteTextWatcher(FILTER_SEARCH_DELAY) {
                adapter.setFilter(binding.etSearch.getString())
            }
        )

        // Stores a RESULT_CANCELED result that carries the checkbox state, so backing out without
        // choosing still reports the remember flag. selectCreditUnion replaces it with RESULT_OK.
        binding.cbRemember.setOnCheckedChangeListener { _, isChecked ->
            val data = Intent()
                .apply { putExtra(EXTRA_SAVE_CREDIT_UNION_SETTING, isChecked) }
            setResult(RESULT_CANCELED, data)
        }

        initialize()
    }

    override fun onStop() {
        super.onStop()

        onStopDisposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_cu_selector, menu)
        sortMenu = menu.findItem(R.id.action_sort)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_nearest -> {
                // Disposes any running load first, so its late result cannot replace the list this
                // choice requests.
                onStopDisposable.clear()
                executeWithLocationPermission(
                    granted = {
                        executeWithLocation { location ->
                            fetchNearbyCreditUnions(location) { setNearbyCreditUnionsType() }
                        }
                    }
                )
                true
            }
            R.id.action_all -> {
                onStopDisposable.clear()
                fetchAllCreditUnions { setAllCreditUnionsType() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun locationPermissionSettingsChanged() {
        initialize()
    }

    /**
     * Returns the chosen id and the remember flag, then closes. It also passes back the locator
     * type from the launching intent, which is null if that extra is absent.
     */
    fun selectCreditUnion(creditUnion: CreditUnion) {
        val data = Intent()
            .putExtra(EXTRA_CREDIT_UNION_HOME_ID, creditUnion.id)
            .putExtra(EXTRA_SAVE_CREDIT_UNION_SETTING, binding.cbRemember.isChecked)
            .putExtra(EXTRA_CHOSEN_LOCATOR_TYPE, intent.getSerializableExtra(EXTRA_CHOSEN_LOCATOR_TYPE) as LocatorType?)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The granted path fetches only once executeWithLocation delivers a location. The denied path
     * falls back to the full list.
     */
    private fun initialize() {
        executeWithLocationPermission(
            granted = {
                executeWithLocation { location ->
                    fetchNearbyCreditUnions(location) { setNearbyCreditUnionsType() }
                }
            },
            denied = {
                fetchAllCreditUnions { setAllCreditUnionsType() }
            }
        )
    }

    /**
     * The progress bar shows on subscribe and hides in doFinally, which runs on success, error or
     * disposal. Errors are only logged, so the list, the menu title and the callback stay
     * untouched.
     */
    internal fun fetchAllCreditUnions(callback: () -> Unit = {}) {
        CreditUnionRepository.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.pbLoading.visibility = View.VISIBLE }
            .doFinally { binding.pbLoading.visibility = View.GONE }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    adapter.setData(it.sortedBy { it.displayName })
                    callback()
                }
            )
            .disposeWith(onStopDisposable)
    }

    /**
     * Same pipeline as fetchAllCreditUnions, limited to SEARCH_MAX_DISTANCE around the given
     * location.
     */
    internal fun fetchNearbyCreditUnions(location: Location, callback: () -> Unit = {}) {
        CreditUnionRepository.getNearby(location, SEARCH_MAX_DISTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.pbLoading.visibility = View.VISIBLE }
            .doFinally { binding.pbLoading.visibility = View.GONE }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    adapter.setData(it.sortedBy { it.displayName })
                    callback()
                }
            )
            .disposeWith(onStopDisposable)
    }

    /**
     * Runs as the success callback, so the menu title names the list now shown.
     */
    internal fun setAllCreditUnionsType() {
        sortMenu.title = getString(R.string.settings_all)
        showingAll = true
    }

    internal fun setNearbyCreditUnionsType() {
        sortMenu.title = getString(R.string.settings_nearest)
        showingAll = false
    }

    companion object {

        /**
         * Delay in milliseconds handed to the search text watcher.
         */
        const val FILTER_SEARCH_DELAY = 500L

        /**
         * Result extra keys read by the caller. EXTRA_CHOSEN_LOCATOR_TYPE is also read from the
         * launching intent and sent back unchanged.
         */
        const val EXTRA_CREDIT_UNION_HOME_ID = "extra.credit_union_home_id"
        const val EXTRA_SAVE_CREDIT_UNION_SETTING = "extra.save_credit_union_setting"
        const val EXTRA_CHOSEN_LOCATOR_TYPE = "extra.chosen.locator_type"
    }
}

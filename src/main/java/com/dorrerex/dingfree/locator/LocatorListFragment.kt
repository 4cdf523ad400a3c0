/*
 * Shows ATMs, branches, search results and a loading state from the parent activity in a list with
 * dividers. The view binding exists from onCreateView until onDestroyView, and the adapter is
 * built in onViewCreated. Between onStart and onStop the fragment subscribes to four activity
 * streams and passes each emission, on the main thread, to the matching adapter setter. One
 * CompositeDisposable holds all four subscriptions.
 */
package com.dorrerex.dingfree.locator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.dorrerex.dingfree.AbstractBaseFragment
import com.dorrerex.dingfree.databinding.FragmentLocatorListBinding
import com.pi.rx.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LocatorListFragment : AbstractBaseFragment<LocatorActivity>() {

    private var _binding: FragmentLocatorListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentLocatorListBinding get() = _binding!!
    private val onStopDisposable = CompositeDisposable()

    private lateinit var adapter: LocationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLocatorListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // The adapter must exist before onStart, whose subscriptions call its setters.
        adapter = LocationAdapter(parentActivity)
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(DividerItemDecoration(parentActivity, DividerItemDecoration.VERTICAL))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        parentActivity.onAtmsChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = adapter::setAtms)
            .disposeWith(onStopDisposable)
        parentActivity.onBranchesChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = adapter::setBranches)
            .disposeWith(onStopDisposable)
        parentActivity.onGoogleResultsChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.results }
            .subscribeBy(onNext = adapter::setGoogleResults)
            .disposeWith(onStopDisposable)
        parentActivity.onLoadingChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = adapter::setLoading)
            .disposeWith(onStopDisposable)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscriptions but leaves the container usable, so the next onStart
        // can add new ones.
        onStopDisposable.clear()
    }
}

/*
 * Base for the list tabs: it observes one LiveData of Resource lists and maps each state onto
 * ListFragment's list, progress and empty text.
 */
package com.brivevex.lscore.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.ListFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.brivevex.lscore.api.Resource
import com.brivevex.lscore.repositories.FixturesRepository
import com.brivevex.lscore.viewholders.FixturesViewModelFactory
import com.brivevex.lscore.viewmodels.FixturesViewModel

/** A tab that lists its items one plain text row each: progress while loading, the message on error. */
abstract class ResourceListFragment<T> : ListFragment() {

    /** Read once, when the view is made. */
    abstract fun resource(): LiveData<Resource<List<T>>>

    /**
     * ViewModelProvider returns this fragment's existing FixturesViewModel if there is one, so the
     * new repository and factory are used only the first time.
     */
    protected fun fixtures(): FixturesViewModel =
        ViewModelProvider(this, FixturesViewModelFactory(FixturesRepository(requireContext())))
            .get(FixturesViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so a rebuilt view subscribes again and a
        // destroyed one gets no updates.
        resource().observe(viewLifecycleOwner) { show(it) }
    }

    private fun show(resource: Resource<List<T>>) {
        when (resource.status) {
            // Returns early so the closing setListShown(true) does not cancel the progress.
            Resource.Status.LOADING -> return setListShown(false)
            Resource.Status.SUCCESS -> listAdapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, resource.data.orEmpty())
            Resource.Status.ERROR -> setEmptyText(resource.message)
        }
        setListShown(true)
    }
}

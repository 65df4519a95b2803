/*
 * Lists headlines through its own fragment-scoped NewsViewModel; the repository and factory are
 * built each time resource() runs, but an existing ViewModel is reused.
 */
package com.brivevex.lscore.ui.news

import androidx.lifecycle.ViewModelProvider
import com.brivevex.lscore.models.News
import com.brivevex.lscore.repositories.NewsRepository
import com.brivevex.lscore.ui.ResourceListFragment
import com.brivevex.lscore.viewholders.NewsViewModelFactory
import com.brivevex.lscore.viewmodels.NewsViewModel

class AllNewsFragment : ResourceListFragment<News>() {
    override fun resource() =
        ViewModelProvider(this, NewsViewModelFactory(NewsRepository(requireContext())))
            .get(NewsViewModel::class.java).headlines
}

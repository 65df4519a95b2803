/*
 * Creates the news view model for a lifecycle provider and passes it the repository this factory
 * was built with.
 */
package com.brivevex.lscore.viewholders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivevex.lscore.repositories.NewsRepository
import com.brivevex.lscore.viewmodels.NewsViewModel

class NewsViewModelFactory(private val newsRepository: NewsRepository) : ViewModelProvider.NewInstanceFactory(){
    /**
     * Whatever class modelClass names, a NewsViewModel is returned and cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsViewModel(newsRepository) as T
    }
}

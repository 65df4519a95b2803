/*
 * Creates the fixtures view model for a lifecycle provider and passes it the repository this
 * factory was built with.
 */
package com.brivevex.lscore.viewholders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivevex.lscore.repositories.FixturesRepository
import com.brivevex.lscore.viewmodels.FixturesViewModel

class FixturesViewModelFactory(private  val sourceRepository: FixturesRepository): ViewModelProvider.NewInstanceFactory(){


    /**
     * modelClass is not read: a FixturesViewModel is returned for any request and cast to T
     * without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FixturesViewModel(sourceRepository) as T
    }
}

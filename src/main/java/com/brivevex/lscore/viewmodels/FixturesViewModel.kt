/*
 * Gives the screen three fixture lists as observable data wrapped in Resource, each taken from the
 * repository the factory supplies. Nothing is stored here, so every read of a property calls the
 * repository again.
 */
package com.brivevex.lscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brivevex.lscore.api.Resource
import com.brivevex.lscore.models.Fixture
import com.brivevex.lscore.repositories.FixturesRepository

class FixturesViewModel(private val sourceRepository: FixturesRepository) : ViewModel() {

    val favorites: LiveData<Resource<List<Fixture>>>
        get() = sourceRepository.favorites()

    val upcoming: LiveData<Resource<List<Fixture>>>
        get() = sourceRepository.upcoming()

    val live: LiveData<Resource<List<Fixture>>>
        get() = sourceRepository.live()

}

/*
 * Gives the screen news headlines as observable data wrapped in Resource, taken from the
 * repository the factory supplies.
 */
package com.brivevex.lscore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brivevex.lscore.api.Resource
import com.brivevex.lscore.models.News
import com.brivevex.lscore.repositories.NewsRepository

class NewsViewModel(private val newsRepository: NewsRepository): ViewModel() {

   /**
    * This is a getter, so each read calls fetchHeadlines again and nothing is kept in the view
    * model.
    */
   val headlines: LiveData<Resource<List<News>>>
        get()=newsRepository.fetchHeadlines()
}

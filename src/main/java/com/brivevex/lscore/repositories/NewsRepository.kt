/*
 * Serves the headlines; each fetchHeadlines call sends a fresh request at once.
 */
package com.brivevex.lscore.repositories

import android.content.Context
import com.brivevex.lscore.api.ApiService
import com.brivevex.lscore.api.toResource

class NewsRepository(context: Context) {

    private val api = ApiService.create(context)

    fun fetchHeadlines() = api.headlines().toResource()
}

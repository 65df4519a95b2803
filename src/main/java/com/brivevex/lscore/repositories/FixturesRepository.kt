/*
 * Serves the three fixture lists; each call sends a fresh request whose LiveData starts at
 * loading.
 */
package com.brivevex.lscore.repositories

import android.content.Context
import com.brivevex.lscore.api.ApiService
import com.brivevex.lscore.api.toResource

class FixturesRepository(context: Context) {

    private val api = ApiService.create(context)

    fun upcoming() = api.upcoming().toResource()

    fun live() = api.live().toResource()

    fun favorites() = api.favorites().toResource()
}

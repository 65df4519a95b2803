/*
 * Selects the tabs in order, starting with the one already open, and waits on each with loaded(),
 * since an ad may hold a switch until the looper idles. The title is read only after the rows are
 * shown.
 */
package com.brivevex.lscore.ui.home

import com.brivevex.lscore.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start here: MainActivity in Robolectric against the server at api_url; prints each tab. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val activity = launch()
        val tabs = listOf(R.id.action_live_matches to "one", R.id.action_matches to "two", R.id.action_teams to "three", R.id.action_news to "four")
        for ((itemId, tag) in tabs) {
            activity.select(itemId)
            val rows = activity.loaded(tag).rows()
            println(activity.title())
            rows.forEach { println("  $it") }
        }
    }
}

/*
 * Drives MainActivity in Robolectric through its bottom bar against a MockWebServer on port 8080,
 * which answers each API path with fixed JSON. The tests then check the toolbar title and each
 * list's row text, finding tabs by the fragment tags one to four. The app reaches the server only
 * through api_url, so these tests need that resource to point at port 8080.
 */
package com.brivevex.lscore.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.ListFragment
import com.brivevex.lscore.R
import com.brivevex.lscore.ui.competitions.CompetitionsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/**
 * setup() runs the activity from create through to visible, so the first tab's fragment already
 * exists on return.
 */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.title() = findViewById<TextView>(R.id.toolbarTitle).text.toString()

fun MainActivity.select(itemId: Int) {
    // Setting selectedItemId fires the bar's selection listener, as a tap would.
    findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = itemId
}

/** The list with its empty text, hidden while the progress shows. */
fun ListFragment.rowsOrMessage() = listView.parent as View

/** Runs the main looper until the fragment under the tag has its rows or its error shown. */
fun MainActivity.loaded(tag: String): ListFragment {
    // Waits up to 200 rounds of 25 ms, about five seconds, because the reply's postValue reaches
    // the main thread only when the looper is idled.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = supportFragmentManager.findFragmentByTag(tag) as ListFragment?
        if (fragment?.view != null && fragment.rowsOrMessage().isShown) return fragment
        Thread.sleep(25)
    }
    throw AssertionError("$tag shows no list")
}

/**
 * ArrayAdapter shows each item's toString, so these strings match the rows on screen.
 */
fun ListFragment.rows() = (0 until listAdapter!!.count).map { listAdapter!!.getItem(it).toString() }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test starts its own server and stop() shuts it
     * down.
     */
    private val server = MockWebServer()

    private fun fixture(home: String) = """{"homeTeam":"$home","awayTeam":"Away","score":"1-0","time":"20:00"}"""

    private val bodies = mapOf(
        "/fixtures/upcoming" to "[${fixture("Ajax")}, ${fixture("Benfica")}]",
        "/fixtures/live" to "[${fixture("Celtic")}]",
        "/fixtures/favorites" to "[${fixture("Porto")}]",
        "/news/headlines" to """[{"title":"Derby","description":"Sold out"}]"""
    )

    /**
     * The dispatcher is set before start, so the request sent during launch() already gets these
     * answers; the default answer throws in getValue for any unlisted path.
     */
    private fun serve(answer: (RecordedRequest) -> MockResponse = { MockResponse().setBody(bodies.getValue(it.path)) }): MainActivity {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(8080)
        return launch()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun launchShowsUpcomingMatches() {
        val activity = serve()

        assertEquals("Upcoming matches", activity.title())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("one") is CompetitionsFragment)
        assertEquals(listOf("Ajax 1-0 Away, 20:00", "Benfica 1-0 Away, 20:00"), activity.loaded("one").rows())
    }

    /**
     * The rows are awaited before the title is checked, since a shown ad can hold the tab switch
     * until the looper idles.
     */
    private fun assertTab(itemId: Int, tag: String, title: String, rows: List<String>) {
        val activity = serve()
        activity.select(itemId)

        assertEquals(rows, activity.loaded(tag).rows())
        assertEquals(title, activity.title())
    }

    @Test
    fun liveTabListsLiveFixtures() =
        assertTab(R.id.action_matches, "two", "Live Matches", listOf("Celtic 1-0 Away, 20:00"))

    @Test
    fun favoritesTabListsFavoriteTeamsFixtures() =
        assertTab(R.id.action_teams, "three", "Favorites Matches", listOf("Porto 1-0 Away, 20:00"))

    @Test
    fun newsTabListsHeadlines() = assertTab(R.id.action_news, "four", "Soccer News", listOf("Derby: Sold out"))

    @Test
    fun loadedAdDelaysTheTabUntilClosedThenLoadsAnother() {
        val activity = serve()
        activity.select(R.id.action_matches)
        assertEquals("Upcoming matches", activity.title())
        // Right after select, neither the title nor the fragment has changed; the tab opens only
        // once loaded() idles the looper and the stub's posted onAdClosed runs.
        assertNull(activity.supportFragmentManager.findFragmentByTag("two"))

        activity.loaded("two")
        assertEquals("Live Matches", activity.title())

        activity.select(R.id.action_news)
        assertEquals("a new ad was loaded and is shown first", "Live Matches", activity.title())
        activity.loaded("four")
        assertEquals("Soccer News", activity.title())
    }

    @Test
    fun withNoAdLoadedTheTabOpensAtOnce() {
        val activity = serve()
        activity.select(R.id.action_matches)
        // Without idling, the ad shown by the first select has not closed, so no ad is loaded and
        // this tab opens at once.
        activity.select(R.id.action_teams)

        assertEquals("Favorites Matches", activity.title())
        // Fragment commits are asynchronous, so they are run before the lookup.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("three")!!.isVisible)
    }

    @Test
    fun returningToATabShowsItsFragmentAndHidesTheOthers() {
        val activity = serve()
        val upcoming = activity.loaded("one")
        activity.select(R.id.action_matches)
        val live = activity.loaded("two")
        activity.select(R.id.action_live_matches)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Upcoming matches", activity.title())
        assertFalse(upcoming.isHidden)
        assertTrue(live.isHidden)
        // Returning reuses fragment one and hides fragment two instead of adding a third.
        assertEquals(2, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun serverErrorShowsItsMessageAfterProgress() {
        val answer = CountDownLatch(1)
        val activity = serve {
            // Blocks MockWebServer's thread, which holds the fragment in its loading state until
            // countDown.
            answer.await()
            MockResponse().setResponseCode(500)
        }
        val loading = activity.supportFragmentManager.findFragmentByTag("one") as ListFragment
        assertFalse("loading shows progress", loading.rowsOrMessage().isShown)

        answer.countDown()
        val fragment = activity.loaded("one")

        // This is HttpException's message: the code plus MockResponse's default reason for 500.
        assertEquals("HTTP 500 Server Error", (fragment.listView.emptyView as TextView).text.toString())
        assertTrue(fragment.listView.emptyView.isShown)
    }

    @Test
    fun unreachableServerShowsTheFailure() {
        // Without serve() nothing listens on the port, so the call fails and onFailure posts the
        // connection error.
        val fragment = launch().loaded("one")

        assertTrue((fragment.listView.emptyView as TextView).text.contains("Failed to connect"))
        assertEquals(0, fragment.listView.count)
    }
}

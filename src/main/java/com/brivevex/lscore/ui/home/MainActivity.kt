/*
 * Hosts four content screens in one container and switches between them from a bottom navigation
 * bar, with an interstitial ad shown before some switches. Each screen is a fragment added once
 * under a fixed tag ("one" to "four") and then only shown or hidden, so all four keep their state
 * after first use. The click listener routes each tab either straight to replaceBottomBarFragments
 * or, when an ad is loaded, to the ad's close callback, which switches the screen and loads the
 * next ad. onCreate must register the listener before selecting the first tab, because selecting
 * the tab is what builds the first screen.
 */
package com.brivevex.lscore.ui.home

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brivevex.lscore.R
import com.brivevex.lscore.ui.competitions.CompetitionsFragment
import com.brivevex.lscore.ui.livegames.LiveGamesFragment
import com.brivevex.lscore.ui.news.AllNewsFragment
import com.brivevex.lscore.ui.news.FavoritesFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    // init the position where a fragment should be loaded
    private val bottomBarUpcomingPosition = 4
    private val bottomBarLivePosition = 1
    private val bottomBarFavoritesPosition = 3
    private val bottomBarNewsPosition = 2

    /**
     * Created and loaded once in onCreate, and reloaded after every close. Its adListener is
     * reassigned on every click of an ad-gated tab, so the most recent tab decides where the app
     * goes when the ad closes.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = resources.getString(R.string.inter_unit_id)
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // The action bar's own title is cleared because the visible title comes from the
        // toolbarTitle TextView, which replaceBottomBarFragments sets.
        if (supportActionBar != null) {
            supportActionBar!!.title = ""
        }

        MobileAds.initialize(this, resources.getString(R.string.banner_app_id))

        // Handle bottom bar tab clicks
        handleBottomBarTabClicks()

        // override the transaction of the bottom bar with the upcoming matches fragment
        val bottomBar: BottomNavigationView = findViewById(R.id.bottomBar)
        // Setting selectedItemId runs the listener registered just above, so the first screen is
        // built through the same path as a user tap. Moving this line above
        // handleBottomBarTabClicks would leave the container empty.
        bottomBar.selectedItemId = R.id.action_live_matches
    }


    private fun handleBottomBarTabClicks() {

        val bottomBar: BottomNavigationView = findViewById(R.id.bottomBar)

        bottomBar.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {

                // action_live_matches maps to the upcoming position and so opens
                // CompetitionsFragment under the title "Upcoming matches".
                val id: Int = item.itemId
                if (id == R.id.action_live_matches){
                    replaceBottomBarFragments(bottomBarUpcomingPosition)
                }
                // This block and the two after it work the same way. With an ad ready, only the ad
                // is shown here, and the switch happens in onAdClosed. With no ad ready, the
                // switch happens at once. Either way, the new listener stays in place for
                // whichever later ad closes.
                if (id == R.id.action_matches){
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show()
                    }else{
                        replaceBottomBarFragments(bottomBarLivePosition)
                    }
                    // This is assigned after show() returns, but it still takes effect for the ad
                    // just shown, because the close happens later through user action.
                    mInterstitialAd.adListener = object : AdListener(){
                        override fun onAdClosed() {
                            replaceBottomBarFragments(bottomBarLivePosition)
                            // The ad is reloaded only after a close, so after one ad the next
                            // gated tap switches directly until this load finishes.
                            mInterstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                if (id == R.id.action_teams){
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show()
                    }else{
                        replaceBottomBarFragments(bottomBarFavoritesPosition)
                    }
                    mInterstitialAd.adListener = object : AdListener(){
                        override fun onAdClosed() {
                            replaceBottomBarFragments(bottomBarFavoritesPosition)
                            mInterstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                if (id == R.id.action_news){
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show()
                    }else{
                        replaceBottomBarFragments(bottomBarNewsPosition)
                    }
                    mInterstitialAd.adListener = object : AdListener(){
                        override fun onAdClosed() {
                            replaceBottomBarFragments(bottomBarNewsPosition)
                            mInterstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                }

                // Returning true marks the tapped item as selected in the bar right away, even
                // when the fragment switch is delayed until the ad closes.
                return true
            }

        })

    }

    /**
     * Each branch first shows the target fragment, or adds it if no fragment has its tag yet, and
     * then hides the other tags that exist. Every show, add or hide is its own committed
     * transaction. For example, on the first news tap after live is on screen, position 2 finds no
     * "four", so AllNewsFragment is added; "two" is hidden, and "three" and "one" are skipped as
     * absent. On the next news tap, "four" is found and simply shown. A position outside the four
     * values matches no branch and changes nothing.
     */
    private fun replaceBottomBarFragments(position: Int) {

        // Upcoming uses tag "one" with CompetitionsFragment.
        if(position == bottomBarUpcomingPosition){
            val toolbarTitle: TextView = findViewById(R.id.toolbarTitle)
            toolbarTitle.text = "Upcoming matches"
            // commit() is asynchronous, so a fragment added by this method can be found by tag
            // only after its transaction has run. These lookups rely on earlier calls having
            // completed.
            if (supportFragmentManager.findFragmentByTag("one") != null){
                supportFragmentManager.beginTransaction().show(supportFragmentManager.findFragmentByTag("one")!!).commit()
            }else{
                supportFragmentManager.beginTransaction().add(R.id.contentContainer, CompetitionsFragment(), "one").commit()
            }
            if (supportFragmentManager.findFragmentByTag("two") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("two")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("three") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("three")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("four") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("four")!!).commit()
            }
        }

        // Live uses tag "two" with LiveGamesFragment, and this branch hides the other three tags.
        if(position == bottomBarLivePosition){
            val toolbarTitle: TextView = findViewById(R.id.toolbarTitle)
            toolbarTitle.text = "Live Matches"
            if (supportFragmentManager.findFragmentByTag("two") != null){
                supportFragmentManager.beginTransaction().show(supportFragmentManager.findFragmentByTag("two")!!).commit()
            }else{
                supportFragmentManager.beginTransaction().add(R.id.contentContainer, LiveGamesFragment(), "two").commit()
            }
            if (supportFragmentManager.findFragmentByTag("one") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("one")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("three") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("three")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("four") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("four")!!).commit()
            }
        }

        // Favorites uses tag "three" with FavoritesFragment.
        if(position == bottomBarFavoritesPosition){
            val toolbarTitle: TextView = findViewById(R.id.toolbarTitle)
            toolbarTitle.text = "Favorites Matches"
            if (supportFragmentManager.findFragmentByTag("three") != null){
                supportFragmentManager.beginTransaction().show(supportFragmentManager.findFragmentByTag("three")!!).commit()
            }else{
                supportFragmentManager.beginTransaction().add(R.id.contentContainer, FavoritesFragment(), "three").commit()
            }
            if (supportFragmentManager.findFragmentByTag("one") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("one")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("two") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("two")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("four") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("four")!!).commit()
            }
        }

        // News uses tag "four" with AllNewsFragment. This branch checks the other tags in the
        // order two, three, one. The order has no effect, because each hide is a separate
        // transaction.
        if(position == bottomBarNewsPosition){
            val toolbarTitle: TextView = findViewById(R.id.toolbarTitle)
            toolbarTitle.text = "Soccer News"
            if (supportFragmentManager.findFragmentByTag("four") != null){
                supportFragmentManager.beginTransaction().show(supportFragmentManager.findFragmentByTag("four")!!).commit()
            }else{
                supportFragmentManager.beginTransaction().add(R.id.contentContainer, AllNewsFragment(), "four").commit()
            }
            if (supportFragmentManager.findFragmentByTag("two") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("two")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("three") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("three")!!).commit()
            }
            if (supportFragmentManager.findFragmentByTag("one") != null){
                supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentByTag("one")!!).commit()
            }
        }
    }
}

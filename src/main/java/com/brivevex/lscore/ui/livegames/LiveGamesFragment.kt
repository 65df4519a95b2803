/*
 * Lists live fixtures from the fragment-scoped FixturesViewModel.
 */
package com.brivevex.lscore.ui.livegames

import com.brivevex.lscore.models.Fixture
import com.brivevex.lscore.ui.ResourceListFragment

class LiveGamesFragment : ResourceListFragment<Fixture>() {
    override fun resource() = fixtures().live
}

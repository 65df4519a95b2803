/*
 * Lists upcoming fixtures from the fragment-scoped FixturesViewModel.
 */
package com.brivevex.lscore.ui.competitions

import com.brivevex.lscore.models.Fixture
import com.brivevex.lscore.ui.ResourceListFragment

class CompetitionsFragment : ResourceListFragment<Fixture>() {
    override fun resource() = fixtures().upcoming
}

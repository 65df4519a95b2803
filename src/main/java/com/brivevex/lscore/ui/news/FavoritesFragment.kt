/*
 * Lists favorite fixtures from the fragment-scoped FixturesViewModel.
 */
package com.brivevex.lscore.ui.news

import com.brivevex.lscore.models.Fixture
import com.brivevex.lscore.ui.ResourceListFragment

class FavoritesFragment : ResourceListFragment<Fixture>() {
    override fun resource() = fixtures().favorites
}

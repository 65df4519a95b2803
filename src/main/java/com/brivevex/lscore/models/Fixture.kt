/*
 * One match; toString is its list row, such as "Ajax 1-0 Away, 20:00".
 */
package com.brivevex.lscore.models

data class Fixture(val homeTeam: String, val awayTeam: String, val score: String, val time: String) {
    override fun toString() = "$homeTeam $score $awayTeam, $time"
}

/*
 * One headline; toString is its list row, such as "Derby: Sold out".
 */
package com.brivevex.lscore.models

data class News(val title: String, val description: String) {
    override fun toString() = "$title: $description"
}

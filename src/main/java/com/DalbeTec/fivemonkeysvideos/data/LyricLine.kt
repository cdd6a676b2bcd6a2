/*
 * Pairs a lyric line's text with an integer time value.
 */
package com.DalbeTec.fivemonkeysvideos.data

data class LyricLine(val time: Int, val line: String)

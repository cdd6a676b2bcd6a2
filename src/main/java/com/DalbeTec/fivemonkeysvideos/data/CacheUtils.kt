/*
 * Keeps a single banner flag in shared preferences and mirrors it in memory. Once the flag is
 * true, the cached field answers reads and skips repeat writes.
 */
package com.DalbeTec.fivemonkeysvideos.data

import android.content.Context

object CacheUtils{
    private const val PREFERENCES_NAME = "MyPreferences"
    private const val KEY_SHOW_BANNER = "KEY_SHOW_BANNER"
    private var shouldShowBanner = false

    fun shouldShowBanner(context: Context): Boolean{
        // Only true is cached for good; while it is false, every call rereads preferences.
        if(shouldShowBanner){
            return true
        }else {
            val sharedPreferences = context.getSharedPreferences(
                PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
            shouldShowBanner = sharedPreferences.getBoolean(KEY_SHOW_BANNER, false)
            return shouldShowBanner
        }
    }

    fun setShouldShowBanner(context: Context) {
        // Nothing here sets the flag back to false.
        if(shouldShowBanner) return
        shouldShowBanner = true
        val sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(KEY_SHOW_BANNER, true)
        editor.apply()
    }
}

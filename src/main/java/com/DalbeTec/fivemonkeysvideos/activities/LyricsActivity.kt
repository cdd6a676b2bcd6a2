/*
 * Shows the song's lyrics as a plain list with no timing or playback. It reads the same raw JSON
 * resource as the karaoke screen but keeps only each entry's "line" text.
 */
package com.DalbeTec.fivemonkeysvideos.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DalbeTec.fivemonkeysvideos.R
import com.DalbeTec.fivemonkeysvideos.adapters.LyricsAdapter
import org.json.JSONObject

class LyricsActivity : AppCompatActivity() {


    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LyricsAdapter
    private val lyrics: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lyrics)

        // Looks up the id recyclerKaraoke inside activity_lyrics, so that layout must declare it.
        recyclerView = findViewById(R.id.recyclerKaraoke)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is built on the empty list and attached only once parsing succeeds.
        adapter = LyricsAdapter(lyrics)

        loadLyrics()
    }

    /**
     * Appends every entry's "line" string in array order. Bad JSON or a missing key is printed and
     * dropped, and the adapter is then never attached, so the list stays empty on screen.
     */
    private fun loadLyrics() {
        try {
            val inputStream = resources.openRawResource(R.raw.lyrics)

            val json = inputStream.bufferedReader().use { it.readText() }
            val jsonObject = JSONObject(json)
            val jsonArray = jsonObject.getJSONArray("lyrics")

            val size = jsonArray.length()
            for(i in 0 until size){
                val nextObj = jsonArray.getJSONObject(i)
                lyrics.add(nextObj.getString("line"))
            }
            recyclerView.adapter = adapter

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}

/*
 * Plays a bundled song while a highlighted lyric line moves down a list in step with playback, and
 * shows a full-screen interstitial ad either after a fixed delay or when the song ends. onCreate
 * parses timed lines from a raw JSON resource, wires the Reset and Pause/Play buttons, and sets up
 * the player listeners. A runnable on the main looper reposts itself to poll the playback position
 * every 300 ms and advance indexToHighlight. The polling loop and the delayed ad use separate
 * handlers, so the song-end path can cancel the ad without stopping the loop, and onDestroy clears
 * both.
 */
package com.DalbeTec.fivemonkeysvideos.activities

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DalbeTec.fivemonkeysvideos.R
import com.DalbeTec.fivemonkeysvideos.adapters.KaraokeAdapter
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils
import com.DalbeTec.fivemonkeysvideos.data.LyricLine
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.json.JSONObject

class KaraokeActivity : AppCompatActivity() {


    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: KaraokeAdapter
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Runs the polling loop, which reposts itself on each tick, so only removeCallbacksAndMessages
     * stops it.
     */
    private val handler:Handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the delayed interstitial, so cancelling it leaves the polling loop running.
     */
    private val handlerInterstitial:Handler = Handler(Looper.getMainLooper())
    /**
     * Index of the next lyric line to reach. The highlighted line is one less, so 0 means no line
     * has been reached yet.
     */
    private var indexToHighlight:Int=0
    /**
     * Cleared only by doReset. A user pause also leaves isPlaying false, so the poll needs this
     * flag to tell the two cases apart.
     */
    private var songEnded = false
    private val lyrics: MutableList<LyricLine> = mutableListOf()
    internal var interstitial: InterstitialAd? = null



    companion object {
        private const val MILIS_UPDATE = 300L
        /**
         * 240000 ms is four minutes after onCreate.
         */
        private const val MILIS_TO_SHOW_INTERSTITIAL = 240000L
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_karaoke)

        recyclerView = findViewById(R.id.recyclerKaraoke)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mediaPlayer = MediaPlayer.create(this, R.raw.song)
        // The adapter is built on the still-empty list, and loadLyrics attaches it to the view
        // only after parsing succeeds.
        adapter = KaraokeAdapter(lyrics)

        //schedule the interstitial to be shown after the delay
        handlerInterstitial.postDelayed({
            // Does nothing if no ad has loaded by this point, and nothing retries it later.
            showInterstitial()
        }, MILIS_TO_SHOW_INTERSTITIAL)

        loadInterstitial()
        setUpRestartButton()
        setUpPausePlayButton()

        loadLyrics()
        setupMediaPlayer()
    }

    private fun setUpPausePlayButton() {
        val button = findViewById<Button>(R.id.btnPausePlay)
        button.setOnClickListener {
            // Pausing here leaves songEnded false, so the poll's end branch stays off even after
            // the last line.
            if(mediaPlayer.isPlaying){
                mediaPlayer.pause()
                setPlayButton()
            }else{
                mediaPlayer.start()
                setPauseButton()
            }
        }
    }

    private fun setUpRestartButton() {
        val button = findViewById<Button>(R.id.btnReset)
        button.setOnClickListener {
            doReset(true)
        }
    }

    private fun setPlayButton() {
        val button = findViewById<Button>(R.id.btnPausePlay)
        button.text=getString(R.string.text_play)
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this,R.drawable.icon_play),null
        )
    }
    private fun setPauseButton() {
        val button = findViewById<Button>(R.id.btnPausePlay)
        button.text=getString(R.string.text_pause)
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this,R.drawable.icon_pause),null
        )
    }

    /**
     * Rewinds the song and clears the highlight state. With forceRestart true (the Reset button),
     * playback resumes and the button shows Pause. With the default (the song-end path), the song
     * stays paused and the button shows Play.
     */
    private fun doReset(forceRestart: Boolean = false) {
        adapter.restart()
        indexToHighlight=0
        // Clearing songEnded and indexToHighlight together stops the poll's end branch from firing
        // again on the next tick.
        songEnded = false
        mediaPlayer.pause()
        mediaPlayer.seekTo(0)
        if(forceRestart){
            mediaPlayer.start()
            setPauseButton()
        }else{
            setPlayButton()
        }
    }

    /**
     * Reads each entry's "time", which is compared with the playback position in ms, and its
     * "line". Any error is printed and swallowed. Lines parsed before the failure stay in the
     * list, but the adapter is never attached.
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
                lyrics.add(LyricLine(nextObj.getInt("time"),
                    nextObj.getString("line"))
                )
            }
            recyclerView.adapter = adapter

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setupMediaPlayer() {
        // Playback and the polling loop are both started from this listener, not from onCreate.
        mediaPlayer.setOnPreparedListener { mp ->
            mp.start()
            startThread()
        }
        // Marks the song's end, so a pause is not taken for it.
        mediaPlayer.setOnCompletionListener { songEnded = true }
    }

    /**
     * When a load fails, or the ad shows or fails to show, the callbacks clear interstitial so
     * that ad is not reused. A new load starts only after a dismissal.
     */
    internal fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitial = ad
                    interstitial?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                interstitial = null
                                loadInterstitial()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                interstitial = null
                            }

                            override fun onAdShowedFullScreenContent() {
                                interstitial = null
                            }
                        }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitial = null
                }
            })
    }

    private fun showInterstitial() {
        interstitial?.let {
            it.show(this)
            // Runs right after show is called, whether or not the ad actually displays.
            CacheUtils.setShouldShowBanner(this)
        }
    }


    private fun startThread() {
        handler.postDelayed(getRunnable(), MILIS_UPDATE)
    }

    private fun getRunnable(): Runnable {
        return Runnable {
            if(mediaPlayer.isPlaying){
                val timeElapsed = mediaPlayer.currentPosition
                if(indexToHighlight<lyrics.size &&
                    timeElapsed >= lyrics[indexToHighlight].time){
                    indexToHighlight++
                    adapter.setHighlightedLine(indexToHighlight-1)
                    recyclerView.smoothScrollToPosition(indexToHighlight-1)
                }
            }else if(indexToHighlight>=lyrics.size && songEnded){
                // Cancels the pending four-minute ad so it cannot show as well after this one.
                handlerInterstitial.removeCallbacksAndMessages(null)
                showInterstitial()
                doReset()
            }
            // Reposting every time keeps polling through pauses and after the end, so pressing
            // Play again resumes highlighting.
            startThread()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        // Clearing both handlers stops the poll from touching the released player and stops the
        // delayed ad.
        handler.removeCallbacksAndMessages(null)
        handlerInterstitial.removeCallbacksAndMessages(null)
    }
}

/*
 * Shows a fixed list of timed lyric lines in a RecyclerView and keeps at most one of them
 * highlighted. Callers move the highlight with setHighlightedLine or clear it with restart. Each
 * of these stores the index in highlightedPosition and asks RecyclerView to rebind only the rows
 * that changed. onBindViewHolder then reads that index to style each row.
 */
package com.DalbeTec.fivemonkeysvideos.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.DalbeTec.fivemonkeysvideos.R
import com.DalbeTec.fivemonkeysvideos.data.LyricLine

class KaraokeAdapter(private val lyrics: List<LyricLine>) :
    RecyclerView.Adapter<KaraokeAdapter.LyricsViewHolder>() {

    /**
     * -1 means no line is highlighted; any other value is an index into lyrics.
     */
    private var highlightedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_karaoke_lyric_line, parent, false)
        return LyricsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LyricsViewHolder, position: Int) {
        val lyricLine = lyrics[position]
        holder.textView.text = lyricLine.line
        val currentTypeface = holder.textView.typeface
        holder.textView.apply {
            // Both branches set color and style, so a recycled row never keeps the previous row's
            // highlight.
            if(position == highlightedPosition){
                setTextColor(Color.RED)
                setTypeface(currentTypeface, Typeface.BOLD_ITALIC)
            }else{
                setTextColor(Color.BLACK)
                setTypeface(currentTypeface, Typeface.BOLD)
            }
        }
    }

    override fun getItemCount(): Int {
        return lyrics.size
    }

    fun setHighlightedLine(position: Int) {
        val previousPosition = highlightedPosition
        highlightedPosition = position
        // For example, moving from 2 to 3 rebinds rows 2 and 3, while a first call from -1 rebinds
        // only the new row.
        if(previousPosition != -1){
            notifyItemChanged(previousPosition)
        }
        notifyItemChanged(highlightedPosition)
    }

    fun restart() {
        val previousPosition = highlightedPosition
        highlightedPosition = -1
        // Only the row that was highlighted needs rebinding, because the others are already
        // unhighlighted; with no highlight there is no row to refresh.
        if(previousPosition != -1){
            notifyItemChanged(previousPosition)
        }
    }

    class LyricsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.txtLine)
    }

}

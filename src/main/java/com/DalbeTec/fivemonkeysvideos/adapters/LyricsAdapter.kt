/*
 * Displays a list of plain strings in a RecyclerView, one row per string. onCreateViewHolder
 * inflates a row, and LyricsViewHolder finds its txtLine view once. After that, binding a position
 * only sets that row's text.
 */
package com.DalbeTec.fivemonkeysvideos.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.DalbeTec.fivemonkeysvideos.R

class LyricsAdapter(private val lyrics: List<String>) :
    RecyclerView.Adapter<LyricsAdapter.LyricsViewHolder>() {

    class LyricsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.txtLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lyric_line, parent, false)
        return LyricsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LyricsViewHolder, position: Int) {
        val lyric = lyrics[position]
        holder.textView.text = lyric
    }

    override fun getItemCount(): Int {
        return lyrics.size
    }

}

/*
 * Lists practice songs in a RecyclerView, numbering rows from 1 and showing each row as done or
 * not done from a per-song boolean preference. Items arrive only through appendVideos, which adds
 * to the end. Tapping a row's button opens PractiseAct with the whole list and the tapped
 * position.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.activity.PractiseAct
import com.xmiles.tool.utils.PrefsUtils

class PractiseAdapter : RecyclerView.Adapter<PractiseAdapter.viewHolder>() {

    /**
     * Only appendVideos changes this list, and only by adding to the end, so a bound position
     * keeps naming the same item.
     */
    private val videoList = arrayListOf<VideoBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.practise_adapter_item, parent, false)
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun appendVideos(list: List<VideoBean>) {
        val lastlen = videoList.size
        videoList.addAll(list)
        // The size is read before addAll so the notified range starts at the first new item: 5
        // existing plus 3 new notifies positions 5 to 7.
        notifyItemRangeInserted(lastlen,list.size)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // The key joins a fixed prefix with the item id; a missing key reads as false and gives
        // the not-done text and background.
        if (PrefsUtils.getBoolean("key_is_learn_song" + videoList[position].id, false)) {
            holder.goNextView.text = "已完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        } else {
            holder.goNextView.text = "去完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_b284fc_crn18)
        }
        holder.goNextView.setOnClickListener {
            val intent = Intent(holder.itemView.context, PractiseAct::class.java)
            // The full list is sent rather than one item, together with the position captured at
            // bind time.
            intent.putExtra("bean", videoList)
            intent.putExtra("position", position)
            holder.itemView.context.startActivity(intent)
        }
        holder.titleView.text = videoList[position].title
        holder.numView.text = (position + 1).toString()
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goNextView = itemView.findViewById<TextView>(R.id.tv_go_next)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val numView = itemView.findViewById<TextView>(R.id.tv_num)
    }
}

/*
 * Shows one song-guessing question per page with two choices parsed from the item's options, a CD
 * image that starts or pauses the song, and counters read from preferences. A tap on either choice
 * records it on the VideoBean through setAnswer, colors it right or wrong against answer, and
 * reports the result to the registered OnAnswerListener while the stored answer count is below
 * 100. Binding redraws the same colors from isAnswer, so a recycled view shows each item's earlier
 * pick. One lastClickTime is shared by both buttons on every page.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PrefsUtils

import unnamed.AudioPlayer

class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {

    /**
     * Shared by both buttons on all pages, so one answer tap blocks every other answer tap for one
     * second.
     */
    private var lastClickTime = 0L
    /**
     * Additions go through appendVideos so the adapter is notified of the inserted range.
     */
    val videoList: ArrayList<VideoBean> = arrayListOf()
    /**
     * Null until setOnAnswerListener is called; taps then still mark and color answers but report
     * nothing.
     */
    private var answerListener: OnAnswerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.song_guessing_page_item, parent, false)
        return viewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun appendVideos(list: List<VideoBean>) {
        val lastLen = videoList.size
        videoList.addAll(list)
        notifyItemRangeInserted(lastLen, list.size)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // Options split on commas or semicolons and only the first two parts are shown: "A;B,C"
        // fills A and B. With fewer than two parts the views keep whatever a recycled holder
        // showed.
        videoList[position].options.split(",", ";").let {
            if (it.size >= 2) {
                holder.firstAnswerView.text = it[0]
                holder.secondAnswerView.text = it[1]
            }
        }
        // Resets to the paused image on every bind, even if the item's isPlay flag is still true.
        holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)
        // Both counters come from global preferences, not the item; the question number is the
        // stored answer count plus one, so 4 answered shows 5.
        holder.rightNumView.text = "猜对数:" + PrefsUtils.getInt("key_greathit_answer_right_num", 0)
        holder.questionNumView.text = "${(PrefsUtils.getInt("key_greathit_answer_num", 0) + 1)}"

        // A value of 1 or 2 means that choice was picked: it gets white text and a right or wrong
        // background from comparing its shown text with answer, and the other choice is reset so
        // recycled rows show no stale marks.
        if (videoList[position].isAnswer() == 1) {
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.firstAnswerView.text == videoList[position].answer) {
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else if (videoList[position].isAnswer() == 2) {
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if (holder.secondAnswerView.text == videoList[position].answer) {
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else {
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.secondCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }
        // The item's isPlay flag chooses between starting and pausing; the lambda passed to play
        // resets the image and flag and releases the player.
        holder.cdImageView.setOnClickListener {
            if (!videoList[position].isPlay) {
                holder.cdImageView.setImageResource(R.mipmap.img_cd_play)
                videoList[position].isPlay = true
                AudioPlayer.play(videoList[position].sourceUrl, {
                    holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)
                    videoList[position].isPlay = false
                    AudioPlayer.release()
                }, true)
            } else {
                // This path pauses without releasing, unlike the lambda given to play.
                AudioPlayer.pause()
                holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)
                videoList[position].isPlay = false
            }
        }

        // The position is captured at bind time; since the list only grows at its end it still
        // names the same item when tapped.
        holder.firstAnswerView.setOnClickListener {
            // ignore repeated clicks within a second and already answered items
            if (System.currentTimeMillis() - lastClickTime >= 1000 && videoList[position].isAnswer() == 0) {
                lastClickTime = System.currentTimeMillis()
                // At 100 or more stored answers the toast shows, yet the choice is still recorded
                // and colored; only the listener call is skipped below.
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                    ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
                }
                // Recording before coloring makes the isAnswer check fail on later taps, so each
                // item is answered once.
                videoList[position].setAnswer(1)
                holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
                // Right or wrong is decided by plain text equality, so a split part with a leading
                // space, such as " B" from "A, B", never matches an answer of "B".
                if (holder.firstAnswerView.text == videoList[position].answer) {
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.firstCorrectIcon.visibility = View.VISIBLE
                    if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                        answerListener?.onAnswerRight(position)
                    }
                } else {
                    holder.firstCorrectIcon.visibility = View.GONE
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                    if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                        answerListener?.onAnswerWrong(position)
                    }
                }
                // Clears the other choice so only the picked one stands out.
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
        }

        // Mirrors the first button with choice 2 and the two views swapped.
        holder.secondAnswerView.setOnClickListener {
            // ignore repeated clicks within a second and already answered items
            if (System.currentTimeMillis() - lastClickTime >= 1000 && videoList[position].isAnswer() == 0) {
                lastClickTime = System.currentTimeMillis()
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                    ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
                }
                videoList[position].setAnswer(2)
                holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
                if (holder.secondAnswerView.text == videoList[position].answer) {
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.secondCorrectIcon.visibility = View.VISIBLE
                    if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                        answerListener?.onAnswerRight(position)
                    }
                } else {
                    holder.secondCorrectIcon.visibility = View.GONE
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                    if (PrefsUtils.getInt("key_greathit_answer_num", 0) < 100) {
                        answerListener?.onAnswerWrong(position)
                    }
                }
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
        }
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_first)
        val secondAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_second)
        val questionNumView = itemView.findViewById<TextView>(R.id.tv_question_num)
        val rightNumView = itemView.findViewById<TextView>(R.id.tv_right_num)
        val firstCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_first)
        val secondCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_second)
        val cdImageView = itemView.findViewById<ImageView>(R.id.iv_cd_img)
    }

    /**
     * Replaces any earlier listener; one listener serves every page.
     */
    fun setOnAnswerListener(listener: OnAnswerListener) {
        this.answerListener = listener
    }

    /**
     * Each method is called at most once per item, for its first answer, and only while the stored
     * answer count is below 100.
     */
    interface OnAnswerListener {
        //回答正确
        fun onAnswerRight(position: Int)

        //回答错误
        fun onAnswerWrong(position: Int)
    }

    /**
     * Positions outside 0 until itemCount throw IndexOutOfBoundsException.
     */
    fun getVideo(position: Int): VideoBean = videoList[position]
}

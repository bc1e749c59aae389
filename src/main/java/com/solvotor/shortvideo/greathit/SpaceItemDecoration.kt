/*
 * Adds vertical gaps between RecyclerView items: each item gets a 20dp bottom offset, and only the
 * item at layout position 0 also gets it on top.
 */
package com.solvotor.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    private var offsetPx: Int = dpToPx(20f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = offsetPx
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = offsetPx
        }
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.625 gives
        // 52.5, plus 0.5 makes 53.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}

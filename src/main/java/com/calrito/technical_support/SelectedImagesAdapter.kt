/*
 * Shows a list of bitmaps in a RecyclerView, each with a delete icon. Tapping the icon passes that
 * row's position to callback.onSuccess. A null list shows no rows.
 */
package com.calrito.technical_support

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.CallBack

class SelectedImagesAdapter(val ansList: List<Bitmap?>?, val callback: CallBack<Int>) : RecyclerView.Adapter<SelectedImagesAdapter.ViewHolder>() {
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_technical_support_screenshot, parent, false))
    }

    override fun getItemCount(): Int {
        return ansList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bitmap = ansList?.get(position)
        // A null entry is passed to setImageBitmap, which leaves the ImageView empty.
        holder.image.setImageBitmap(bitmap)
        // The position is captured at bind time, so after removing an item the caller must notify
        // the adapter so the remaining rows rebind with their new positions.
        holder.ivDelete.setOnClickListener { callback.onSuccess(position) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView
        var ivDelete: ImageView

        init {
            image = itemView.findViewById(R.id.image)
            ivDelete = itemView.findViewById(R.id.ivDelete)
        }
    }
}

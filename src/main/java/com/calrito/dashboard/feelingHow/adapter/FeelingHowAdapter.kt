/*
 * Shows each FeelingHowBean.Data entry as an image row, loading it with Glide from
 * RetrofitClient.SURVEY_IMAGEURL joined with the item's imageUrl. Each row's progress bar stays
 * visible until Glide reports success or failure through requestListener. A tap on the image
 * passes the bound item to the callback's onSuccess. Row count and bound positions both come from
 * ansList.
 */
package com.calrito.dashboard.feelingHow.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calrito.R
import com.calrito.dashboard.feelingHow.bean.FeelingHowBean
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient

class FeelingHowAdapter(
    var ansList: List<FeelingHowBean.Data>,
    val callback: CallBack<FeelingHowBean.Data>
) : RecyclerView.Adapter<FeelingHowAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_feeling_how, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = ansList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ansItem = ansList[position]

        // The URL is plain string concatenation, so a base ending in "/" and an imageUrl of
        // "a.png" give base + "a.png".
        Glide.with(holder.itemView.context)
            .load(RetrofitClient.SURVEY_IMAGEURL + ansItem.imageUrl)
            .listener(requestListener(holder))
            .into(holder.imageView)

        // The click listener is set again on each bind, so a recycled row reports the item at its
        // current position.
        holder.imageView.setOnClickListener {
            callback.onSuccess(ansItem)
        }
    }

    // Hides the item's progress bar once the image load finishes, successfully or not
    private fun requestListener(holder: ViewHolder) = object : RequestListener<Drawable> {
        // Returning false lets Glide carry on with its own failure handling for the target.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            holder.progressBar.visibility = View.GONE
            return false
        }

        // Returning false lets Glide still place the loaded drawable into the ImageView.
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            holder.progressBar.visibility = View.GONE
            return false
        }
    }

    /**
     * Both views are looked up once per inflated row, and every later bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)

        var imageView = itemView.findViewById<ImageView>(R.id.ivFeeling)
    }

}

/*
 * Turns a nullable list of avatar records into a row of round images built in code. Glide loads
 * each one from the server's image base URL, falling back to a default avatar on error. A single
 * selected position, which starts at none, decides which row draws an accent ring. A tap updates
 * that position, redraws every row and passes the tapped record to onSelectItem.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean.PublicInfoAvatarBean
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The avatars offered for the public profile, as a row of round images (imageUrl is a file name
 * under uploads/). A tap marks the avatar with a ring and reports it to onSelectItem. host is the
 * screen showing the list.
 */
class PublicInformationAvatarAdapter(
    val avatars: List<PublicInfoAvatarBean.Datum>?,
    val host: LifecycleOwner,
    val onSelectItem: CallBack<PublicInfoAvatarBean.Datum>
) : RecyclerView.Adapter<PublicInformationAvatarAdapter.ViewHolder>() {

    /**
     * NO_POSITION (-1) matches no row, so no ring shows until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(val avatar: CircleImageView) : RecyclerView.ViewHolder(avatar)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = parent.resources.displayMetrics.density
        val avatar = CircleImageView(parent.context)
        /**
         * 64 dp converted to pixels: at a density of 3.0 this is 192 px, with 8 dp (24 px) margins
         * on every side.
         */
        val size = (64 * density).toInt()
        avatar.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
            val margin = (8 * density).toInt()
            setMargins(margin, margin, margin, margin)
        }
        avatar.borderColor = ContextCompat.getColor(parent.context, R.color.colorAccent)
        return ViewHolder(avatar)
    }

    override fun getItemCount() = avatars?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = avatars?.get(position) ?: return
        val density = holder.avatar.resources.displayMetrics.density
        // A border width of 0 hides the ring; the selected row gets 3 dp, for example 9 px at
        // density 3.0.
        holder.avatar.borderWidth = if (position == selectedPosition) (3 * density).toInt() else 0
        Glide.with(holder.avatar).load(RetrofitClient.IMAGE_URL + item.imageUrl)
            .error(R.drawable.ic_user_avatar).into(holder.avatar)
        holder.avatar.setOnClickListener {
            // adapterPosition is read at tap time instead of the captured position, so the
            // selection follows the row if items shifted since binding. notifyDataSetChanged then
            // rebinds every row so the previous ring is cleared.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
            onSelectItem.onSuccess(item)
        }
    }
}

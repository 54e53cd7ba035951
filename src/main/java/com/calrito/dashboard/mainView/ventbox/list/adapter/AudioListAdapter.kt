package com.calrito.dashboard.mainView.ventbox.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.databinding.ItemEgoThickleBinding
import com.calrito.others.DateAgo
import com.calrito.others.Utils
import java.text.SimpleDateFormat

/**
 * The ventbox recordings still on the device; a tap hands the recording and its row to the
 * listener.
 */
class AudioListAdapter(val files: List<EgoThickleBean>, val listener: onItemListClick) :
    RecyclerView.Adapter<AudioListAdapter.ViewHolder>() {

    /**
     * createdAt is saved in this pattern when a recording is made.
     */
    private val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    fun interface onItemListClick {
        fun onClicklListener(file: EgoThickleBean, position: Int)
    }

    class ViewHolder(val binding: ItemEgoThickleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemEgoThickleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.binding.listTitle.text = file.audioFileName
        holder.binding.listDate.text = try {
            DateAgo.getTimeAgo(formatter.parse(file.createdAt)!!.time)
        } catch (e: Exception) {
            file.createdAt
        }
        Utils.viewGone(holder.binding.rlLockView)
        holder.binding.cvCardView.setOnClickListener {
            listener.onClicklListener(file, holder.adapterPosition)
        }
    }
}

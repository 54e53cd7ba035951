/*
 * Binds each answer's name into a row and keeps one selected index across rebinds. A click stores
 * the index, rebinds every row so that only that row shows as selected, and posts the callback on
 * the tapped view 150 ms later.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.databinding.ItemVideoBasedAnswerBinding
import com.calrito.others.CallBack

/**
 * Answers of a video-based question. A tap reports the answer after a short delay so the press
 * shows; tapping the row already reported again does nothing.
 */
class AnswerAdapter(val answers: List<Answer>, val callBack: CallBack<Answer>) :
    RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {

    /**
     * NO_POSITION means no row is selected yet, so no row starts selected and the first tap always
     * counts.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(val binding: ItemVideoBasedAnswerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemVideoBasedAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = answers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = answers[position]
        holder.binding.answer.text = answer.name
        holder.binding.answerOptions.isSelected = position == selectedPosition
        holder.binding.answerOptions.setOnClickListener {
            // Compared at click time: a second tap on row 2 finds 2 already stored and returns, so
            // each distinct choice reports once.
            if (selectedPosition == holder.adapterPosition) return@setOnClickListener
            selectedPosition = holder.adapterPosition
            // Rebinds all rows so the previously selected row loses its selected state.
            notifyDataSetChanged()
            it.postDelayed({ callBack.onSuccess(answer) }, 150)
        }
    }
}

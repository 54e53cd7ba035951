/*
 * Shows the journey's answers as tappable cards and hands the chosen Answer to the supplied
 * CallBack. Each bind sets the card text and attaches a click listener. A tap on a row other than
 * the one in selectedPosition recolours that card and, after 150 ms, calls callback.onSuccess with
 * the Answer. This happens straight away when the answer's nextItemType is empty or "video". For
 * any other type it also checks the nextItemId text, and either shows a toast or sends the answer
 * and records the row as selected.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.adapter

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils

class AnswersAdapter(
    private val activity: FragmentActivity?,
    var ansList: List<Answer>?,
    private val journeyId: Int,
    val callback: CallBack<Answer>
) : RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {
  /**
   * Adapter position of the last answer sent through the typed-next-item branch, with -1 meaning
   * none yet; a later tap on that same row does nothing further.
   */
  var selectedPosition=-1;
    lateinit var sharedPref: SharedPref
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list is shown as zero rows rather than failing.
        return ansList?.size ?: 0
    }
lateinit var dialogLoader: Dialog
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        sharedPref = SharedPref(holder.itemView.context)
        // Answer is null only when ansList is null, since RecyclerView only binds positions below
        // getItemCount.
        val answer: Answer? = ansList?.get(position)
        holder.answer.text = answer?.name
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read at click time rather than using the bound position, so
                // it stays correct if rows moved after binding.
                if (selectedPosition == holder.adapterPosition) {
                    selectedPosition = holder.adapterPosition
                } else {
                    // The card is recoloured before the branch is chosen, so it is highlighted
                    // even when the toast path is taken.
                    holder.opt_answer.setCardBackgroundColor(ResourceUtils.getColor(R.color.unread_notification_background))
                    val utils = Utils()
                    when {
                        //video answers, or answers without a next item type, go straight to the callback
                        utils.isEmptyString(answer?.nextItemType) || TextUtils.equals(answer?.nextItemType, "video")-> {
                            // The 150 ms delay lets the recoloured card be drawn before the
                            // callback runs.
                            holder.itemView.postDelayed(Runnable {
                                callback.onSuccess(answer)
                            }, 150)
                        }

                        else -> {
                            //if next item is null
                            if (Utils.isEmptyString(answer?.nextItemId.toString())){
                                Toaster.shortToast("Next item is null")
                            }else{
                                holder.itemView.postDelayed(Runnable {
                                    callback.onSuccess(answer)
                                }, 150)
                                // Only this branch records the selection, so video or untyped
                                // answers never mark a row and can be tapped again.
                                selectedPosition = holder.adapterPosition
                            }

                        }

                    }

                }
            }
        })

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answer: TextView = itemView.findViewById(R.id.answer)
        var opt_answer: CardView = itemView.findViewById(R.id.answer_options)
        var image: ImageView = itemView.findViewById(R.id.image)
    }

}

/*
 * Shows scholarship questions in a RecyclerView and collects the user's answers into a map keyed
 * by each question's 0-based position. Each bind sets the numbered question text. It then shows
 * either a length-limited text field for "subjective" questions or a group of generated radio
 * buttons for "objective" ones. Text edits and radio clicks both store a SubmitScholarShipBean
 * through addResponseToSurvey. getSubmittedScholarshipResponse returns that same live map for
 * submission.
 */
package com.calrito.scholarship.adapter.scholarQuestion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Iterables
import com.calrito.R
import com.calrito.customview.ActionEditText
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.scholarship.bean.Data
import com.calrito.scholarship.bean.SubmitScholarShipBean
import java.util.HashMap

/**
 * Holds the question list given at construction; the item count and every bind read it by
 * position.
 */
class ScholarshipQuestionAdapter(private val data: List<Data>) :
    RecyclerView.Adapter<ScholarshipQuestionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var surveyQuestion: TextView = itemView.findViewById(R.id.question)
        var subjectiveEdit: ActionEditText = itemView.findViewById(R.id.etSubAns1)
        var objectiveGroup: RadioGroup = itemView.findViewById(R.id.radioGroupObjective)
        var subjectiveView : View = itemView.findViewById(R.id.subjectiveView)
        /**
         * Watcher attached by the latest bind, kept so the next bind of this holder can detach it
         * before adding its own.
         */
        var subjectiveWatcher: TextWatcher? = null
    }

    /**
     * Set from the parent in onCreateViewHolder and later used to launch the store link, so it is
     * filled before any row can be tapped.
     */
    private lateinit var context: Context
    /**
     * Answers keyed by adapter position; an entry appears only after the user types or picks
     * something, and clearing a text field removes it.
     */
    val scholarShipSubmitArray = HashMap<Int, SubmitScholarShipBean>()

    /**
     * Returns the adapter's own map rather than a copy, so later edits still show up in the
     * returned object.
     */
    fun getSubmittedScholarshipResponse(): HashMap<Int, SubmitScholarShipBean> {
        return scholarShipSubmitArray
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_survey, parent, false)

        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
                val data = data[position]
                // Only the row at position 2, shown as question 3, gets the trailing store link;
                // every other row gets plain numbered text.
                if (position == 2) {
                    val ss = Html.fromHtml(("<b>" + (position + 1) + ".</b> "+ data.name )+" Google Play")
                    // Length of the whole parsed text, where the link range ends; for example, a
                    // length of 40 gives a link over characters 29 to 40.
                    val spanStart = ss.length
                    val sb = SpannableString(ss)
                    val newClickable = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                this.data = Uri.parse("https://play.google.com/store/apps/details?id=com.calrito")
                                // Limits the view intent to the Play Store app, so the link does
                                // not open in another handler such as a browser.
                                setPackage("com.android.vending")
                            }
                            context.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the link color applied by super but drops the underline.
                            ds.isUnderlineText = false
                        }
                    }
                    // the link covers the trailing "Google Play" text
                    sb.setSpan(newClickable, spanStart - 11, spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.surveyQuestion.text = sb
                    // Without this movement method the ClickableSpan would not receive taps.
                    holder.surveyQuestion.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    holder.surveyQuestion.text =
                        Html.fromHtml("<b>" + (position + 1) + ".</b> " + data.name)
                }
                when (data.scholarshipAnswerType) {
                    "subjective" -> {
                        // The limit arrives as a string and is parsed here; for example, "250"
                        // caps the field at 250 characters and replaces any filter set by an
                        // earlier bind.
                        holder.subjectiveEdit.filters =
                            arrayOf<InputFilter>(InputFilter.LengthFilter(data.subjectiveCharacterLimit.toInt()))
                        Utils.viewVisible(holder.subjectiveView)
                        Utils.viewGone(holder.objectiveGroup)
                    }
                    "objective" -> {
                        Utils.viewVisible(holder.objectiveGroup)
                        Utils.viewGone(holder.subjectiveView)
                        // Buttons from earlier binds are removed before this question's buttons
                        // are added.
                        addingObjectiveOptions(holder, data)

                    }
                }
                // The watcher from an earlier bind is removed before a new one is added, so a
                // recycled field writes answers only under its current position.
                holder.subjectiveWatcher?.let { holder.subjectiveEdit.removeTextChangedListener(it) }
                // Captures this bind's position and question, so each change saves the field's
                // full current text under that position.
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // An empty field shows a Required error and drops the stored answer, so a
                        // cleared question leaves no entry in the map.
                        if (p0 != null && p0.isEmpty()) {
                            holder.subjectiveEdit.error = "Required"
                            scholarShipSubmitArray.remove(position)
                        } else {
                            holder.subjectiveEdit.error = null
                            addResponseToSurvey(
                                position, SubmitScholarShipBean(
                                    data.id.toString(),
                                    data.name,
                                    holder.subjectiveEdit.text.toString(),
                                    data.displayOrder
                                )
                            )
                        }

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
                }
                holder.subjectiveWatcher = watcher
                holder.subjectiveEdit.addTextChangedListener(watcher)

        } catch (e: Exception) {
        }

    }

    /**
     * @param position   (position where answer is added from 0th index)
     * @param data  (answer for the question at that position)
     */
     fun addResponseToSurvey(position: Int, data: SubmitScholarShipBean) {
        // Overwrites any earlier answer at the same position, so the last edit or click wins.
        scholarShipSubmitArray[position] = data
    }


    /**
     * Adds a radio button for each answer of an objective question,
     * @param holder       Survey Question layout Holder
     * @param scholarShipDetail Question data
     */
    private fun addingObjectiveOptions(holder: ViewHolder, scholarShipDetail: Data) {
        // Gson can place nulls in the list despite its non-null type; they are removed in place
        // from the question's own list before any buttons are built.
        Iterables.removeIf(scholarShipDetail.answers) { it == null }
        holder.objectiveGroup.removeAllViews()
        for (answer in scholarShipDetail.answers) {
            val rb = RadioButton(holder.itemView.context)
            // A fresh unique id lets the RadioGroup track which button is checked.
            rb.id = View.generateViewId()
            rb.text = answer
            rb.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
                1.0F
            )
            rb.setPadding(ResourceUtils.getDimen(R.dimen.smallMargin), 0, 0, 0)
            rb.setTextAppearance(holder.itemView.context, android.R.style.TextAppearance_Medium)
            rb.setTextColor(Color.parseColor("#FFFFFF"))
            rb.setOnClickListener {
                // Reads holder.position at click time rather than at bind time, and stores the
                // button's label as the answer.
                addResponseToSurvey(
                    holder.position, SubmitScholarShipBean(
                        scholarShipDetail.id.toString(),
                        scholarShipDetail.name,
                        rb.text.toString(),
                        scholarShipDetail.displayOrder

                    )
                )
            }
            holder.objectiveGroup.addView(rb)

        }


    }

    override fun getItemCount(): Int {
        return data.size
    }

}

/*
 * Shows one submitted assessment: the secondary constructor stores the item as JSON in the
 * fragment arguments, and ansItem decodes it on first access. onViewCreated fills in the question
 * name, up to three subjective answers each prefixed with "- ", and the creation date converted
 * from getDateFormat's pattern to setDateFormat's month-name pattern.
 */
package com.calrito.dashboard.mainView.journal.decree.viewpager.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.databinding.FragmentSubmittedAssessmentBinding
import com.google.gson.Gson

import java.text.SimpleDateFormat

class SubmittedAssessmentFragment() : Fragment() {

    /**
     * The item is kept in the arguments as JSON, so a fragment the system recreates still has it.
     */
    constructor(ansItem: AssessmentResponse.Datum) : this() {
        arguments = bundleOf("ansItem" to Gson().toJson(ansItem))
    }

    /**
     * requireArguments throws if the no-argument constructor ran without arguments; the first
     * access is inside the try in onViewCreated, which catches that.
     */
    private val ansItem: AssessmentResponse.Datum by lazy {
        Gson().fromJson(requireArguments().getString("ansItem"), AssessmentResponse.Datum::class.java)
    }

    /**
     * Created once per fragment instance, and onCreateView hands back its root.
     */
    private val binding: FragmentSubmittedAssessmentBinding by lazy {
        FragmentSubmittedAssessmentBinding.inflate(
            layoutInflater
        )
    }

    var getDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var setDateFormat = SimpleDateFormat("MMMM dd, yyyy")

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception, such as a createdAt that does not match getDateFormat, is caught and
        // ignored, so fields set before the failure keep their new text.
        try {
            binding.question.text = ansItem.name
            // A null or empty answer leaves that view with whatever text the layout gave it.
            if (ansItem.subjectiveAnswer1.isNullOrEmpty().not()) {
                binding.etSubAns1.text = "- ${ansItem.subjectiveAnswer1}"
            }
            if (ansItem.subjectiveAnswer2.isNullOrEmpty().not()) {
                binding.etSubAns2.text = "- ${ansItem.subjectiveAnswer2}"
            }
            if (ansItem.subjectiveAnswer3.isNullOrEmpty().not()) {
                binding.etSubAns3.text = "- ${ansItem.subjectiveAnswer3}"
            }

            if (ansItem.createdAt != null) {
                binding.tvDate.text =
                    setDateFormat.format(getDateFormat.parse(ansItem.createdAt))
            }

        }catch (e : Exception){

        }
    }
}

/*
 * Shows a scholarship survey whose questions are fetched from the server, collects the answers
 * through a list adapter, and posts them with the user's email. The view setup prefills the email
 * from shared preferences and then starts the question request. The answers are read back from the
 * same adapter when the user taps submit. The submit callback then stores a flag and shows a
 * dialog that closes the activity.
 */
package com.calrito.scholarship

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.databinding.FragmentScholarshipSurveyBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import com.calrito.scholarship.adapter.scholarQuestion.ScholarshipQuestionAdapter
import com.calrito.scholarship.bean.ScholarshipQuestions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScholarshipFragment : BaseFragment() {

    private lateinit var binding: FragmentScholarshipSurveyBinding
    private lateinit var etEmail: EditText
    private lateinit var etEmailAlt: EditText
    private var recyclerView: RecyclerView? = null
    private val TAG = "ScholarshipSurveyFragme"
    /**
     * Response of the question request; its data size is the number of answers submit requires.
     */
    private var scholarShipQuestions: ScholarshipQuestions? = null
    /**
     * Stays null until a successful fetch returns data, so submit refuses until then.
     */
    private var scholarShipAdapter: ScholarshipQuestionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater(inflater, container)
    }

    private fun inflater(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_scholarship_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentScholarshipSurveyBinding.bind(view)
        recyclerView = view.findViewById(R.id.objectiveView)
        etEmail = view.findViewById(R.id.etEmail)
        etEmailAlt = view.findViewById(R.id.etEmailAlt)
        val userEmail = SharedPref().getStringValue("user_email")
        if (!userEmail.isNullOrEmpty()) {
            // Prefill the stored email and make it read-only, keeping its key listener in the tag
            etEmail.setText(userEmail)
            etEmail.tag = etEmail.keyListener
            etEmail.keyListener = null
        } else {
            // With no stored email, the alternate email field is hidden.
            Utils.viewGone(binding.tilEmailAlt)
        }
        // The request starts only after the views are bound, because its callbacks touch
        // binding.main.
        getSurveyQuestions()
        binding.btnSubmit.setOnClickListener {
            submitScholarDetails()
        }
        binding.btMemCancel.setOnClickListener {
            // Back presses go through the dispatcher, so the callback registered below handles
            // this too.
            requireActivity().onBackPressed()
        }

        // Tied to viewLifecycleOwner so the callback is dropped with the view; back closes the
        // whole activity rather than popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )

        binding.fbScroll.setOnClickListener {
            // Posting defers the scroll until queued layout work has run, so fullScroll sees the
            // final content height.
            binding.main.post(Runnable { binding.main.fullScroll(View.FOCUS_DOWN) })
        }
    }

    private fun getSurveyQuestions() {
        // The form stays hidden while loading; both callbacks make it visible again, even on
        // failure.
        Utils.viewGone(binding.main)
        showLoader()
        RetrofitClient.getRequest().getScholarShipQuestions()
            .enqueue(object : Callback<ScholarshipQuestions> {
                override fun onResponse(
                    call: Call<ScholarshipQuestions>,
                    response: Response<ScholarshipQuestions>
                ) {
                    hideLoader()
                    Utils.viewVisible(binding.main)
                    if (response.code() == 200 && response.isSuccessful) {
                        scholarShipQuestions = response.body()
                        // If the body or its data is null the adapter becomes null, and submit
                        // then always shows the answer prompt.
                        scholarShipAdapter = response.body()?.data?.let {
                            ScholarshipQuestionAdapter(it)
                        }
                        recyclerView?.adapter = scholarShipAdapter
                    }
                }

                override fun onFailure(call: Call<ScholarshipQuestions>, t: Throwable) {
                    hideLoader()
                    Utils.viewVisible(binding.main)
                }
            })
    }

    private fun submitScholarDetails() {
        // Submit is allowed only when the answer map has at least as many entries as there are
        // questions, e.g. 5 questions with 4 answers shows the toast.
        if (scholarShipAdapter == null || (scholarShipQuestions?.data?.size ?: 0) > (scholarShipAdapter?.getSubmittedScholarshipResponse()?.size ?: 0)) {
            Toaster.shortToast("Please enter all the answers")
        } else {
            val sortedScholarshipResponse =
                scholarShipAdapter?.getSubmittedScholarshipResponse()?.values?.sortedBy { it?.displayOrder }
            val body: HashMap<String, Any> = HashMap()
            body["email"] = etEmail.text.toString().trim()
            // Sent even when the alternate field is hidden.
            body["alternate_email"] = etEmailAlt.text.toString().trim()
            // The answers go as a JSON string inside the body map rather than as a nested object.
            body["scholarship_response"] = Gson().toJson(sortedScholarshipResponse)
            showLoader()
            RetrofitClient.getRequest().saveScholarShipQuestions(body)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        hideLoader()
                        // Any other status or a failure only hides the loader, leaving the form
                        // open for another try.
                        if (response.code() == 200 && response.isSuccessful) {
                            successCompleted()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        hideLoader()
                    }
                })
        }
    }

    private fun successCompleted() {
        // The flag is saved before the dialog, so it is set even if the user leaves without
        // tapping it.
        SharedPref.get().save("show_scholarship", true)
        FlowsDescriptionDialog(
            requireActivity() as Activity,
            getString(R.string.thanks_for_applying_for_scholarship_someone_will_contact),
            object : CallBack<Int?>() {
                // Tapping through the thank-you dialog closes the activity.
                override fun onSuccess(value: Int?) {
                    activity?.finish()
                }
            }).show()
    }

    private fun goToHome() {
        HomeScreenActivity.start(requireContext(), Bundle())
        activity?.finishAffinity()
    }

}

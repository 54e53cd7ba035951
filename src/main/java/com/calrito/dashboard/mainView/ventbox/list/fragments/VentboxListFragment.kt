/*
 * Lists the stored vent recordings and routes the user to the next screen. onViewCreated keeps the
 * root view in v, binds the layout, loads the wave GIF, picks the banner and wires the buttons.
 * onStart runs after that and again each time the fragment becomes visible: it reloads every row
 * from the Room thickle table, then either shows the empty-state text or fills the RecyclerView.
 * The adapter calls back into this fragment to check a row's age and to open the player.
 */
package com.calrito.dashboard.mainView.ventbox.list.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyDoneDialogDismmissible
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.dashboard.mainView.ventbox.list.adapter.AudioListAdapter
import com.calrito.databinding.FragmentVentboxListBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.DateAgo
import com.calrito.others.Utils

import java.text.ParseException
import java.text.SimpleDateFormat

class VentboxListFragment : Fragment(), AudioListAdapter.onItemListClick {
    /**
     * Parses each row's createdAt, so this underscore-separated pattern must match how that string
     * is stored, or isAudioFileAvailable takes its ParseException branch.
     */
    var formatter: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
    private var audioList: RecyclerView? = null
    private var audioListAdapter: AudioListAdapter? = null
    /**
     * Replaced with a new list on each onStart, so the adapter gets a fresh list every time.
     */
    private var allFiles: MutableList<EgoThickleBean> = ArrayList()
    /**
     * Root view saved in onViewCreated; onStart looks up its children through it, so it must be
     * set before onStart runs.
     */
    var v: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ventbox_list, container, false)
    }

    /**
     * Returns to HomeScreenActivity with the GOTO_HOME route; unlike the other buttons it finishes
     * only the hosting activity, not its whole affinity stack.
     */
    private fun goToHomeScreen() {
        val bundle = Bundle()
        bundle.putString("goto", "GOTO_HOME")
        context?.let { HomeScreenActivity.start(it, bundle) }
        activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        allFiles.clear()
        // Reads all rows inside onStart itself, so coming back from the player shows recordings
        // that were added or removed meanwhile.
        allFiles = DatabaseClient.getInstance(context).appDatabase.thickleDao().all.toMutableList()
        // With no rows only the empty-state text is shown and the list's adapter is left unset.
        if (allFiles.size == 0) {
            Utils.viewVisible(v?.findViewById<TextView>(R.id.tvNoAudio)!!)
        } else {
            audioList = v?.findViewById(R.id.audio_list_view)
            audioList?.setHasFixedSize(true)
            // Newest recordings first
            allFiles = allFiles.reversed().toMutableList()
            audioListAdapter = AudioListAdapter(allFiles, this@VentboxListFragment)
            audioList?.adapter = audioListAdapter
            audioListAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Assigned in onViewCreated; setLogo and every click handler read it, so none of them may run
     * before the bind.
     */
    private lateinit var binding: FragmentVentboxListBinding
    private fun setLogo() {
        // Only the exact value Video_Based selects the level logo; a missing or any other value
        // falls to the other banner.
        val isFromVideo = SharedPref.get().getStringValue("journey_type") == "Video_Based"
        if (isFromVideo) {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    /**
     * Called by the adapter for each row: parses createdAt into epoch milliseconds and passes them
     * to DateAgo.is24HoursAgo. Only ParseException is caught, and that case yields false.
     */
    override fun isAudioFileAvailable(egoThigleBean: EgoThickleBean?): Boolean {
        try {
            val sdf = formatter
            return DateAgo.is24HoursAgo(sdf.parse(egoThigleBean!!.createdAt).time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Sends the row's id as a String under key id to the player destination; the view null check
     * skips navigation if the view is already gone.
     */
    override fun onClicklListener(file: EgoThickleBean, position: Int) {
        val bundle = bundleOf(
            "id" to file.id.toString()
        )
        view?.let {
            Navigation.findNavController(it)
                .navigate(
                    R.id.action_ventboxListFragment_to_ventboxBoxPlayerFragment, bundle
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        v = view
        binding = FragmentVentboxListBinding.bind(view)

        Glide.with(requireContext())
            .asGif().load(R.raw.waves)
            .into(binding.ivWaves)

        setLogo()



        // Both this and the library button restart HomeScreenActivity with a goto route and call
        // finishAffinity, so no screen from this task stays on the back stack.
        binding.btnBackVentBox.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("goto", "GOTO_VENTBOX")
            context?.let { HomeScreenActivity.start(it, bundle) }
            activity?.finishAffinity()
        }
        binding.btnGotoLibrary.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("goto", "GOTO_LIBRARY")
            context?.let { HomeScreenActivity.start(it, bundle) }
            activity?.finishAffinity()
        }
        // The journey type picks which completion flag applies: isJourneyCompletedTTV for
        // Video_Based, isJourneyCompletedWithin otherwise. A completed journey shows the
        // dismissible dialog, whose callback does nothing; anything else, including an unset flag
        // read as false, starts a session.
        binding.btStartTodaySession.setOnClickListener {
            val isFromVideo = SharedPref.get().getStringValue("journey_type") == "Video_Based"
            if (isFromVideo) {
                if (SharedPref.get().get("isJourneyCompletedTTV", false) == true) {
                    JourneyDoneDialogDismmissible(context as Activity, 0,
                        object : CallBack<Int>() {
                            override fun onSuccess(data: Int?) {

                            }
                        }).show()
                } else {
                    startSession()
                }
            } else {
                if (SharedPref.get().get("isJourneyCompletedWithin", false) == true) {
                    JourneyDoneDialogDismmissible(context as Activity, 0,
                        object : CallBack<Int>() {
                            override fun onSuccess(data: Int?) {

                            }
                        }).show()
                } else {
                    startSession()
                }
            }
        }
        binding.ivHome.setOnClickListener {
            goToHomeScreen()
        }
    }

    /**
     * Opens JourneyQuestions with the GOTO_QUESTIONS_SCREEN route and clears the current task's
     * activities so back does not return here.
     */
    private fun startSession() {
        val intent_Login = Intent(context, JourneyQuestions::class.java)
        intent_Login.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
        context?.startActivity(intent_Login)
        activity?.finishAffinity()
    }

}

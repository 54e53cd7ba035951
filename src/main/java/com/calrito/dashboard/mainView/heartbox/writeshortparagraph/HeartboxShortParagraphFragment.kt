/*
 * Lets the user write a short note, reports it through HeartVentData, stores it in the local Room
 * heartbox table and then shows a confirmation dialog. onViewCreated binds the layout, loads the
 * wave and writing animations with Glide, opens the database client and shared preferences, and
 * only then wires the clicks in setClicks, which needs the binding, database and preferences to be
 * ready. The save handler fills the shared heartBoxBean and inserts it. The dialog's OK button
 * then routes on whether a login token is stored: without one it records heartbox use and opens
 * onboarding, and with one it navigates to the heartbox list.
 */
package com.calrito.dashboard.mainView.heartbox.writeshortparagraph

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.databinding.FragmentHeartboxShortParagraphBinding
import com.calrito.localDb.roomDb.AccessHeartBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.Utils

import java.text.SimpleDateFormat
import java.util.Date

class HeartboxShortParagraphFragment : Fragment() {
    private lateinit var binding: FragmentHeartboxShortParagraphBinding
    /**
     * One instance is kept for the fragment's life, and each save overwrites its fields before
     * inserting it.
     */
    var heartBoxBean = HeartBoxBean()
    var appDatabase: DatabaseClient? = null
    lateinit var sharedPref: SharedPref
    /**
     * Gives the createdAt text, with every part of the time joined by underscores.
     */
    val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
    val fileFormatter = SimpleDateFormat("_yyyyMMddHHmmss")
    /**
     * Inserted only on the logged-out path, after heartBoxUsed is set.
     */
    var usedBean = AccessHeartBean()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_heartbox_short_paragraph, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHeartboxShortParagraphBinding.bind(view)
        Glide.with(requireContext()).asGif().load(R.raw.waves).into(binding.ivWaves)
        appDatabase = DatabaseClient.getInstance(activity as Context)
        sharedPref = SharedPref(requireContext())
        context?.let { context ->
            Glide.with(context).load(R.raw.heartbox_write)
                .into(view.findViewById<ImageView>(R.id.record_filename))

        }

        setClicks(view)
    }

    private fun setClicks(view: View) {
        binding.ivHome.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btShortPara.setOnClickListener {
            try{
            // Blank input only marks the field with an error, so nothing is saved or sent.
            if (Utils.isEmptyString(binding.etShortPara.text.toString())) {
                binding.etShortPara.error = "Please enter here"
                binding.etShortPara.requestFocus()
            } else {
                binding.etShortPara.error = null

                // One Date is shared by the file name, the remote record and createdAt, so all
                // three carry the same instant.
                val date = Date()

                // Disabled before saving so a second tap cannot insert the same note twice;
                // it is turned back on only if saving fails.
                binding.btShortPara.isClickable =false
                // With USERID 42 this gives Heartbox_42, then an underscore and a 14-digit
                // timestamp. The key falls back to 0 when USERID is missing.
                heartBoxBean.fileName =  "Heartbox_" +  SharedPref.get().get("USERID",0)+fileFormatter.format(date)

                // The remote report has its own try, so a failure there does not stop the local
                // insert or the dialog.
                try {
                    HeartVentData.saveVentHeartBoxData(
                        hashMapOf(
                            Pair("recording_type", "heartbox"),
                            Pair("recording_action", "record"),
                            Pair("file_name",
                                "Heartbox_" +  SharedPref.get().get("USERID",0)+fileFormatter.format(date)),
                            Pair("recording_medium", "written")
                        )
                    )
                } catch (e: Exception) {
                }


                // A written note has no file, so the path stays null and the type marks it as a
                // short paragraph.
                heartBoxBean.filePath = null
                heartBoxBean.type = "short_para"
                heartBoxBean.shortParagraph = binding.etShortPara.text.toString()

                heartBoxBean.createdAt = formatter.format(date)

                // If the database client is null, the safe calls skip the insert and the dialog
                // still appears.
                appDatabase?.appDatabase?.heartboxDao()?.insert(heartBoxBean)

                // The builder is null when the fragment has no context, and the later ?. calls
                // then show no dialog.
                val builder = context?.let { AlertDialog.Builder(it) }

                builder?.setPositiveButton(
                    "OK",
                    { dialog, id ->
                        dialog?.dismiss()
                        dialog?.cancel()
                        // No token: the user is not logged in yet, so continue to onboarding
                        if (Utils.isEmptyString(sharedPref.getStringValue("token"))) {
                            usedBean.heartBoxUsed = true
                            appDatabase?.appDatabase?.accessHeartDao()
                                ?.insert(usedBean)
                            val intent = Intent(context, OnboardingActivityCalrito::class.java)
                            intent.putExtra("goto_on_boarding_7",true)
                            startActivity(intent)
                            activity?.finish()
                        } else {
                            // Opens the list on tab index 1.
                            val bundle =
                                bundleOf("currentTab" to 1)
                            Navigation.findNavController(view).navigate(
                                R.id.action_heartboxShortParagraphFragment_to_heartboxListFragment,
                                bundle
                            )
                        }

                    })
                builder?.setTitle("Thank You!")
                // This is the same token check the OK handler uses, so the message matches where
                // OK will lead.
                if (Utils.isEmptyString(sharedPref.getStringValue("token"))) {
                    builder?.setMessage(R.string.heart_before_login_note)
                } else {
                    builder?.setMessage("Your Note is saved in your Heartbox.")
                }

                // The dialog cannot be dismissed without OK, so the user always passes through the
                // routing above.
                builder?.setCancelable(false)
                builder?.create()?.show()

            }
            }catch (e: Exception){
                // Only errors thrown before the dialog is shown reach here. The OK handler runs
                // later, outside this try.
                binding.btShortPara.isClickable = true
                binding.etShortPara.error = "Could not save, please try again"
            }


        }
    }
}

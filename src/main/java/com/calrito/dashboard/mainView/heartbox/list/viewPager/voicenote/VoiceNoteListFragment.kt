/*
 * Lists the stored voice notes and lets the user play or delete one. onCreateView hands
 * heartboxNotesData and a callback to the adapter, then fills that list from the local database
 * through setUpData. The adapter reports a tapped note through the callback, and the note's
 * deleteAction flag chooses between a confirm dialog and navigation to the player. A confirmed
 * delete logs the action, removes the row from the database and from the list, then reloads.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.voicenote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.dashboard.mainView.heartbox.list.viewPager.viewsadapter.HeartboxRecordNoteAdapter
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.others.CallBack
import com.calrito.others.Utils

class VoiceNoteListFragment : Fragment() {
    var recordNoteAdapter: HeartboxRecordNoteAdapter? = null
    lateinit var v:View
    lateinit var voiceNotesList: RecyclerView
    val params = Bundle()
    /**
     * setUpData clears and refills this list in place and then notifies the adapter it was handed
     * to.
     */
    var heartboxNotesData: MutableList<HeartBoxBean> = ArrayList()
    private val callBack: CallBack<HeartBoxBean> = object : CallBack<HeartBoxBean>() {
        override fun onSuccess(t: HeartBoxBean?) {
            if (t == null) return
            val bundle = bundleOf("id" to t.id.toString())
            val deleteAction= t.deleteAction
            if(deleteAction){
                showPopUpForDelete(t,"Do you want to delete the voice note from HeartBox?")
            }else {
                // The play event is logged inside its own try, so a failure there does not stop
                // navigation to the player.
                try{
                    val params: HashMap<String, Any> = HashMap<String, Any>()
                    params["recording_type"] = "heartbox"
                    params["recording_action"] = "play"
                    params["file_name"] = t.fileName
                    params["recording_medium"] = "audio"
                    HeartVentData.saveVentHeartBoxData(params)
                } catch (e: Exception) {
                }
                // view is null once the fragment's view is destroyed, and then no navigation
                // happens.
                view?.let { Navigation.findNavController(it).navigate(R.id.action_heartboxListFragment_to_heartboxNotePlay, bundle) }
            }
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
         v= inflater.inflate(R.layout.fragment_voice_note_list, container, false)
        voiceNotesList = v.findViewById(R.id.audio_list_view)
        recordNoteAdapter = HeartboxRecordNoteAdapter(heartboxNotesData, callBack)
        voiceNotesList.adapter = recordNoteAdapter
        // This runs after the adapter is assigned, so its notifyDataSetChanged reaches the
        // adapter.
        setUpData(v)
        return v
    }
    private fun deleteAction( t: HeartBoxBean) {
        // The steps run in order inside one try: if any throws, the rest are skipped with no
        // message. t.position must be non-null and inside heartboxNotesData, or the !! or removeAt
        // throws here.
        try {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["recording_type"] = "heartbox"
            params["recording_action"] = "destroy"
            params["file_name"] = t.fileName
            params["recording_medium"] = "audio"
            HeartVentData.saveVentHeartBoxData(params)
            val heartboxDao = DatabaseClient.getInstance(context).appDatabase.heartboxDao()
            heartboxDao.deleteById(t.id)
            heartboxNotesData.removeAt(t.position!!)
            recordNoteAdapter?.notifyItemRemoved(t.position!!)
            // Reloading from the database resyncs the list and shows the empty-state text after
            // the last note is deleted.
            setUpData(v)
        } catch (e: Exception) {
        }
    }
    private fun showPopUpForDelete(t: HeartBoxBean, m:String) {
        // Without a context the builder is null, so no dialog appears and nothing is deleted.
        val builder= context?.let { AlertDialog.Builder(it) }
        // "Yes" is set as the negative button and "No" as the positive one, so the delete sits on
        // the negative side.
        builder?.setNegativeButton("Yes") { dialog, which ->
            dialog?.dismiss()
            dialog?.cancel()
            deleteAction(t)
        }
        builder?.setPositiveButton("No") { dialog, which ->
            dialog?.dismiss()
            dialog?.cancel() }
        builder?.setMessage(m)
        val myAlert = builder?.create()
        myAlert?.show()
    }
    private fun setUpData(view:View){
        heartboxNotesData.clear()
        // Only entries queried with the "voice_note" type are shown.
        heartboxNotesData.addAll(DatabaseClient.getInstance(context).appDatabase.heartboxDao().getAllRecordNotes("voice_note"))
        recordNoteAdapter?.notifyDataSetChanged()
        // An empty list shows the no-voice-notes text and makes the list invisible. Otherwise the
        // text is removed from layout and the list is shown.
        if (heartboxNotesData == null || heartboxNotesData.isEmpty()){ Utils.viewVisible(view.findViewById<TextView>(R.id.tvNoVoiceNotes)) ; Utils.viewInvisible(voiceNotesList)} else { Utils.viewGone(view.findViewById<TextView>(R.id.tvNoVoiceNotes))
            Utils.viewVisible(voiceNotesList)}
    }
}

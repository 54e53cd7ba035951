/*
 * Lists the HeartBox records of type "short_para" from the local Room database, and shows an
 * empty-state label instead when there are none. The adapter reports every row tap through the
 * shortNote callback, and the bean's deleteAction flag decides the outcome: a delete confirmation,
 * or the paragraph text opened in a dialog. Both paths first send an event map to HeartVentData.
 * heartboxShortData is the one list instance shared with the adapter, so setUpData and
 * deleteAction change it in place and never reassign it.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.shortPara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.api.HeartVentData
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.dashboard.mainView.heartbox.list.viewPager.viewsadapter.HeartBoxShortParaAdapter
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.others.CallBack
import com.calrito.others.Utils

class ShortParaListFragment : Fragment() {

    lateinit var v: View
    val params: Bundle = Bundle()

    lateinit var shortParaNotes: RecyclerView

    /**
     * The adapter keeps this exact reference, so the list must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old contents.
     */
    var heartboxShortData: MutableList<HeartBoxBean> = ArrayList()

    var shortParaAdapter: HeartBoxShortParaAdapter? = null

   /**
    * Receives taps from HeartBoxShortParaAdapter, which sets deleteAction (and position for
    * deletes) on the bean just before calling onSuccess.
    */
   private val shortNote = object : CallBack<HeartBoxBean?>() {

        override fun onSuccess(object1: HeartBoxBean?) {

            object1 ?: return

            if(object1.deleteAction){

                showPopUpForDelete(object1,"Do you want to delete the short paragraph from HeartBox?")

            }else{
                // Any exception from logging the play event is discarded, so the text dialog still
                // opens.
                try{
                    val map = java.util.HashMap<String, Any>()
                    map["recording_type"] = "heartbox"
                    map["recording_action"] = "play"
                    map["file_name"] = object1.fileName
                    map["recording_medium"] = "written"
                    HeartVentData.saveVentHeartBoxData(map)

                }catch (ee:Exception){
                }

                // Nothing opens if the fragment is detached or the record has no shortParagraph.
                activity?.let{ it ->
                    object1.shortParagraph?.let{ text ->
                        val flowsDescription = FlowsDescriptionDialog(it, text, object : CallBack<Int>(){
                            override fun onSuccess(objectX: Int?) {
                            }
                        })
                        flowsDescription.show()
                    }
                }

            }

        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_short_para_list, container, false)

        shortParaNotes = v.findViewById(R.id.rvShortParagraph)

        // The adapter must exist before setUpData runs, because setUpData notifies it; the first
        // load runs the database query synchronously inside onCreateView.
        shortParaAdapter = HeartBoxShortParaAdapter(heartboxShortData,shortNote)
        shortParaNotes.adapter = shortParaAdapter

        setUpData(v)


        return v
    }

    private fun showPopUpForDelete(object1: HeartBoxBean, msg: String) {

        context?.let { c ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(c)
            // The button labelled "Yes" starts the delete, while "No" only closes the dialog.
            builder.setNegativeButton(
                "Yes"
            ) { dialog, _ ->
                dialog?.dismiss()
                dialog?.cancel()

                deleteAction(object1)

            }
            builder.setPositiveButton(
                "No"
            ) { dialog, _ ->
                dialog?.dismiss()
                dialog?.cancel()
            }
            builder.setMessage(msg)
            val d: AlertDialog = builder.create()
            d.show()
        }
    }

    /**
     * The steps run in order: log the destroy event, delete the row by id, drop the item at its
     * stored position, then reload. An exception at any step skips the rest without notice, so a
     * failed database delete leaves the list unchanged.
     */
    private fun deleteAction(object1: HeartBoxBean) {

        try {

            val map = java.util.HashMap<String, Any>()
            map["recording_type"] = "heartbox"
            map["recording_action"] = "destroy"
            map["file_name"] = object1.fileName
            map["recording_medium"] = "written"
            HeartVentData.saveVentHeartBoxData(map)

            DatabaseClient.getInstance(context).appDatabase.heartboxDao().deleteById(object1.id)

            // The position is the one the adapter recorded when the row was bound.
            heartboxShortData.removeAt(object1.position)
            shortParaAdapter?.notifyItemRemoved(object1.position)

            // Reloading from the database makes the list match the stored rows and refreshes the
            // empty-state label.
            setUpData(v)

        }catch (ee:Exception){

        }
    }

    private fun setUpData(view: View) {

        heartboxShortData.clear()

        val getDataFromHeartBox = DatabaseClient.getInstance(context).appDatabase.heartboxDao()
            .getAllRecordNotes("short_para")

        heartboxShortData.addAll(getDataFromHeartBox)

        shortParaAdapter?.notifyDataSetChanged()

        hideShowViews(view)
    }

    private fun hideShowViews(view: View) {
        // When the list is empty, the RecyclerView is made invisible, so it still takes up layout
        // space, while the label is shown. Otherwise the label is set to gone.
        if (heartboxShortData.isEmpty()) {
            Utils.viewVisible(view.findViewById(R.id.tvNoShortPAra))
            Utils.viewInvisible(shortParaNotes)
        } else {
            Utils.viewGone(view.findViewById(R.id.tvNoShortPAra))
            Utils.viewVisible(shortParaNotes)
        }
    }
}

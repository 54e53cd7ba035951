/*
 * Hosts the heartbox navigation graph and picks the first screen from the "goto" extra that
 * HeartboxFragment sets. onCreate keeps the intent extras, inflates the heartbox graph and passes
 * it to navigateToNextView. For "GOTO_HEARTBOX_NOTE", that method makes the note fragment the
 * start destination and installs the graph. For "GOTO_HEARTBOX_PARA" and "GOTO_HEARTBOX_LIST", it
 * navigates on the host's current graph, popping the paragraph fragment inclusively. Back closes
 * the activity from the paragraph or list screens and pops normally elsewhere.
 */
package com.calrito.dashboard.mainView.heartbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.calrito.R
import com.calrito.base.CalritoBaseActivity

class HeartboxRecordActivityCalrito : CalritoBaseActivity() {

    var bundleParse: Bundle? = null

    companion object {
        /**
         * Any exception while building or starting the intent is caught and ignored, so a failed
         * launch leaves the caller where it was.
         */
        fun open(context: Context, isShortParagh: Bundle) {
            try {
                val intent = Intent(context, HeartboxRecordActivityCalrito::class.java)
                intent.putExtras(isShortParagh)
                context.startActivity(intent)
            } catch (e: Exception) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heartbox_record)

        // Null when started without extras; navigateToNextView then does nothing.
        bundleParse = intent.extras
        val navController =
            Navigation.findNavController(this, R.id.phase_detail_nav_host_fragment)
        val inflater = navController.navInflater
        // This graph is installed only in the note case. The other cases navigate on whatever
        // graph the host already holds.
        val graph = inflater.inflate(R.navigation.heartbox_navigation)

        navigateToNextView(graph, navController)

    }

    private fun navigateToNextView(
        navGraph: NavGraph,
        navController: NavController
    ) {
        bundleParse?.let {
            try {
                if (bundleParse!!.containsKey("goto")) {
                    when (bundleParse!!.getString("goto")) {

                        "GOTO_HEARTBOX_NOTE" -> {
                            // The start destination must be set before the graph is assigned,
                            // because assigning the graph is what opens it at that destination.
                            navGraph.startDestination = R.id.heartboxRecordNoteFragment
                            navController.graph = navGraph
                        }

                        "GOTO_HEARTBOX_PARA" -> {
                            // popUpTo with inclusive true removes heartboxShortParagraphFragment
                            // and everything above it before the action runs, so Back does not
                            // return to it.
                            var options = NavOptions.Builder().setPopUpTo(
                                R.id.heartboxShortParagraphFragment, true
                            ).build()

                            Navigation.findNavController(this, R.id.phase_detail_nav_host_fragment)
                                .navigate(R.id.action_firstFragment_to_secondFragment, Bundle(), options)

                        }

                        "GOTO_HEARTBOX_LIST" -> {
                            var options = NavOptions.Builder().setPopUpTo(
                                R.id.heartboxShortParagraphFragment, true
                            ).build()

                            Navigation.findNavController(this, R.id.phase_detail_nav_host_fragment)
                                .navigate(R.id.action_goto_heartboxlist,Bundle(), options)
                        }
                    }
                }
            }catch (e: Exception){
            }
        }

    }


    override fun onBackPressed() {
        try {
            val navController =
                Navigation.findNavController(this, R.id.phase_detail_nav_host_fragment)
            // A null current destination falls through to the default back handling.
            when (navController.currentDestination?.id) {

                R.id.heartboxShortParagraphFragment -> {
                    finish()
                }
                R.id.heartboxListFragment -> {
                    finish()
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }catch (e: Exception){

        }
    }

}

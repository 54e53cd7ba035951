/*
 * Opens the heartbox screens in a navigation host and picks the first screen from the "goto"
 * string in the extras passed to open. onCreate saves the launch extras in bundleParse, inflates
 * the heartbox graph, then hands both to navigateToNextView. That method either makes the note
 * fragment the graph's start destination, or runs an action whose options pop the short paragraph
 * fragment off the back stack. A missing or unknown "goto" value leaves the host as setContentView
 * built it. Back presses on the short paragraph or list screens close the activity; on other
 * screens they pop normally.
 */
package com.calrito.dashboard.mainView.heartbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.calrito.R

class HeartboxRecordActivity : AppCompatActivity() {
    companion object {
        private const val IS_SHORT_PARAGRAPH = "IS_SHORT_PARAGRAPH"
        /**
         * Every extra in the given bundle is copied onto the intent, so a "goto" key in it chooses
         * the first screen. If starting the activity throws, the exception is ignored and nothing
         * opens.
         */
        fun open(context: Context, isShortParagh: Bundle) {
            try {
                val myIntent = Intent(context, HeartboxRecordActivity::class.java)
                myIntent.putExtras(isShortParagh)
                context.startActivity(myIntent)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Holds the launch intent's extras. When it is null, navigateToNextView does nothing.
     */
    var bundleParse: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heartbox_record)
        bundleParse = intent.extras
        val navHostController =
            Navigation.findNavController(this, R.id.my_nav_host_fragment)
        val navInflater = navHostController.getNavInflater()
        val navGraph = navInflater.inflate(R.navigation.heartbox_navigation)
        // The graph inflated here is only attached in the note branch. The list and paragraph
        // branches navigate on the controller's existing graph.
        navigateToNextView(navGraph, navHostController)
    }

    private fun navigateToNextView(navGraph: NavGraph, navController: NavController) {
        bundleParse?.let {
            try {
                if (bundleParse?.containsKey("goto") == true) {
                    when (bundleParse?.getString("goto")) {
                        "GOTO_HEARTBOX_NOTE" -> {
                            // This must be set before the graph is assigned, because assigning a
                            // graph navigates to its start destination.
                            navGraph.startDestination = R.id.heartboxRecordNoteFragment

                            navController.graph = navGraph
                        }

                        "GOTO_HEARTBOX_LIST" -> {
                            val bundle = Bundle()
                            // The pop is inclusive, so the short paragraph fragment leaves the
                            // back stack and Back cannot return to it.
                            val clickAction: NavOptions =
                                NavOptions.Builder().setPopUpTo(R.id.heartboxShortParagraphFragment, true).build()
                            val navHostController =
                                Navigation.findNavController(
                                    this@HeartboxRecordActivity,
                                    R.id.my_nav_host_fragment
                                )

                            navHostController.navigate(
                                R.id.action_goto_heartboxlist,
                                bundle,
                                clickAction
                            )
                        }

                        "GOTO_HEARTBOX_PARA" -> {
                            val bundle = Bundle()
                            val clickAction: NavOptions =
                                NavOptions.Builder().setPopUpTo(R.id.heartboxShortParagraphFragment, true).build()
                            val navHostController =
                                Navigation.findNavController(
                                    this@HeartboxRecordActivity,
                                    R.id.my_nav_host_fragment
                                )

                            navHostController.navigate(
                                R.id.action_firstFragment_to_secondFragment,
                                bundle,
                                clickAction
                            )
                        }
                    }
                }
            } catch (e: Exception) {

            }

        }


    }

    override fun onBackPressed() {
        try {
            val navHostController =
                Navigation.findNavController(this, R.id.my_nav_host_fragment)

            // Both top-level screens finish the activity rather than popping the stack. Any
            // exception here is swallowed, so in that case the press does nothing.
            if (navHostController.currentDestination?.id == R.id.heartboxShortParagraphFragment) {
                finish()
            } else if (navHostController.currentDestination?.id == R.id.heartboxListFragment) {
                finish()

            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
        }
    }
}

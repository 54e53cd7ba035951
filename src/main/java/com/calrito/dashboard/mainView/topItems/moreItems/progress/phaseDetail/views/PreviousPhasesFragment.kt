/*
 * Shows the phases that come before a given phase as a tappable list and opens the detail screen
 * for the one that is tapped. onViewCreated binds the view and sets the host title. If the
 * arguments carry Cons.PHASE_NAME, it passes that name to getPreviousPhases, which builds an
 * AllPreviousPhasesAdapter. The adapter reports a tapped label through selectItem, which navigates
 * on with that label under the same key. Both binding and v are assigned only in onViewCreated, so
 * selectItem and getPreviousPhases depend on it having run first.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.PhaseDetailActivity
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.views.adapter.AllPreviousPhasesAdapter
import com.calrito.databinding.FragmentPreviousPhasesBinding
import com.calrito.others.CallBack
import com.calrito.others.Cons
import com.calrito.others.Toaster

class PreviousPhasesFragment : Fragment() {

    /**
     * The root view is kept so that selectItem can find the navigation controller when a row is
     * tapped.
     */
    private lateinit var v: View
    private lateinit var binding: FragmentPreviousPhasesBinding

    /**
     * Every adapter gets this callback. The tapped label, for example "Phase 3", becomes the
     * Cons.PHASE_NAME argument of the phase detail destination.
     */
    private val selectItem = object : CallBack<String>() {
        override fun onSuccess(item: String) {
            try {
                val bundle = Bundle()
                bundle.putString(Cons.PHASE_NAME, item)
                Navigation.findNavController(v)
                    .navigate(R.id.action_previousPhasesFragment_to_phaseDetailFragment, bundle)
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_previous_phases, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPreviousPhasesBinding.bind(view)
        v = view
        setTitle()

        // If the key is absent, nothing is listed and no message is shown. If the key holds null,
        // the else branch in getPreviousPhases handles it.
        if (arguments?.containsKey(Cons.PHASE_NAME) == true) {
            getPreviousPhases(arguments?.getString(Cons.PHASE_NAME))
        }
    }

    /**
     * Lists every phase numbered below the given one, highest first: "Phase 4" gives Phase 3,
     * Phase 2, Phase 1. Each matched branch returns, so the message at the end appears only for
     * unmatched names such as "Phase 1", null or any other text.
     */
    private fun getPreviousPhases(phase: String?) {

        when (phase) {
            "Phase 6" -> {
                // If the fragment has no context, the adapter is set to null and the list stays
                // empty.
                binding.rvPreviousPhase.adapter = context?.let {
                    AllPreviousPhasesAdapter(
                        listOf("Phase 5", "Phase 4", "Phase 3", "Phase 2", "Phase 1"),
                        it,
                        selectItem
                    )
                }
                return
            }
            "Phase 5" -> {
                binding.rvPreviousPhase.adapter = context?.let {
                    AllPreviousPhasesAdapter(
                        listOf("Phase 4", "Phase 3", "Phase 2", "Phase 1"),
                        it,
                        selectItem
                    )
                }
                return
            }
            "Phase 4" -> {
                binding.rvPreviousPhase.adapter = context?.let {
                    AllPreviousPhasesAdapter(
                        listOf("Phase 3", "Phase 2", "Phase 1"),
                        it,
                        selectItem
                    )
                }
                return
            }
            "Phase 3" -> {
                binding.rvPreviousPhase.adapter = context?.let {
                    AllPreviousPhasesAdapter(
                        listOf("Phase 2", "Phase 1"),
                        it,
                        selectItem
                    )
                }
                return
            }
            "Phase 2" -> {
                binding.rvPreviousPhase.adapter = context?.let {
                    AllPreviousPhasesAdapter(
                        listOf("Phase 1"),
                        it,
                        selectItem
                    )
                }
                return
            }
            else -> {}
        }
        Toaster.shortToast("No Previous Phases Found")
    }

    /**
     * The title changes only when the host is a PhaseDetailActivity; other hosts keep their own
     * title.
     */
    fun setTitle() {
        val activity = activity
        if (activity is PhaseDetailActivity) {
            (activity as PhaseDetailActivity).setTitle("All Previous Phases")
        }
    }


}

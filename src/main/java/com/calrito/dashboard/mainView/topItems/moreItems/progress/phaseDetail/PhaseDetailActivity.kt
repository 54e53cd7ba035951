/*
 * Shows the phase detail screen by inflating its layout, playing the wave animation and wiring the
 * back button to the normal back action. It then attaches the phase detail navigation graph to the
 * nested nav host, passing the launching intent's extras as arguments to the graph's start
 * destination. Fragments shown inside it call setTitle to change the header text.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.databinding.ActivityPhaseDetailBinding
import com.calrito.others.loadGif

class PhaseDetailActivity : CalritoBaseActivity() {

    private lateinit var binding: ActivityPhaseDetailBinding
    var textView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhaseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val gif = binding.ivWaves
            loadGif(gif, R.raw.waves)
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }
        // The nav host view exists only after setContentView, so the graph is attached after the
        // layout is set.
        var nestFragment: View =
            findViewById(R.id.phase_detail_nav_host_fragment)
        var navHost: NavController? = Navigation.findNavController(nestFragment)
        // The intent extras become the start destination's arguments, which is where
        // PhaseDetailFragment reads Cons.PHASE_NAME.
        navHost?.setGraph(R.navigation.phase_detail_navigation, intent.extras)


    }

    /**
     * Looks the header view up again on every call and keeps it in textView; PhaseDetailFragment
     * passes an empty string to clear it.
     */
    fun setTitle(text: String) {
        textView = findViewById(R.id.tvTitlePhase)
        textView?.text = text
    }
}

/*
 * Shows an animated GIF with one button that reopens Dashboard carrying a "goto" value of
 * "GOTO_LIBRARY". onCreateView inflates the layout and wires the button. onViewCreated then loads
 * the GIF into the image view, which by then belongs to the created view.
 */
package com.calrito.dashboard.mainView.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.dashboard.Dashboard

class JourneySessionLimitReached : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The GIF load is skipped if the fragment is detached and has no context.
        context?.let {
            Glide.with(it).asGif().load(R.raw.heartful_namaste)
                .into(requireView().findViewById<ImageView>(R.id.ivHeartFulThanks))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_go_to_progress, container, false)
        val myPrograms = view.findViewById<MaterialButton>(R.id.btn_go_to_progress)
        myPrograms.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val b = Bundle()
                b.putString("goto", "GOTO_LIBRARY")
                // Nothing is started if the fragment has no context when the button is clicked.
                context?.let { Dashboard.start(it, b) }
            }

        })

        return view
    }
}

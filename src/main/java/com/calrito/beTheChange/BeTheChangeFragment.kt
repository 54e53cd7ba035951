/*
 * Shows one page of the sequence: it reads the GifNumber argument and loads the matching raw
 * resource into the image view with Glide.
 */
package com.calrito.beTheChange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.databinding.FragmentBeTheChangeBinding

class BeTheChangeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_be_the_change, container, false)
    }

    private lateinit var binding: FragmentBeTheChangeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView instead of inflating a second time.
        binding = FragmentBeTheChangeBinding.bind(view)

        // requireArguments throws if no bundle was set. A missing key yields 0, which, like any
        // value outside 1 to 6, matches no branch and leaves the image empty.
        val count = requireArguments().getInt("GifNumber")

        when (count) {
            1 -> Glide.with(requireContext()).load(R.raw.btc1).into(binding.ivReview)
            2 -> Glide.with(requireContext()).load(R.raw.btc2).into(binding.ivReview)
            3 -> Glide.with(requireContext()).load(R.raw.btc3).into(binding.ivReview)
            4 -> Glide.with(requireContext()).load(R.raw.btc4).into(binding.ivReview)
            5 -> Glide.with(requireContext()).load(R.raw.btc5).into(binding.ivReview)
            6 -> Glide.with(requireContext()).load(R.raw.btc6).into(binding.ivReview)
        }

    }

}

/*
 * Fills the about screen: binds the layout, picks the banner from the stored journey type, shows
 * the installed version name, opens the website string in a browser on tap, and puts the current
 * year after the rights header.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.aboutus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.databinding.FragmentAboutusBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils

import java.util.Calendar

class AboutUs : BaseFragment() {
    lateinit var binding: FragmentAboutusBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_aboutus, container, false)
        val binding = FragmentAboutusBinding.bind(root)
        this.binding = binding
        // Runs only after the field is set on the line above, because setLogo reads the lateinit
        // binding and would throw if it were still unset.
        setLogo()
        // Package info is looked up by this app's own package name with no flags; with no activity
        // attached the chain yields null.
        val info = activity?.application?.packageName?.let {life ->
            activity?.application?.packageManager?.getPackageInfo(life,0)
        }
        binding.version.text = "Version ${info?.versionName}"
        binding.hlMore.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString(R.string.website))))
        }
        val calendar: Calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        binding.tvReserved.text = ResourceUtils.getString(R.string.aboutus_header)+year
        return root
    }

    private fun setLogo() {
        // Only the exact value Video_Based selects the level logo; an empty, missing or different
        // value gets the default banner.
        if (!Utils.isEmptyString(SharedPref.get().getStringValue("journey_type"))&&
            SharedPref.get().getStringValue("journey_type")=="Video_Based"){
            binding.ivBanner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBanner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }
}

/*
 * Displays the self-destruct screen: a banner picked from the stored journey type, the wave and
 * self-destruct animations, and buttons that leave the screen. Back and play both relaunch
 * HomeScreenActivity with a "goto" entry in a Bundle (GOTO_HOME or GOTO_VENTBOX), then finish the
 * host activity. Player-back and list move within the navigation graph to the ventbox list
 * fragment. Settings opens SettingActivity on top.
 */
package com.calrito.dashboard.mainView.ventbox.list.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.databinding.FragmentEgoThickleSelfDestructionBinding
import com.calrito.localDb.sharedPref.SharedPref

class EgoThickleSelfDestructionFragment : Fragment() {

  private lateinit var binding: FragmentEgoThickleSelfDestructionBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.fragment_ego_thickle_self_destruction, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Binds to the view inflated in onCreateView, so binding can be used only from here on.
    // setLogo and every listener below depend on it.
    binding = FragmentEgoThickleSelfDestructionBinding.bind(view)
    Glide.with(this).load(R.raw.waves).into(binding.ivWaves)
    Glide.with(this).load(R.raw.ego_thickle_self_destruct).into(binding.ivSelfDestructGif)
    setLogo()

    binding.ivBack.setOnClickListener {
      goToHomeScreen()
    }
    binding.ivSettings.setOnClickListener {
      startActivity(Intent(context, SettingActivity::class.java))
    }

    binding.ivPLayerBack.setOnClickListener {
      Navigation.findNavController(view)
        .navigate(R.id.action_egoThickleSelfDestructionFragment_to_ventboxListFragment)
    }

    binding.playerPlayButton.setOnClickListener {
      val bundle = Bundle()
      bundle.putString("goto", "GOTO_VENTBOX")
      // If the fragment is already detached, context is null and the launch is skipped.
      context?.let { HomeScreenActivity.start(it,bundle) }
      activity?.finish()
    }
    binding.playerList.setOnClickListener {
      Navigation.findNavController(view)
        .navigate(R.id.action_egoThickleSelfDestructionFragment_to_ventboxListFragment)
    }
  }

  private fun setLogo() {
    // The comparison is case-sensitive, so any stored value other than exactly "Video_Based"
    // selects the other banner.
    if (SharedPref.get().getStringValue("journey_type").equals("Video_Based")) {
      binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
    } else {
      binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
    }
  }


  /**
   * Follows the same steps as the play button and differs only in the goto value.
   */
  private fun goToHomeScreen() {
    val bundle = Bundle()
    bundle.putString("goto", "GOTO_HOME")
    context?.let { HomeScreenActivity.start(it, bundle) }
    activity?.finish()
  }

}

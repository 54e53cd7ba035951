/*
 * Presents the invitation screen's sign-up choices: email sign-up in UserActivity, Google or
 * Facebook login through the inherited helper, and a BeTheChangeActivity screen. onCreate logs an
 * analytics event, and onViewCreated binds the views and wires each button. When a social login
 * succeeds, onSocialLoginSuccess packs the returned fields into JSON and passes them to
 * loginWithSocialID.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.calrito.R
import com.calrito.base.App
import com.calrito.beTheChange.BeTheChangeActivity
import com.calrito.databinding.OnboardingFragmentInvitationBinding
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.userAction.UserActivity
import com.calrito.userAction.register.SocialLoginHelper
import org.json.JSONObject

class InvitationFragment : SocialLoginHelper() {
    private lateinit var binding: OnboardingFragmentInvitationBinding

    /**
     * Puts email, socialId and name under the keys "email", "id" and "name", then hands that
     * object to the inherited loginWithSocialID.
     */
    override fun onSocialLoginSuccess(socialId: String, name: String, email: String) {
        val obj = JSONObject()
        obj.put("email", email)
        obj.put("id", socialId)
        obj.put("name", name)
        loginWithSocialID(obj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the inherited no-argument onCreate after the framework's own onCreate has finished.
        onCreate()
        val bundle = Bundle()
        bundle.putString("InvitationFragment", "InvitationFragment")
        // Logs a "go_deeper" event whose bundle holds "InvitationFragment" as both key and value.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("go_deeper", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.onboarding_fragment_invitation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so any use of it before this assignment throws.
        binding = OnboardingFragmentInvitationBinding.bind(view)
        setTopBar()

        // When the fragment has no context, the GIF load is skipped and the image view is left
        // unchanged.
        context?.let {
            Glide.with(it)
                .asGif()
                .load(R.raw.invitation_deeper)
                .into(binding.ivHeartFulThanks)
        }

        binding.btnContinueWithEmail.setOnClickListener {
            val intent = Intent(context, UserActivity::class.java)
            // UserActivity receives the boolean extra "goto_signuo" set to true.
            intent.putExtra("goto_signuo", true)
            startActivity(intent)
        }

        binding.btnNotSure.setOnClickListener {
            startActivity(Intent(context, BeTheChangeActivity::class.java))
        }
        binding.ivLoginGoogle.setOnClickListener {
            // LOGIN_TYPE is set before the connectivity check, so it changes even when only the
            // offline dialog appears and no login starts.
            LOGIN_TYPE = GOOGLE_LOGIN
            if (!App.get().isConnected()) {
                popUpInternetConnectionDialog()
                return@setOnClickListener
            }
            actionGoogleLogin()
        }
        binding.ivLoginFacebook.setOnClickListener {
            LOGIN_TYPE = FB_LOGIN
            if (!App.get().isConnected()) {
                popUpInternetConnectionDialog()
                return@setOnClickListener
            }
            actionLoginToFacebook()
        }
        binding.btnNotSure.setOnClickListener {
            startActivity(Intent(requireContext(), BeTheChangeActivity::class.java))
        }
    }

    private fun setTopBar() {
        // The `is` check is false when activity is null or another host, so the home icon is shown
        // only inside OnboardingActivityCalrito.
        activity.let {
            if (it is OnboardingActivityCalrito) {
                it.homeIconVisibility(true)
            }
        }

    }

}

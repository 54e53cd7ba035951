/*
 * Steps the user through six pages. Each page is a BeTheChangeFragment, added into one container
 * with its page number as the argument. The count field holds the current page and survives
 * recreation through the saved-state bundle. At page six the button row is hidden and a single
 * call-to-action button is shown. Whether a token is saved in shared preferences decides both the
 * button labels and where the buttons lead: sign-up when there is none, and the premium screen or
 * home when one exists.
 */
package com.calrito.beTheChange

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.databinding.ActivityBeTheChangeBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.Utils
import com.calrito.userAction.UserActivity

class BeTheChangeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBeTheChangeBinding
    /**
     * Holds the current page number. It starts at 1 and is saved in onSaveInstanceState.
     */
    private var count = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeTheChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(this)
            .asGif()
            .load(R.raw.waves)
            .into(binding.ivWaves)

        setButtonText()
        // On recreation the fragment manager restores the fragments already added, so only count
        // and the button visibility are reapplied here. Calling loadFragment again would stack a
        // duplicate page.
        if (savedInstanceState != null) {
            count = savedInstanceState.getInt("count", 1)
            if (count == 6) {
                Utils.viewGone(binding.layoutButtons)
                Utils.viewVisible(binding.btnNew)
            }
        } else {
            loadFragment(count)
        }
        setClicks()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("count", count)
    }

    private fun setButtonText() {
        if (Utils.isEmptyString(SharedPref.get().getStringValue("token"))) {
            binding.btnGoPremium.text="Sign up now"
            binding.btnNew.text="Sign up now"
        }else{
            binding.btnGoPremium.text="Go Premium"
            binding.btnNew.text="Go Premium"
        }
    }

    private fun setClicks() {
        binding.btnGoPremium.setOnClickListener {
            if (Utils.isEmptyString(SharedPref.get().getStringValue("token"))) {
                val intent = Intent(this, UserActivity::class.java)
                intent.putExtra("goto_signuo",true);
                startActivity(intent)
            }else{
                startActivity(Intent(this, GoPremiumActivity::class.java))
            }

        }

        // Count is incremented before the check. From page 5 a tap gives 6, which swaps the
        // buttons and loads the last page. Taps past 6 only raise count and load nothing.
        binding.btnNext.setOnClickListener {
            count++
            if (count<= 6) {
                if (count==6){
                    Utils.viewGone(binding.layoutButtons)
                    Utils.viewVisible(binding.btnNew)
                }
                loadFragment(count)
            }
        }

        binding.btnNew.setOnClickListener {
            if (Utils.isEmptyString(SharedPref.get().getStringValue("token"))) {
                val intent = Intent(this, UserActivity::class.java)
                intent.putExtra("goto_signuo",true);
                startActivity(intent)
            }else{
                startActivity(Intent(this, GoPremiumActivity::class.java))
            }

        }

        // Goes home when a token exists and to onboarding otherwise, finishing this activity in
        // both cases.
        binding.ivHome.setOnClickListener {
            if (!Utils.isEmptyString(SharedPref.get().getStringValue("token"))) {
                startActivity(Intent(this,HomeScreenActivity::class.java))
                finish()
            }else{
                startActivity(Intent(this, OnboardingActivityCalrito::class.java))
                finish()
            }

        }
    }

    /**
     * Uses add, not replace, so earlier pages stay in the container underneath the new one.
     */
    private fun loadFragment(GifNumber: Int) {
        val bundle = Bundle()
        val btcFragment = BeTheChangeFragment()
        bundle.putInt("GifNumber", GifNumber)
        btcFragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .add(R.id.containerBeTheChange, btcFragment)
            .commit()

    }
}

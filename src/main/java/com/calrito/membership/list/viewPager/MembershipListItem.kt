/*
 * Shows one membership plan as a card fragment with its title, HTML description, price, and either
 * a buy button or an active label, depending on whether the plan is already owned. A buy tap hands
 * the plan back through googlePlayId, but only when the plan has a Google Play plan id.
 */
package com.calrito.membership.list.viewPager

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import com.calrito.databinding.ItemMembershipPlanBinding
import com.calrito.membership.bean.Data
import com.calrito.membership.detailRepository.MembershipHelper
import com.calrito.others.Utils

class MembershipListItem(
    val get: Data,
    private var googlePlayId: (Data) -> Unit
) : Fragment() {

    /**
     * Inflated lazily from the fragment's layoutInflater the first time onCreateView reads
     * binding.root, then reused.
     */
    private val binding by lazy { ItemMembershipPlanBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MaterialCardView = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = get.name
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the one-argument
        // fromHtml.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            binding.tvDescription.text = Html.fromHtml(get.description, Html.FROM_HTML_MODE_COMPACT)
        }else{
            binding.tvDescription.text = Html.fromHtml(get.description)
        }
        binding.tvPrice.text = MembershipHelper.returnPriceString(get.price, get.membershipFrequency)
        if (get.includesTrial == 1){
            binding.tvFreeTrail.visibility = View.GONE
        }else{
            binding.tvFreeTrail.visibility = View.GONE
        }

        if (get.alreadyOwned) {
            Utils.viewGone(binding.btBuy)
            Utils.viewVisible(binding.tvActive)
        } else {
            Utils.viewVisible(binding.btBuy)
            Utils.viewGone(binding.tvActive)
        }

        binding.btBuy.setOnClickListener {
            try {
                // An empty plan id ends the tap here, so plans with no Google Play product are
                // never passed up.
                if (get.googleActualPlanId.isEmpty()) return@setOnClickListener
                googlePlayId(get)
            } catch (e: Exception) {}
        }
    }
}

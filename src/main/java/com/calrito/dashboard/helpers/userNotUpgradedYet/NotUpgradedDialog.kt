/*
 * Asks the user why they are not upgrading, using a radio group, and passes the selected id and a
 * text answer to a callback. On creation the radio children are renumbered from 1, so each id
 * doubles as a reason code. Choosing the option whose label matches the "other" string reveals a
 * free-text field; Next then requires that field and sends its trimmed text instead of the label.
 * Skip closes the dialog without calling back.
 */
package com.calrito.dashboard.helpers.userNotUpgradedYet

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton

import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogNotToUpgradeBinding
import com.calrito.others.DoubleCallback
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils

class NotUpgradedDialog(
    context: Context,
    val callback: DoubleCallback<Int, String>
) : BaseDialog(context) {

    private lateinit var binding: DialogNotToUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogNotToUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The reasons are numbered 1..5 in their order, the ids HomeMembershipHelper.parseReason reads.
        for (i in 0 until binding.radioGroup.childCount) binding.radioGroup.getChildAt(i).id = i + 1

        setDimBlur(window)

        binding.radioGroup.setOnCheckedChangeListener { group, i ->
            val rb = findViewById<RadioButton>(i)
            // The decision uses the label text, not the id, so any option whose text equals the
            // "other" string shows the field, and picking any other option hides it again.
            if (rb.text == ResourceUtils.getString(R.string.other) && rb.isChecked) {
                Utils.viewVisible(binding.llOther)
            } else {
                Utils.viewGone(binding.llOther)
            }
        }

        binding.btnSkip.setOnClickListener {
            dismiss()
            cancel()
        }

        binding.btnNext.setOnClickListener {
            when {
                // RadioGroup reports -1 when nothing is checked; the toast appears and the dialog
                // stays open.
                binding.radioGroup.checkedRadioButtonId == -1 -> {
                    Toaster.shortToast("Please Select any of the option.")
                }

                findViewById<RadioButton>(binding.radioGroup.checkedRadioButtonId).text != ResourceUtils.getString(
                    R.string.other
                ) -> {
                    val ans =
                        findViewById<RadioButton>(binding.radioGroup.checkedRadioButtonId).text.toString()
                    dismiss()
                    cancel()
                    callback.onSuccess(binding.radioGroup.checkedRadioButtonId, ans)
                }

                // This is reached only when the "other" option is checked; an empty field gets an
                // error and the dialog stays open.
                binding.etSubAns3.text.toString().isEmpty() -> {
                    binding.etSubAns3.error = "Required"
                }

                else -> {
                    dismiss()
                    cancel()
                    binding.etSubAns3.error = null
                    callback.onSuccess(
                        binding.radioGroup.checkedRadioButtonId,
                        binding.etSubAns3.text.trim().toString()
                    )
                }
            }
        }
    }

}

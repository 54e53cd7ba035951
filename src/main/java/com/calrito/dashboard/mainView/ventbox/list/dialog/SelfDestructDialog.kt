/*
 * Shows a dialog that the back button and outside touches cannot dismiss, with no title bar, and
 * plays the self-destruct GIF over a window that setDimBlur prepares.
 */
package com.calrito.dashboard.mainView.ventbox.list.dialog

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogSelfDestructionBinding

class SelfDestructDialog(context: Context) : BaseDialog(context) {

  var mCTx: Context
  private lateinit var binding: DialogSelfDestructionBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setCancelable(false)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    binding = DialogSelfDestructionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setDimBlur(window)
    Glide.with(mCTx).asGif().load(R.raw.ego_thickle_self_destruct).into(binding.ivLoaderGif)
  }

  /**
   * This runs during construction, before onCreate, so mCTx is already set when Glide receives it.
   */
  init {
    mCTx = context
  }
}

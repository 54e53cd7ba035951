package com.calrito.base.permissionNew

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.ItemSelectCameraStorageBinding

/**
 * Lets the user pick where an image comes from: the camera or the gallery. The dialog closes
 * before the chosen action runs.
 */
class SelectionMediaDialog(
    context: Context,
    private val onCamera: () -> Unit,
    private val onGallery: () -> Unit
) : BaseDialog(context) {

    private lateinit var binding: ItemSelectCameraStorageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelable, so back closes it without running either action.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ItemSelectCameraStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        binding.chooseCamera.setOnClickListener {
            // Closed first so the action can open another screen or dialog without this one left
            // showing.
            dismiss()
            onCamera()
        }
        binding.chooseGallery.setOnClickListener {
            dismiss()
            onGallery()
        }
    }
}

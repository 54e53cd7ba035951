package com.calrito.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

/**
 * A multi-line answer field whose keyboard shows its IME action (e.g. Done) instead of an Enter
 * key: a plain multi-line EditText always asks the keyboard for a new-line key.
 */
class ActionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // super fills outAttrs from the input type first, so the flag is cleared afterwards.
        val connection = super.onCreateInputConnection(outAttrs)
        // Only IME_FLAG_NO_ENTER_ACTION is removed; every other IME option stays as configured.
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return connection
    }
}

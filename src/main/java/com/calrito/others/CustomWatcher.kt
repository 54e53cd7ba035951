package com.calrito.others

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks a form field as the user types and shows errorMsg on its TextInputLayout while the
 * input is not valid for its type; valid input clears the error. A field nobody has typed into
 * yet shows no error.
 */
class CustomWatcher(
    private val editText: EditText,
    private val textInputLayout: TextInputLayout,
    private val errorMsg: String,
    private val type: EditTextType
) : TextWatcher {

    enum class EditTextType { Email, Password, ConfirmPassword, UserName }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /** Whether the user has typed into the field; until then an empty field is not an error. */
    private var typedInto = false

    override fun afterTextChanged(s: Editable?) {
        val text = editText.text.toString()
        // Never reset, so clearing the field after typing shows the error.
        if (text.isNotEmpty()) typedInto = true
        if (!typedInto) return
        val valid = when (type) {
            EditTextType.Email -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
            // ConfirmPassword is checked the same as Password: only that it is not empty.
            EditTextType.Password, EditTextType.ConfirmPassword -> text.isNotEmpty()
            // A name of only spaces is invalid, while a password of only spaces passes.
            EditTextType.UserName -> text.isNotBlank()
        }
        textInputLayout.error = if (valid) null else errorMsg
    }
}

package com.calrito.others

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.IOException

/**
 * Shows the server's error message as a toast. Error bodies are JSON: {"error": "...",
 * "message": "..."}, Laravel validation {"message": "...", "errors": {"field": ["..."]}}, or
 * {"error": {"field": ["..."]}}. A field error wins over the general message, since it says
 * what to fix.
 */
object ErrorUtils {

    private const val TAG = "ErrorUtils"

    /** errorBody is the text of the error response; null or unreadable text gives a generic toast. */
    fun parseError(errorBody: String?) {
        val message = try {
            // A body that is not a JSON object gives null, and text that fails to parse lands in
            // the catch; both show the generic toast.
            val json = JsonParser.parseString(errorBody ?: "").takeIf { it.isJsonObject }?.asJsonObject
            // Field errors first: {"message":"Invalid","errors":{"email":["Taken"]}} toasts
            // "Taken".
            json?.let { firstText(it.get("errors")) ?: firstText(it.get("message")) ?: firstText(it.get("error")) }
        } catch (e: Exception) {
            Log.e(TAG, "parseError: ${e.localizedMessage}")
            null
        }
        if (message.isNullOrBlank()) Toaster.somethingWentWrong() else Toaster.shortToast(message)
    }

    /** For a request that got no response at all. */
    fun onFailure(t: Throwable) {
        Log.e(TAG, "onFailure: ${t.localizedMessage}")
        // IOException covers no connection and timeouts; other throwables get the generic toast.
        if (t is IOException) {
            Toaster.shortToast("Unable to reach the server. Please check your internet connection.")
        } else {
            Toaster.somethingWentWrong()
        }
    }

    /** A non-blank string as is, else the first text found in an array or in an object's values. */
    private fun firstText(element: JsonElement?): String? = when {
        element == null || element.isJsonNull -> null
        // A number or boolean is taken as its text: 42 gives "42".
        element.isJsonPrimitive -> element.asString.takeIf { it.isNotBlank() }
        // Goes into nested arrays and objects, skipping blank and null values, until one text is
        // found.
        element.isJsonArray -> element.asJsonArray.firstNotNullOfOrNull { firstText(it) }
        else -> element.asJsonObject.entrySet().firstNotNullOfOrNull { firstText(it.value) }
    }
}

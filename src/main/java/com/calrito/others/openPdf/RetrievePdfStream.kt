package com.calrito.others.openPdf

import android.os.AsyncTask
import android.util.Log
import com.calrito.others.CallBack
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens the PDF at url off the main thread and hands its stream to the callback on the main
 * thread. Anything but a 200 answer, or no answer, gives a null stream.
 */
@Suppress("DEPRECATION")
class RetrievePdfStream(private val callBack: CallBack<InputStream>, private val url: String) :
    AsyncTask<String?, Void, InputStream?>() {

    override fun doInBackground(vararg params: String?): InputStream? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        // The stream is left open for the callback. The connection is only released once the
        // stream is read and closed.
        if (connection.responseCode == HttpURLConnection.HTTP_OK) BufferedInputStream(connection.inputStream) else null
    } catch (e: Exception) {
        // A malformed url, a network error, or a non-HTTP url failing the cast all land here and
        // give a null stream.
        Log.e("RetrievePdfStream", "doInBackground: ${e.localizedMessage}")
        null
    }

    override fun onPostExecute(result: InputStream?) {
        // This is called with null too, so the callback has to check for it.
        callBack.onSuccess(result)
    }
}

/*
 * Picks a Glide decoder from the url's ending and publishes the loaded result into one of two
 * LiveData fields, which the question screen observes. Only one field changes per call. Requests
 * are made with the application context, so they follow the application's lifecycle rather than a
 * screen's.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the background of a video-based question: a ".gif" url arrives in gifDrawable, any other
 * image in imageLiveData.
 */
class VBQuestionsViewModel : ViewModel() {

    val imageLiveData = MutableLiveData<Bitmap>()
    val gifDrawable = MutableLiveData<GifDrawable>()

    /**
     * The ending check ignores case: "bg.GIF" takes the GIF branch, while "bg.png" takes the
     * bitmap branch. A url with anything after ".gif", such as a query, also takes the bitmap
     * branch.
     */
    fun downloadImage(url: String, context: Context) {
        val glide = Glide.with(context.applicationContext)
        if (url.endsWith(".gif", ignoreCase = true)) {
            glide.asGif().load(url).into(object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    // Glide delivers ready resources on the main thread, so setting value directly
                    // is allowed here.
                    gifDrawable.value = resource
                }

                // There is nothing to release here: the last resource stays in the LiveData.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            glide.asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageLiveData.value = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}

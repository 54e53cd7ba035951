package com.calrito.others

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Plays an animated GIF from res/raw (or any model Glide takes) in this view. */
fun ImageView.loadGif(@RawRes gif: Int) {
    // Glide.with(this) ties the load to the view's screen, so it stops when that screen is
    // destroyed.
    Glide.with(this).asGif().load(gif).into(this)
}

/**
 * Plays a GIF in imageView: gif is a raw resource id, a URL or file, or a drawable that is
 * already decoded, which is shown and started as it is.
 */
fun loadGif(imageView: ImageView, gif: Any?) {
    // A drawable is shown directly; only an animated one is started, a still one just appears.
    if (gif is Drawable) {
        imageView.setImageDrawable(gif)
        (gif as? Animatable)?.start()
    } else {
        Glide.with(imageView).asGif().load(gif).into(imageView)
    }
}

/** Loads the GIF at url into imageView, showing placeholder until it arrives. */
fun loadGifWithLoader(imageView: ImageView, url: String?, placeholder: Drawable) {
    Glide.with(imageView).asGif().load(url).placeholder(placeholder).into(imageView)
}

/**
 * Both loadGifWithLoader forms compile to the same static signature (ImageView, String, Drawable),
 * so the extension needs another JVM name.
 */
@JvmName("loadGifWithLoaderInto")
fun ImageView.loadGifWithLoader(url: String?, placeholder: Drawable) = loadGifWithLoader(this, url, placeholder)

/** Loads the still image at url into imageView, showing placeholder until it arrives. */
fun loadImageWithLoader(imageView: ImageView, url: String?, placeholder: Drawable) {
    Glide.with(imageView).load(url).placeholder(placeholder).into(imageView)
}

/** A spinning circle to stand in for an image while it loads. */
fun Context.getProgressDrawable(): CircularProgressDrawable = CircularProgressDrawable(this).apply {
    // Stroke and radius are in pixels, not dp, so the circle looks smaller on denser screens.
    strokeWidth = 5f
    centerRadius = 30f
    // Started here, so the circle spins as soon as it is shown.
    start()
}

/**
 * Both getProgressDrawable forms compile to the same static signature taking a Context, so this
 * one needs another JVM name.
 */
@JvmName("progressDrawableOf")
fun getProgressDrawable(context: Context): CircularProgressDrawable = context.getProgressDrawable()

/** Adds a checkable chip whose id is the given id, e.g. a journey id, so a check reports it. */
fun ChipGroup.addChip(context: Context, text: String?, id: Int, checked: Boolean) {
    val chip = Chip(context)
    // The id must be unique within the group, as the group reports checks by id.
    chip.id = id
    chip.text = text
    chip.isCheckable = true
    addView(chip)
    // Checked after adding, so the group sees the change; in single-selection mode it unchecks the
    // others.
    chip.isChecked = checked
}

/**
 * Turns each given substring of textView's text into an underlined link running its listener.
 * Only the first occurrence is linked; a substring that is not in the text is skipped.
 */
fun makeUnderlineLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
    val text = textView.text.toString()
    // Built from the view's text to keep its existing spans; it has the same characters as text,
    // so the indexes match.
    val spannable = SpannableString(textView.text)
    for ((part, listener) in links) {
        // First occurrence only: in "help, help" only the first "help" is linked.
        val start = text.indexOf(part)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod taps never reach a ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
    // SPANNABLE keeps the spans on the text the view holds.
    textView.setText(spannable, TextView.BufferType.SPANNABLE)
}

/** Leaves no tab of the bottom bar selected, for screens that are none of its tabs. */
fun uncheckAllItems(bottomNavigationView: BottomNavigationView) {
    // Group 0 is the default group of items declared without one.
    val menu = bottomNavigationView.menu
    // In an exclusive group one item always stays checked, so exclusivity is lifted meanwhile.
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size()) menu.getItem(i).isChecked = false
    // Exclusivity is restored, yet every item stays unchecked until the next selection.
    menu.setGroupCheckable(0, true, true)
}

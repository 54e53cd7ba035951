package com.calrito.customview.tooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * The app's tooltip: a popup beside an anchor view, above it (Gravity.TOP) or below it (any other
 * gravity), showing a content layout whose text view gets the tooltip text. Unless the overlay is
 * transparent, the screen behind is dimmed except for a hole over the anchor (highlightShape 0 an
 * oval, 1 a rectangle). A modal tooltip lets no touch through to the screen behind. Animated, it
 * bobs towards and away from its anchor by the animation padding. Built with [Builder]; the
 * buttons of the content layout are reached through [findViewById] before [show].
 */
class SimpleTooltip private constructor(builder: Builder) {

    /**
     * build() throws IllegalArgumentException here when no anchor was set.
     */
    private val anchorView: View = requireNotNull(builder.anchorView) { "Anchor view not specified." }
    /**
     * Any gravity other than TOP, including START or END, places the tooltip below.
     */
    private val above = builder.gravity == Gravity.TOP
    private val dismissOnInsideTouch = builder.dismissOnInsideTouch
    private val dismissOnOutsideTouch = builder.dismissOnOutsideTouch
    private val modal = builder.modal
    private val transparentOverlay = builder.transparentOverlay
    private val highlightShape = builder.highlightShape
    private val animated = builder.animated
    private val animationDuration = builder.animationDuration
    private val animationPadding = builder.animationPadding

    private val contentView: View
    private val container: FrameLayout
    private val popupWindow: PopupWindow
    private var overlay: View? = null
    private var animator: ValueAnimator? = null
    /**
     * Set once and checked by both show and dismiss, so a dismissed tooltip is never shown again.
     */
    private var dismissed = false

    init {
        val context = builder.context
        contentView = if (builder.contentLayout != 0) {
            LayoutInflater.from(context).inflate(builder.contentLayout, FrameLayout(context), false)
        } else {
            TextView(context)
        }
        // With no textViewId the text goes to the content only if it is itself a TextView. An id
        // that is not found means no text is set.
        val textView = if (builder.textViewId != 0) contentView.findViewById<TextView>(builder.textViewId) else contentView as? TextView
        textView?.text = builder.text
        if (builder.padding != 0) {
            // padding is a dimension resource id, read here as whole pixels.
            val padding = context.resources.getDimensionPixelSize(builder.padding)
            contentView.setPadding(padding, padding, padding, padding)
        }
        // Room on the far side of the anchor for the bobbing content.
        container = FrameLayout(context)
        // Truncated to whole pixels: an animationPadding of 12.5f leaves 12 px of room.
        val room = if (animated) animationPadding.toInt() else 0
        container.setPadding(0, if (above) room else 0, 0, if (above) 0 else room)
        container.addView(contentView, FrameLayout.LayoutParams(builder.width, ViewGroup.LayoutParams.WRAP_CONTENT))
        popupWindow = PopupWindow(container, builder.width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = builder.focusable
            isTouchable = true
            isOutsideTouchable = true
            setTouchInterceptor(::onPopupTouch)
            // Also reached when a focusable tooltip is closed with the back key.
            setOnDismissListener { this@SimpleTooltip.dismiss() }
        }
    }

    /**
     * Throws NullPointerException when the content has no view with that id.
     */
    fun <T : View> findViewById(@IdRes id: Int): T = contentView.findViewById<T>(id)!!

    /** Shows the tooltip once the anchor has been laid out; nothing happens if it never is. */
    fun show() {
        // Posted so it runs after pending layout, when the anchor's size and screen position are
        // known.
        anchorView.post {
            // Skipped if dismissed before the post ran or if the anchor is no longer in a window.
            if (dismissed || anchorView.windowToken == null) return@post
            val root = anchorView.rootView
            val anchorRect = SimpleTooltipUtils.calculateRectOnScreen(anchorView)
            val rootRect = SimpleTooltipUtils.calculateRectOnScreen(root)
            // The overlay is added only when the root is a ViewGroup; otherwise the tooltip shows
            // without dim or touch blocking.
            if (root is ViewGroup) {
                overlay = OverlayView(root.context, anchorRect).also {
                    root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            // MATCH_PARENT takes the root's full width; any other width is capped at it.
            val matchParent = popupWindow.width == ViewGroup.LayoutParams.MATCH_PARENT
            container.measure(
                View.MeasureSpec.makeMeasureSpec(
                    rootRect.width().toInt(), if (matchParent) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val width = container.measuredWidth
            // Centred on the anchor, then kept on screen. For example, anchor centre 100 and width
            // 300 give -50, clamped to 0. The maxOf keeps the range valid when the tooltip is
            // wider than the root.
            val x = (anchorRect.centerX() - width / 2f).toInt()
                .coerceIn(rootRect.left.toInt(), maxOf(rootRect.left.toInt(), rootRect.right.toInt() - width))
            // Above the anchor, the bottom edge meets the anchor's top; below it, the top edge
            // meets the anchor's bottom.
            val y = if (above) anchorRect.top.toInt() - container.measuredHeight else anchorRect.bottom.toInt()
            popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, x, y)
            if (animated) startAnimation()
        }
    }

    fun dismiss() {
        if (dismissed) return
        dismissed = true
        animator?.cancel()
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        // When the popup closed itself, its listener lands here with the popup no longer showing.
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    private fun startAnimation() {
        // Negative for a tooltip above, so it always moves away from the anchor and back.
        val distance = if (above) -animationPadding else animationPadding
        animator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0f, distance).apply {
            // One leg only; with REVERSE, 800 ms gives a 1600 ms out-and-back cycle.
            duration = animationDuration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** True consumes the touch; false passes it on to the content (its buttons). */
    private fun onPopupTouch(view: View, event: MotionEvent): Boolean {
        // A down event outside the popup's own bounds counts the same as ACTION_OUTSIDE.
        val outside = event.action == MotionEvent.ACTION_OUTSIDE ||
                (event.action == MotionEvent.ACTION_DOWN &&
                        (event.x < 0 || event.y < 0 || event.x >= view.width || event.y >= view.height))
        if (outside) {
            // Consumed either way, or the popup would close itself.
            if (dismissOnOutsideTouch) dismiss()
            return true
        }
        // The down event is consumed, so content buttons get taps only when dismissOnInsideTouch
        // is false.
        if (event.action == MotionEvent.ACTION_DOWN && dismissOnInsideTouch) {
            dismiss()
            return true
        }
        return false
    }

    /** Covers the screen behind the tooltip; dims it around the anchor unless transparent. */
    @SuppressLint("ViewConstructor", "ClickableViewAccessibility")
    private inner class OverlayView(context: Context, private val hole: RectF) : View(context) {
        /**
         * OVERLAY_COLOR is black at alpha 0x99 (153/255), about 60% opaque.
         */
        private val dimPaint = Paint().apply { color = OVERLAY_COLOR }
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            // The hole is cut with CLEAR, which needs a layer of its own.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            // Returning modal decides whether the touch stops here or reaches the views behind.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && dismissOnOutsideTouch) dismiss()
                modal
            }
        }

        override fun onDraw(canvas: Canvas) {
            // A transparent overlay draws nothing but still handles touches.
            if (transparentOverlay) return
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            val location = IntArray(2)
            getLocationOnScreen(location)
            // hole is in screen coordinates; for example, a hole at y=300 over an overlay at y=80
            // draws at 220.
            val rect = RectF(hole).apply { offset(-location[0].toFloat(), -location[1].toFloat()) }
            // Any value other than 1 draws an oval.
            if (highlightShape == HIGHLIGHT_SHAPE_RECTANGULAR) canvas.drawRect(rect, holePaint)
            else canvas.drawOval(rect, holePaint)
        }
    }

    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var text: CharSequence? = null
        internal var gravity = Gravity.BOTTOM
        internal var dismissOnInsideTouch = true
        internal var dismissOnOutsideTouch = true
        internal var modal = false
        internal var animated = false
        internal var animationDuration = 800L
        /**
         * With 0, an animated tooltip gets no room and does not visibly move.
         */
        internal var animationPadding = 0f
        internal var contentLayout = 0
        internal var textViewId = 0
        internal var focusable = false
        internal var transparentOverlay = true
        internal var highlightShape = HIGHLIGHT_SHAPE_OVAL
        internal var padding = 0
        internal var width = ViewGroup.LayoutParams.WRAP_CONTENT

        fun anchorView(anchorView: View?) = apply { this.anchorView = anchorView }

        fun text(text: CharSequence?) = apply { this.text = text }

        fun text(@StringRes text: Int) = apply { this.text = context.getString(text) }

        /** Gravity.TOP places the tooltip above the anchor, anything else below it. */
        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }

        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }

        fun modal(modal: Boolean) = apply { this.modal = modal }

        fun animated(animated: Boolean) = apply { this.animated = animated }

        fun animationDuration(duration: Long) = apply { animationDuration = duration }

        /** How far, in pixels, an animated tooltip moves. */
        fun animationPadding(padding: Float) = apply { animationPadding = padding }

        /** The layout to show and the id of its TextView that gets the text. */
        fun contentView(@LayoutRes layout: Int, @IdRes textViewId: Int) = apply {
            contentLayout = layout
            this.textViewId = textViewId
        }

        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }

        fun transparentOverlay(transparent: Boolean) = apply { transparentOverlay = transparent }

        /** HIGHLIGHT_SHAPE_OVAL (0) or HIGHLIGHT_SHAPE_RECTANGULAR (1). */
        fun highlightShape(shape: Int) = apply { highlightShape = shape }

        /** Padding inside the content, on every side. */
        fun padding(@DimenRes padding: Int) = apply { this.padding = padding }

        /** A width in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
        fun setWidth(width: Int) = apply { this.width = width }

        /** Throws IllegalArgumentException without an anchor view. */
        fun build() = SimpleTooltip(this)
    }

    companion object {
        const val HIGHLIGHT_SHAPE_OVAL = 0
        const val HIGHLIGHT_SHAPE_RECTANGULAR = 1
        private const val OVERLAY_COLOR = 0x99000000.toInt()
    }
}

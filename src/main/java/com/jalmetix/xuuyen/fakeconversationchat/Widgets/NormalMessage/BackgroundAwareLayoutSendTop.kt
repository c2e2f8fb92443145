/*
 * Clears a transparent rounded hole in this layout's background behind one child, keeping only the
 * lower-right corner near-square. The child id and radius are read at construction, onViewAdded
 * stores the matching child, and onDraw erases two rounded rects at that child's bounds.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.NormalMessage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalmetix.xuuyen.fakeconversationchat.R

class BackgroundAwareLayoutSendTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private var childId = 0
    private lateinit var eraser: Paint
    private lateinit var childView: View
    private val childRect = RectF()
    private var radius = 0f

    init {
        // attrs must be non-null, so creating this view from code without attributes throws here.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        childId = array.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()

        if (childId == 0) throw IllegalArgumentException("unable to find childId to create a hole")

        array.recycle()

        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // A later child with the same id replaces the earlier one. With no match, onDraw throws on
        // the uninitialized field.
        if (view.id == childId) childView = view
    }

    private fun setupEraser() {
        eraser = Paint()
        eraser.color = ContextCompat.getColor(context, android.R.color.transparent)
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        eraser.isAntiAlias = true

        // CLEAR only punches through with an offscreen layer
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        childRect.set(childView.left.toFloat(), childView.top.toFloat()+ 2f, childView.right.toFloat(),   childView.bottom - 2f)
        // Example: a child at (0,0,300,100) gives childRect (0,2,300,98) and this rect
        // (70,50,300,98). Only the lower-right corner is overlaid with 10px rounding, so the
        // top-right keeps the full radius.
        val rectBottomRight = RectF(childView.left.toFloat()+ 70f,  childView.top.toFloat()+ 50f, childView.right.toFloat(), childView.bottom - 2f)

        // Erase the background behind the child view
        canvas.drawRoundRect(rectBottomRight,10f,10f, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

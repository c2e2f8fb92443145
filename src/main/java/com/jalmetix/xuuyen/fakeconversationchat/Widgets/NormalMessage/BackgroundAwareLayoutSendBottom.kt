/*
 * Cuts a transparent hole shaped like a bubble through this layout's background under one chosen
 * child. setup reads the child's id from XML and refuses a missing one, onViewAdded keeps that
 * child, and onDraw clears two rounded rectangles from its bounds on every draw, so the child must
 * be added first.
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

class BackgroundAwareLayoutSendBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var childId = 0
    private lateinit var childView: View
    private lateinit var eraser: Paint
    private var radius = 0f
    private val childRect = RectF()

    init {
        // attrs is forced non-null, so the view can only come from XML.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        childId = array.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
        if (childId == 0) {
            throw IllegalArgumentException("unable to find childId to create a hole")
        }
        array.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        if(view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        eraser.color = ContextCompat.getColor(context, android.R.color.transparent)
        // CLEAR erases whatever lies under the shape in this view's hardware layer; the paint
        // colour does not matter.
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        eraser.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: child bounds 0, 0, 300, 100 give (0, 2, 300, 98) here and (70, 2, 300, 50) for
        // rectTopRight, so the top-right corner gets 10px rounding.
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat() + 2,
            childView.right.toFloat(),
            childView.bottom.toFloat() - 2
        )

        // Less rounded hole, leaving the left side and bottom to the full radius
        val rectTopRight = RectF(
            childView.left.toFloat() + 70,
            childView.top.toFloat() + 2,
            childView.right.toFloat(),
            childView.bottom.toFloat() - 50)

        canvas.drawRoundRect(rectTopRight, 10F, 10F, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

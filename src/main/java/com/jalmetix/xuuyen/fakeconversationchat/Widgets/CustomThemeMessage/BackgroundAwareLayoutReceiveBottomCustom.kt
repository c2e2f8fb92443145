/*
 * Fills a chat-bubble shape in white behind one child of a ConstraintLayout. The child's id is
 * read from attributes at construction, and onViewAdded keeps the matching child. onDraw, which
 * runs before children are drawn, paints two overlapping rounded rectangles over that child's
 * bounds. The attributes and that child must exist before the first draw.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.CustomThemeMessage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalmetix.xuuyen.fakeconversationchat.R

class BackgroundAwareLayoutReceiveBottomCustom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @IdRes
    private var childId: Int = 0

    private lateinit var childView: View

    private lateinit var eraser: Paint
    private var radius: Float = 0f
    private val childRect = RectF()

    init {
        // Null attrs, as from the one-argument constructor, throws NullPointerException here.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        // Index 0 holds the child id; 0 means it is missing, which throws below.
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
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.white)
            it.isAntiAlias = true
        }

        setLayerType(LAYER_TYPE_HARDWARE, null)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset 2 px top and bottom: a child spanning y 0..200 gives 2..198.
        childRect.set(
            childView.left.toFloat(),
            childView.top + 2f,
            childView.right.toFloat(),
            childView.bottom - 2f
        )
        // Square off the bottom-right corner of the bubble, leaving its tail corner rounded
        val rectTopLeft = RectF(
            childView.left.toFloat(),
            childView.top + 2f,
            childView.right.toFloat() - 70f,
            childView.bottom.toFloat() - 50f
        )
        // For a 300x200 child at the origin this rect is (0,2)-(230,150) with 10 px corners, so
        // where radius exceeds 10 the top-left corner shows the tighter curve.
        canvas.drawRoundRect(rectTopLeft, 10f, 10f, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

/*
 * Paints a white rounded rectangle behind one chosen child, with no theme lookup and no extra
 * square-cornered fill. Setup reads the child id and the radius, and onViewAdded keeps the
 * matching child. On each draw, onDraw fills the child's current bounds, which ends up beneath the
 * child itself.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.CustomThemeMessage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jalmetix.xuuyen.fakeconversationchat.R

class BackgroundAwareLayoutReceiveAloneCustom : ConstraintLayout {
    private var childId = 0
    private var radius = 0f
    private lateinit var childView: View
    private var childRect = RectF()
    private lateinit var eraser: Paint

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        // First attribute of the styleable: id of the child to outline
        childId = ta.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(
            R.dimen.onboarding_bubble_radius
        ).toFloat()
        if (childId == 0) {
            throw IllegalArgumentException("unable to find childId to create a hole")
        }
        ta.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        // The color is always white, whatever theme is saved.
        eraser.color = ContextCompat.getColor(context, R.color.white)
        eraser.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Top and bottom are pulled in by 2 pixels, while left and right match the child exactly.
        // For example, a child spanning 20 to 120 vertically gets a fill from 22 to 118.
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat() + 2,
            childView.right.toFloat(),
            childView.bottom.toFloat() -  2
        )

        // Both corner radii use the same dimension, so all four corners round equally.
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

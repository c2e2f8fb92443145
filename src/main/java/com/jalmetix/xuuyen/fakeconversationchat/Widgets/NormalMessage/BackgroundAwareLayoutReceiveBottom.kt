/*
 * Paints a rounded bubble behind one child, but adds a second, smaller rectangle so the top-left
 * corner is much less rounded. The constructor reads the child id and radius, fails on a missing
 * id, and sets the colour once from the DarkMode value. onViewAdded keeps the matching child, and
 * onDraw derives both rectangles from its bounds on every pass.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.NormalMessage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalmetix.xuuyen.fakeconversationchat.R
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManagerKotlin

class BackgroundAwareLayoutReceiveBottom: ConstraintLayout {
    private var childId = 0
    private lateinit var childView: View
    private val childRect = RectF()
    private var radius = 0f
    private lateinit var eraser: Paint

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(attrs!!)
    }


    private fun setup(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        childId = attributes.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
        if(childId == 0) throw IllegalArgumentException("unable to find childId to create a hole")

        attributes.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        if (view.id == childId) childView = view
    }


    private fun setupEraser() {
        eraser = Paint()
        val prefManager = PrefManagerKotlin(context)
        // 0 means light mode
        if (prefManager.getValue("DarkMode", 0) == 0)
            eraser.color = ContextCompat.getColor(context, R.color.graymainAdd)
        else
            eraser.color = ContextCompat.getColor(context, R.color.graymain_dark)


        eraser.isAntiAlias = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        childRect.set(
            childView.left.toFloat(),
            childView.top + 2f,
            childView.right.toFloat(),
            childView.bottom -2f
        )



        // The small rectangle stops 70 px short of the right edge and 50 px short of the bottom.
        // For a child at (0, 10, 200, 110) it spans (0, 12, 130, 60), which leaves the other three
        // corners to the full rectangle.
        val height = 50F

        val width = 70f

        // Smaller rect with slightly rounded corners that fills the bubble's top-left area
        val rectTopLeft = RectF(
            childView.left.toFloat(),
            childView.top + 2f,
            childView.right - width,
            childView.bottom - height
        )


        // Both shapes use the same paint, so their union reads as one bubble whose top-left corner
        // has the 10 px rounding instead of the full radius.
        canvas.drawRoundRect(rectTopLeft,10F,10F, eraser)
        canvas.drawRoundRect(childRect,radius, radius,  eraser)
    }
}

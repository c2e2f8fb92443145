/*
 * Draws a filled bubble shape under one chosen child, taken from that child's bounds on every
 * draw. The child's id comes from the first BackgroundAwareLayout attribute, onViewAdded stores
 * the matching child, and onDraw reads it, so that child must be added before the first draw. The
 * fill colour is fixed at construction from the DarkMode preference.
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

class BackgroundAwareLayoutReceiveCenter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var childId = 0
    private lateinit var childView: View
    private lateinit var eraser: Paint
    private var radius = 0f
    private val childRect = RectF()

    init {
        // attrs is forced non-null, so this view can only be built from XML; creating it in code
        // without attributes throws.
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

        val prefManagerKotlin = PrefManagerKotlin(context)
        // A stored 0, also the default when unset, picks the light colour; any other value picks
        // the dark one.
        if (prefManagerKotlin.getValue("DarkMode", 0) == 0){
            eraser.color = ContextCompat.getColor(context, R.color.graymainAdd)
        } else{
            eraser.color= ContextCompat.getColor(context, R.color.graymain_dark)
        }

        eraser.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: child bounds 0, 0, 300, 100 give (0, 2, 300, 98) here and (0, 2, 230, 98) for
        // rectLeft; their union keeps 10px left corners and full-radius right corners.
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat() + 2,
            childView.right.toFloat(),
            childView.bottom.toFloat() - 2
        )

        // Less rounded rectangle under the bubble, leaving the right side to the full radius
        val rectLeft = RectF(
            childView.left.toFloat(),
            childView.top.toFloat() + 2,
            childView.right.toFloat() - 70,
            childView.bottom.toFloat() - 2)

        canvas.drawRoundRect(rectLeft, 10F, 10F, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

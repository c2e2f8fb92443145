/*
 * Draws a theme-colored chat bubble behind one chosen child, with its upper-right corner rounded
 * more tightly than the rest. Setup reads the child id from XML attributes, loads the corner
 * radius and builds the fill paint from the saved theme. onViewAdded keeps the matching child, and
 * each onDraw paints two overlapping rounded rectangles at that child's current bounds.
 */
package com.jalmetix.xuuyen.fakeconversationchat.messageCustom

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

class BackgroundAwareLayoutSendBottomCustom : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(attrs!!)
    }

    private lateinit var eraser: Paint
    private val childRect = RectF()
    private lateinit var childView: View
    private var radius = 0F
    private var childId = 0

    private fun setup(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout).run {
            childId = getResourceId(0, 0)
            radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
            // getResourceId returns 0 when the attribute is missing, which makes this throw
            // IllegalArgumentException during construction.
            require(childId != 0) { "unable to find childId to create a hole" }
            recycle()
        }
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // childView is lateinit and read in onDraw, so a child with this id must be attached
        // before drawing.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint().apply {
            // Unmatched theme names, including the default, resolve to R.color.Love, and the color
            // stays fixed after construction.
            color = ContextCompat.getColor(context, when (PrefManagerKotlin(context).getValue("ThemeColor", "Love")) {
                "Tet" -> R.color.Tet
                "Doctor" -> R.color.Doctor
                "Chill" -> R.color.Chill
                "Sky" -> R.color.Sky
                "Cottagecore" -> R.color.Cottagecore
                "Coachella" -> R.color.Coachella
                "Earth" -> R.color.Earth
                "Balvin" -> R.color.Balvin
                "Astrology" -> R.color.Astrology
                "Congratulations" -> R.color.Congratulations
                "Birthday" -> R.color.BirthDay
                "Ocean" -> R.color.Ocean
                "Lofi" -> R.color.Lofi
                "Sand" -> R.color.Sand
                else ->  R.color.Love
            })
            isAntiAlias = true
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        childRect.set(childView.left.toFloat(), childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 2)
        // Extra small-radius rect over the upper right part, sharpening that corner of the bubble
        val rectTopRight = RectF(childView.left.toFloat() + 70, childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 50)
        canvas.drawRoundRect(rectTopRight, 10f, 10f, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

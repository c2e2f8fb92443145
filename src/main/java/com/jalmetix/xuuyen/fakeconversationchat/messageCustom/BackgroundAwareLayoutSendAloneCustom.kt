/*
 * Draws a rounded, theme-colored bubble behind one chosen child of a ConstraintLayout.
 * Construction reads that child's id from XML attributes, loads a fixed corner radius and builds
 * the fill paint from the saved theme. onViewAdded then keeps the matching child as it is
 * attached, and each onDraw paints the bubble at that child's current bounds.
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

class BackgroundAwareLayoutSendAloneCustom : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(attrs!!)
    }

    private lateinit var eraser: Paint
    private val childRect = RectF()
    private lateinit var childView: View
    private var radius = 0F
    /**
     * Resource id of the child to frame, taken from index 0 of the BackgroundAwareLayout
     * attributes, where 0 means unset.
     */
    private var childId = 0

    private fun setup(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout).run {
            childId = getResourceId(0, 0)
            radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
            // getResourceId returns 0 for a missing attribute, so construction fails with
            // IllegalArgumentException.
            require(childId != 0) { "unable to find childId to create a hole" }
            recycle()
        }
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // childView is lateinit and read in onDraw, so a child with this id must be added before
        // the first draw, and with several matches the last one added wins.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint().apply {
            // The theme is read once here, so a later preference change only shows in new views,
            // and unknown names fall back to R.color.Love.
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
        // Rounded bubble in the theme color behind the child view
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat() + 2,
            childView.right.toFloat(),
            childView.bottom.toFloat() - 2
        )
        // Bounds are in this layout's coordinates, e.g. child bounds (0, 10, 200, 110) give a
        // bubble at (0, 12, 200, 108).
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

/*
 * Paints a themed chat-bubble shape behind one designated child of a ConstraintLayout.
 * Construction reads the child's id from the BackgroundAwareLayout styleable and the bubble radius
 * from a dimension, then builds a fill paint whose color comes from the saved "ThemeColor"
 * preference. onViewAdded captures the matching child as it is inflated, and onDraw reads that
 * child's current bounds on every pass to place two overlapping rounded rectangles. The layout
 * must therefore be inflated from XML with its attributes, and the child must be added before the
 * first draw.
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

class BackgroundAwareLayoutSendCenterCustom @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrSet, defStyle) {

    private var childId = 0
    private lateinit var childView: View
    private val childRect = RectF()
    private var radius = 0f
    private lateinit var eraser: Paint

    init {
        // attrSet is required here: building the view in code with no attributes fails, since the
        // child id can only come from XML.
        setup(attrSet!!)
    }

    private fun setup(attrSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrSet, R.styleable.BackgroundAwareLayout)
        childId = typedArray.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
        // A zero id means the attribute was absent; there is no default child, so construction
        // aborts.
        if (childId == 0) run { throw IllegalArgumentException("unable to find childId to create a hole") }
        typedArray.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // Children with other ids are ignored; a later child with the same id replaces the earlier
        // reference.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        val pref = PrefManagerKotlin(context)
        val colorSend = pref.getValue("ThemeColor", "Love")
        // Matching is exact and case-sensitive; any unlisted value, including the "Love" default,
        // falls through to the Love color.
        when (colorSend) {
            "Cottagecore" -> eraser.color =
                ContextCompat.getColor(context, R.color.Cottagecore)
            "Coachella" -> eraser.color =
                ContextCompat.getColor(context, R.color.Coachella)
            "Sky" -> eraser.color =
                ContextCompat.getColor(context, R.color.Sky)
            "Tet" -> eraser.color =
                ContextCompat.getColor(context, R.color.Tet)
            "Lofi" -> eraser.color =
                ContextCompat.getColor(context, R.color.Lofi)
            "Sand" -> eraser.color =
                ContextCompat.getColor(context, R.color.Sand)
            "Chill" -> eraser.color =
                ContextCompat.getColor(context, R.color.Chill)
            "Earth" -> eraser.color =
                ContextCompat.getColor(context, R.color.Earth)
            "Ocean" -> eraser.color =
                ContextCompat.getColor(context, R.color.Ocean)
            "Astrology" -> eraser.color =
                ContextCompat.getColor(context, R.color.Astrology)
            "Birthday" -> eraser.color =
                ContextCompat.getColor(context, R.color.BirthDay)
            "Balvin" -> eraser.color =
                ContextCompat.getColor(context, R.color.Balvin)
            "Doctor" -> eraser.color =
                ContextCompat.getColor(context, R.color.Doctor)
            "Congratulations" -> eraser.color =
                ContextCompat.getColor(context, R.color.Congratulations)
            else ->  eraser.color =
                ContextCompat.getColor(context, R.color.Love)
        }
        eraser.isAntiAlias = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Child bounds are already relative to this layout, so they map straight onto the canvas;
        // the 2px inset trims the shape at top and bottom.
        childRect.set(
            childView.left.toFloat(), childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 2
        )
        // Slightly rounded rect starting 70px in, so only the left side keeps the full bubble radius
        val rectRight = RectF(
            childView.left.toFloat() + 70, childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 2
        )

        // Example: a child at (0,0)-(300,100) gives childRect (0,2)-(300,98) and rectRight
        // (70,2)-(300,98); their union has full-radius left corners and 10px right corners, as
        // long as the radius is under 70px.
        canvas.drawRoundRect(rectRight, 10f, 10f, eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }

}

/*
 * Paints a themed chat-bubble shape behind one designated child. It uses the same setup, theme
 * lookup and child capture as BackgroundAwareLayoutSendCenterCustom, but a different second
 * rectangle. The constructor reads the child id and radius and builds the fill paint; onViewAdded
 * keeps a reference to the child with that id; onDraw recomputes both shapes from the child's
 * current bounds on every pass. The layout must be inflated with attributes, and the child must
 * exist before the first draw.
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

class BackgroundAwareLayoutSendTopCustom @JvmOverloads constructor(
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
        // Fails when no AttributeSet is passed, because the child id is read only from XML.
        setup(attrSet!!)
    }

    private fun setup(attrSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrSet, R.styleable.BackgroundAwareLayout)
        childId = typedArray.getResourceId(0, 0)
        radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
        // A missing attribute yields 0, which no view id matches, so construction stops instead of
        // silently drawing nothing.
        if (childId == 0) run { throw IllegalArgumentException("unable to find childId to create a hole") }
        typedArray.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // Only the configured id is kept; if no child carries it, the field stays uninitialized
        // and onDraw would throw on first access.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        val pref = PrefManagerKotlin(context)
        val colorSend = pref.getValue("ThemeColor", "Love")
        // Keys compare exactly; "Birthday" maps to the BirthDay color, and every unlisted value
        // maps to Love.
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

        // Top and bottom are inset by 2px; the child's position inside this layout lines up with
        // the canvas coordinates.
        childRect.set(
            childView.left.toFloat(), childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 2
        )
        // Slightly rounded rect starting 70px in and 50px down, so only the top-right corner keeps the full bubble radius
        val rectBottomRight = RectF(
            childView.left.toFloat() + 70, childView.top.toFloat() + 50, childView.right.toFloat(), childView.bottom.toFloat() - 2
        )

        // With a 40px-tall child, rectBottomRight spans top+50 to bottom-2, an inverted height, so
        // only the full-radius rect shows.
        canvas.drawRoundRect(rectBottomRight, 10f, 10f, eraser)
        // Example: a child at (0,0)-(300,100) gives childRect (0,2)-(300,98) and rectBottomRight
        // (70,50)-(300,98). Only the bottom-right corner falls under the 10px shape, so the other
        // three corners keep the full radius while it stays below the 70px and 48px offsets.
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }

}

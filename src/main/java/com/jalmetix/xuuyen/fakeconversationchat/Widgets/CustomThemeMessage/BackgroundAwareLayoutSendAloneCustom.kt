/*
 * Paints a rounded, theme-coloured rectangle behind one child view of a ConstraintLayout, sized to
 * that child's bounds. The child is named by a resource id read from the BackgroundAwareLayout
 * attributes at construction. The colour comes from the "ThemeColor" preference. The child is
 * captured as it is added, and each onDraw pass fills its current bounds.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.CustomThemeMessage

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

class BackgroundAwareLayoutSendAloneCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fill paint for the rectangle, created once in setupEraser with an anti-aliased theme colour.
     */
    private var eraser: Paint? = null
    private val childRect = RectF()
    private var childId = 0
    /**
     * Set only by onViewAdded when a child's id equals childId.
     */
    private var childView: View? = null
    private var radius = 0f

    init {
        // attrs must be non-null, so creating this view in code without an AttributeSet throws.
        setup(attrs!!)
    }


    private fun setup(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs,
            R.styleable.BackgroundAwareLayout
        )
        // Index 0 of the styleable holds the id of the child to paint behind; 0 means it was not
        // supplied and is rejected below.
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
        // If no added child has this id, childView stays null and onDraw throws.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        val prefManagerKotlin = PrefManagerKotlin(context)
        // A missing preference reads as "Love", and any name not listed below also falls through
        // to the Love colour.
        val typeTheme = prefManagerKotlin.getValue("ThemeColor", "Love")
        when (typeTheme) {
            "Congratulations" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Congratulations)
            }
            "Coachella" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Coachella)
            }
            "Cottagecore" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Cottagecore)
            }
            "Sky" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Sky)
            }
            "Tet" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Tet)
            }
            "Lofi" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Lofi)
            }
            "Sand" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Sand)
            }
            "Chill" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Chill)
            }
            "Earth" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Earth)
            }
            "Ocean" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Ocean)
            }
            "Astrology" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Astrology)
            }
            "Birthday" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.BirthDay)
            }
            "Balvin" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Balvin)
            }
            "Doctor" -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Doctor)
            }
            else -> {
                eraser!!.color = ContextCompat.getColor(context,R.color.Love)
            }
        }
        eraser!!.isAntiAlias = true

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // View.draw runs onDraw before dispatchDraw, so this rectangle lands beneath the children.
        super.onDraw(canvas)

        // The rectangle follows the child's bounds inset 2px top and bottom, e.g. child
        // 0,0,300,120 gives 0,2,300,118.
        childRect.set(childView!!.left.toFloat(),
            childView!!.top.toFloat() + 2,
            childView!!.right.toFloat(),
            childView!!.bottom.toFloat() - 2
        )
        canvas.drawRoundRect(childRect, radius, radius, eraser!!)
    }
}

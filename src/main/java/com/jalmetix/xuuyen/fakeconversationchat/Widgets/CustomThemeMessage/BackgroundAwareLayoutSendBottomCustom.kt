/*
 * Works like BackgroundAwareLayoutSendAloneCustom, painting a theme-coloured rounded rectangle
 * under the child named by the BackgroundAwareLayout attribute. Here onDraw adds a second,
 * small-cornered rectangle in the same colour. The two shapes overlap, so the bubble gets one
 * tight corner at the top right while its other corners keep the larger radius. The colour is
 * again read once at construction from the "ThemeColor" preference, and the child is captured when
 * it is added.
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

class BackgroundAwareLayoutSendBottomCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var eraser: Paint? = null
    private val childRect = RectF()
    private var childId = 0
    private var childView: View? = null
    private var radius = 0f

    init {
        // A null AttributeSet throws here, so this view has to be inflated with attributes.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
        // Attribute index 0 is the id of the child to paint behind; a value of 0 is rejected just
        // below.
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
        // The child is matched by id as each view is added; with no match childView stays null and
        // onDraw throws.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        val prefManagerKotlin = PrefManagerKotlin(context)
        // An unset preference gives "Love", and unknown theme names also end in the else branch
        // with the Love colour.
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
        // The colour stays fixed after construction, so a later theme change is not seen by this
        // instance.
        eraser!!.isAntiAlias = true

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // Since onDraw precedes dispatchDraw, both rectangles are painted under the child views.
        super.onDraw(canvas)
        childRect.set(childView!!.left.toFloat(),
            childView!!.top.toFloat() + 2,
            childView!!.right.toFloat(),
            childView!!.bottom.toFloat() - 2
        )
        // The second rectangle starts 70px in from the child's left and stops 50px above its
        // bottom. For a child at 0,0,300,120 it spans 70,2,300,70, while childRect spans
        // 0,2,300,118. The two share only the top-right corner, where this 10px rounding covers
        // the larger radius.
        val rectTopRight = RectF((childView!!.left + 70).toFloat(),
            childView!!.top.toFloat() + 2,
            childView!!.right.toFloat(),
            childView!!.bottom.toFloat() - 50
        )
        canvas.drawRoundRect(rectTopRight, 10f, 10f, eraser!!)
        // This is drawn second in the same paint, so the union of both shapes is what shows.
        canvas.drawRoundRect(childRect, radius, radius, eraser!!)
    }
}

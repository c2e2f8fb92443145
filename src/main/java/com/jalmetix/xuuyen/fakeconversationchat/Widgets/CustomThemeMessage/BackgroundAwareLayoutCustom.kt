/*
 * Paints a filled shape behind one chosen child of a ConstraintLayout, in a color picked from the
 * saved theme. Construction reads the child's id from the layout attributes, loads the corner
 * radius and builds the paint. onViewAdded then keeps a reference to that child when it is
 * attached. On each draw, onDraw reads the child's current bounds and fills a rounded rectangle
 * plus a square-cornered one. A ViewGroup draws its own content before its children, so the shape
 * sits behind the child.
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
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManagerKotlin

class BackgroundAwareLayoutCustom : ConstraintLayout {
    /**
     * Resource id from XML naming the child to trace; zero means none was given, and setup rejects
     * that case.
     */
    private var childId = 0
    private var radius = 0f
    private var radius2 = 2f
    private lateinit var childView: View
    private var childRect = RectF()
    /**
     * One paint serves both fills; it paints a solid color rather than clearing pixels.
     */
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
        // The corner radius comes from a fixed dimension resource, converted to whole pixels, not
        // from a layout attribute.
        radius = resources.getDimensionPixelSize(
            R.dimen.onboarding_bubble_radius
        ).toFloat()
        radius2 = 2f
        if (childId == 0) {
            throw IllegalArgumentException("unable to find childId to create a hole")
        }
        ta.recycle()
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        // Only the child whose id matches is kept; if several children share that id, the last one
        // added wins.
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {
        eraser = Paint()
        // The theme key is read from stored preferences and defaults to Love. It is read once at
        // construction, so a later theme change only affects layouts created afterwards.
        // Unrecognised keys also fall back to the Love color.
        val colorTheme = PrefManagerKotlin(context).getValue("ThemeColor", "Love")
        when (colorTheme) {
            "Love" -> eraser.color = ContextCompat.getColor(context, R.color.Love)
            "Doctor" -> eraser.color = ContextCompat.getColor(context, R.color.Doctor)
            "Balvin" -> eraser.color = ContextCompat.getColor(context, R.color.Balvin)
            "Birthday" -> eraser.color = ContextCompat.getColor(context, R.color.BirthDay)
            "Astrology" -> eraser.color = ContextCompat.getColor(context, R.color.Astrology)
            "Ocean" -> eraser.color = ContextCompat.getColor(context, R.color.Ocean)
            "Earth" -> eraser.color = ContextCompat.getColor(context, R.color.Earth)
            "Chill" -> eraser.color = ContextCompat.getColor(context, R.color.Chill)
            "Sand" -> eraser.color = ContextCompat.getColor(context, R.color.Sand)
            "Lofi" -> eraser.color = ContextCompat.getColor(context, R.color.Lofi)
            "Tet" -> eraser.color = ContextCompat.getColor(context, R.color.Tet)
            "Sky" -> eraser.color = ContextCompat.getColor(context, R.color.Sky)
            "Cottagecore" -> eraser.color = ContextCompat.getColor(context, R.color.Cottagecore)
            "Coachella" -> eraser.color = ContextCompat.getColor(context, R.color.Coachella)
            "Congratulations" -> eraser.color = ContextCompat.getColor(context, R.color.Congratulations)
            else -> eraser.color = ContextCompat.getColor(context, R.color.Love)
        }
        eraser.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bounds are read again on every draw, so the shape follows the child's latest layout
        // position.
        childRect[childView.left.toFloat(), childView.top.toFloat(), childView.right.toFloat()] =
            childView.bottom.toFloat()
        // Plain rectangle offset from the child's top-left, drawn under the rounded one
        var squareRect = RectF(
            childView.left + 90F,
            childView.top + 40F,
            childView.right.toFloat(),
            childView.bottom.toFloat()
        );

        // Worked example: a child at left 10, top 20, right 210, bottom 120 gives a square from
        // (100, 60) to (210, 120). That square fills in the bottom-right corner of the rounded
        // shape drawn next, leaving that corner sharp while the top-left stays rounded.
        canvas.drawRect(squareRect, eraser);
        canvas.drawRoundRect(childRect, radius, radius, eraser)

    }
}

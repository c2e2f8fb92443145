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

// this class will help to draw the background with a theme-colored rectangle that has the same radius than the child
class BackgroundAwareLayoutCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :

    ConstraintLayout(context, attrs, defStyleAttr) {

    // needed elements to Draw
    private var childId = 0
    /**
     * Despite its name this paint never clears pixels; it fills with the chosen colour, so
     * whatever it draws covers what lies beneath.
     */
    private lateinit var eraser: Paint
    /**
     * Assigned only in onViewAdded; if no child carries childId, the first onDraw throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var childView: View
    private val childRect = RectF()
    private var radius = 0f
    /**
     * Set but never read when drawing; the corner sizes come from radius and fixed offsets
     * instead.
     */
    private var radius2 = 2.0f

    init {
        // Throws when the layout is built without XML attributes, so this view can only be
        // inflated from a layout file.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {

        // Index 0 is the first attribute in BackgroundAwareLayout; reordering that styleable
        // changes which id is read.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BackgroundAwareLayout
        ).apply {

            // getting the id from the child, as the child with this id needs to be unique
            childId = getResourceId(0, 0)

            // radius used to draw a round rect like the child
            radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()
            radius2 = 2.0f
            // assuring the child id is assigned
            if (childId == 0) throw java.lang.IllegalArgumentException("unable to find childId to create a hole")

            // Must be recycled before setupEraser runs, and the throw above skips it when the id
            // is missing.
            recycle()
        }

        // finally declaring the eraser used
        setupEraser()
    }

    /**
     * If several children share childId, the last one added is the one drawn behind.
     */
    override fun onViewAdded(view: View) {
        super.onViewAdded(view)

        // after the view is added we just check if it is the child so we can access it after
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {

        // setting the paint used to fill the child rect with the theme color
        eraser = Paint()
        // Read once at construction, so a theme change only shows on views created afterwards; an
        // unknown name falls back to Love.
        var color = PrefManagerKotlin(context).getValue("ThemeColor", "Love")
        when(color){
            "Congratulations"-> eraser.setColor(ContextCompat.getColor(context, R.color.Congratulations))
            "Coachella"-> eraser.setColor(ContextCompat.getColor(context, R.color.Coachella))
            "Cottagecore"-> eraser.setColor(ContextCompat.getColor(context, R.color.Cottagecore))
            "Sky"-> eraser.setColor(ContextCompat.getColor(context, R.color.Sky))
            "Tet"-> eraser.setColor(ContextCompat.getColor(context, R.color.Tet))

            "Lofi"-> eraser.setColor(ContextCompat.getColor(context, R.color.Lofi))
            "Sand"-> eraser.setColor(ContextCompat.getColor(context, R.color.Sand))
            "Chill"-> eraser.setColor(ContextCompat.getColor(context, R.color.Chill))
            "Earth"-> eraser.setColor(ContextCompat.getColor(context, R.color.Earth))
            "Ocean"-> eraser.setColor(ContextCompat.getColor(context, R.color.Ocean))
            "Astrology"-> eraser.setColor(ContextCompat.getColor(context, R.color.Astrology))

            "Birthday"-> eraser.setColor(ContextCompat.getColor(context, R.color.BirthDay))
            "Balvin"-> eraser.setColor(ContextCompat.getColor(context, R.color.Balvin))
            "Doctor"-> eraser.setColor(ContextCompat.getColor(context, R.color.Doctor))
            else-> eraser.setColor(ContextCompat.getColor(context, R.color.Love))

        }

        // Without anti-aliasing the rounded corners of the fill show jagged edges.
        eraser.isAntiAlias = true

        // drawing this view into a hardware layer
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
    /**
     * Drawing happens before the children, so the fill sits behind the child bubble; the layout
     * must not skip drawing for this to run.
     */
    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // creating the rect with the same bounds as the child and filling it with the eraser color
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat(),
            childView.right.toFloat(),
            childView.bottom.toFloat()
        )
        // square rect that leaves the bottom-right corner of the bubble unrounded
        var rectCut = RectF(
            childView.left.toFloat()+90f,
            childView.top.toFloat()+40f,
            childView.right.toFloat(),
            childView.bottom.toFloat()

        )

        // Drawn first, this square patch covers the bottom-right area, from 90px right of the left
        // edge and 40px below the top, so that corner stays square after the round rect; a child
        // narrower than 90px or shorter than 40px yields an inverted rect that draws nothing.
        canvas.drawRect(rectCut,eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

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

// this class will help to draw the background with the white rectangle that has the same radius than the child
class BackgroundAwareLayoutReceiveBottomCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :

    ConstraintLayout(context, attrs, defStyleAttr) {

    // needed elements to Draw
    private var childId = 0
    /**
     * This paint fills rather than clears, covering the area behind the child in white.
     */
    private lateinit var eraser: Paint
    /**
     * Assigned only in onViewAdded; a missing child makes onDraw throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var childView: View
    private val childRect = RectF()
    private var radius = 0f

    init {
        // Throws when no XML attributes are given, so inflation from a layout file is required.
        setup(attrs!!)
    }

    private fun setup(attrs: AttributeSet) {

        context.obtainStyledAttributes(
            attrs,
            R.styleable.BackgroundAwareLayout
        ).apply {

            // getting the id from the child, as the child with this id needs to be unique
            childId = getResourceId(0, 0)

            // radius used to draw a round rect like the child
            radius = resources.getDimensionPixelSize(R.dimen.onboarding_bubble_radius).toFloat()

            // assuring the child id is assigned
            if (childId == 0) throw java.lang.IllegalArgumentException("unable to find childId to create a hole")

            // Must be recycled before setupEraser; the missing-id throw above skips this.
            recycle()
        }

        // finally declaring the eraser used
        setupEraser()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)

        // after the view is added we just check if it is the child so we can access it after
        if (view.id == childId) {
            childView = view
        }
    }

    private fun setupEraser() {

        // setting the paint used to fill the child rect in white
        eraser = Paint()

        eraser.setColor(ContextCompat.getColor(context, R.color.white))
        eraser.isAntiAlias = true

        // drawing this view into a hardware layer
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
    /**
     * Runs before the children draw, leaving the white shape behind the child.
     */
    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // creating the rect with the same bounds as the child and filling it with the eraser color
        childRect.set(
            childView.left.toFloat(),
            childView.top.toFloat() + 2.0f,
            childView.right.toFloat(),
            childView.bottom.toFloat() - 2.0f
        )

        // smaller round rect that gives the top-left corner of the bubble a tighter radius
        var rectCut = RectF(
            childView.left.toFloat(),
            childView.top.toFloat()+2f,
            childView.right.toFloat()-70f,
            childView.bottom.toFloat()-50f

        )

        // Sized 70px narrower and 50px shorter than the child, so only the top-left corner is
        // given the tight 10px radius; the larger round rect drawn next covers the rest.
        canvas.drawRoundRect(rectCut, 10f, 10f,eraser)
        canvas.drawRoundRect(childRect, radius, radius, eraser)
    }
}

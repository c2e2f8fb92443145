/*
 * Paints a white bubble backdrop behind the child whose id comes from the BackgroundAwareLayout
 * styleable. onViewAdded records that child, and onDraw, which runs before children draw, fills
 * two overlapping rounded rectangles over its bounds. The smaller rectangle gives both left
 * corners a 10 px curve.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Widgets.CustomThemeMessage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalmetix.xuuyen.fakeconversationchat.R

class BackgroundAwareLayoutReceiveCenterCustom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        @IdRes
        private var childId: Int = 0

        private lateinit var childView: View

        private lateinit var eraser: Paint
        private var radius: Float = 0f
        private val childRect = RectF()

        init {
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

        /**
         * onViewAdded fires for each child added, including during inflation; a later child with
         * the same id replaces the earlier one.
         */
        override fun onViewAdded(view: View) {
            super.onViewAdded(view)
            if (view.id == childId) {
                childView = view
            }
        }

        private fun setupEraser() {
            eraser = Paint().also {
                it.color = ContextCompat.getColor(context, R.color.white)
                it.isAntiAlias = true
            }

            // Renders this view and its children through a hardware layer.
            setLayerType(LAYER_TYPE_HARDWARE, null)

        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // childView is lateinit, so drawing before the matching child is added throws
            // UninitializedPropertyAccessException.
            childRect.set(
                childView.left.toFloat(),
                childView.top + 2f,
                childView.right.toFloat(),
                childView.bottom - 2f
            )

            // Square off the right-hand corners of the bubble
            val rectLeft = RectF(
                childView.left.toFloat(),
                childView.top + 2f,
                childView.right.toFloat() - 70f,
                childView.bottom.toFloat() - 2f
            )
            // For a 300x200 child at the origin this rect is (0,2)-(230,198); a child narrower
            // than 70 px puts its right edge left of its left edge.
            canvas.drawRoundRect(rectLeft, 10f, 10f, eraser)
            canvas.drawRoundRect(childRect, radius, radius, eraser)
        }
    }

/*
 * Fills one rounded rectangle, in the color R.color.translate, behind the child whose id is read
 * from the BackgroundAwareLayout styleable. The id is resolved at construction, and onViewAdded
 * stores the matching child. onDraw, which runs before children are drawn, paints over that
 * child's bounds inset 2 px top and bottom. All four corners share the single dimen radius.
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

class BackgroundAwareLayoutReceiveImageAloneCustom @JvmOverloads constructor(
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
            // A zero id means the attribute was absent, so construction fails with an exception.
            if (childId == 0) {
                throw IllegalArgumentException("unable to find childId to create a hole")
            }
            array.recycle()
            setupEraser()
        }

        override fun onViewAdded(view: View) {
            super.onViewAdded(view)
            if (view.id == childId) {
                childView = view
            }
        }

        private fun setupEraser() {
            eraser = Paint().also {
                // No transfer mode is set, so this paint fills with the color rather than clearing
                // pixels.
                it.color = ContextCompat.getColor(context, R.color.translate)
                it.isAntiAlias = true
            }

            setLayerType(LAYER_TYPE_HARDWARE, null)

        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            childRect.set(
                childView.left.toFloat(),
                childView.top + 2f,
                childView.right.toFloat(),
                childView.bottom - 2f
            )

            // A 300x200 child at the origin gives a rect of (0,2)-(300,198).
            canvas.drawRoundRect(childRect, radius, radius, eraser)
        }
    }

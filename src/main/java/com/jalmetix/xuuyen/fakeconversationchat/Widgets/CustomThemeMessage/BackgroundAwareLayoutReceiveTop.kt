/*
 * Paints a white chat-bubble backdrop behind the child named by the BackgroundAwareLayout
 * styleable. Construction reads the id and radius and sets up the paint, and onViewAdded records
 * the child as it is added. onDraw, which runs before children draw, fills a fully rounded
 * rectangle plus a 10 px-cornered patch over the lower-left area. The layout must come from XML
 * with a valid child id, and that child must be added before drawing.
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

class BackgroundAwareLayoutReceiveTop @JvmOverloads constructor(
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
                // Index 0 of the styleable is the child id; 0 is the fallback for a missing value.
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
                if (view.id == childId) {
                    childView = view
                }
            }

            private fun setupEraser() {
                eraser = Paint().also {
                    it.color = ContextCompat.getColor(context, R.color.white)
                    it.isAntiAlias = true
                }

                setLayerType(LAYER_TYPE_HARDWARE, null)

            }

            override fun onDraw(canvas: Canvas) {
                super.onDraw(canvas)
                // Top and bottom edges move inward by 2 px each; left and right match the child.
                childRect.set(
                    childView.left.toFloat(),
                    childView.top + 2f,
                    childView.right.toFloat(),
                    childView.bottom - 2f
                )

                // Square off the top-right corner of the bubble, leaving its tail corner rounded
                val rectBottomLeft = RectF(
                    childView.left.toFloat(),
                    childView.top + 50f,
                    childView.right.toFloat() - 70f,
                    childView.bottom.toFloat() - 2f
                )
                // For a 300x200 child at the origin this rect is (0,50)-(230,198), drawn under the
                // full-radius rect; where radius exceeds 10, the bottom-left corner shows the 10
                // px curve.
                canvas.drawRoundRect(rectBottomLeft, 10f, 10f, eraser)
                canvas.drawRoundRect(childRect, radius, radius, eraser)
            }
        }

/*
 * Paints a theme-coloured chat-bubble shape behind one chosen child of a ConstraintLayout.
 * Construction reads the child id and corner radius, then picks the fill colour from the saved
 * theme. onViewAdded remembers the matching child, and each onDraw builds two overlapping rounded
 * rectangles from that child's current bounds.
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

class BackgroundAwareLayoutSendCenterCustom @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private var childId = 0
  private lateinit var eraser: Paint
  private var radius = 0f
  /**
   * Set only in onViewAdded; if no child with childId is added, onDraw throws because this
   * lateinit is unset.
   */
  private lateinit var childView: View
  private val childRect = RectF()

  init {
    // attrs is force-unwrapped, so the view must be built with an AttributeSet, as when inflated
    // from XML.
    setup(attrs!!)
  }

  private fun setup(attrs: AttributeSet) {
    val array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundAwareLayout)
    // Reads the first attribute of the BackgroundAwareLayout styleable and gives 0 when it is
    // absent, which the check below rejects.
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

  // Paint colour follows the theme stored in preferences; unknown themes fall back to Love
  private fun setupEraser() {
    eraser = Paint()
    // The theme is read once here, so a later ThemeColor change reaches only views created
    // afterwards.
    val prefs = PrefManagerKotlin(context)
    when(prefs.getValue("ThemeColor","Love")) {
      "Cottagecore" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Cottagecore))
      }
      "Astrology" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Astrology))
      }
      "Doctor" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Doctor))
      }
      "Tet" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Tet))
      }
      "Chill" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Chill))
      }
      "Ocean" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Ocean))
      }
      "Sand" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Sand))
      }
      "Sky" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Sky))
      }
      "Earth" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Earth))
      }
      "Coachella" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Coachella))
      }
      "Lofi" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Lofi))
      }
      "Balvin" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Balvin))
      }
      "Birthday" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.BirthDay))
      }
      "Congratulations" ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Congratulations))
      }
      else ->{
        eraser.setColor(ContextCompat.getColor(context, R.color.Love))
      }
    }

    eraser.isAntiAlias = true
    setLayerType(LAYER_TYPE_HARDWARE, null)
  }

  // Draws the bubble background behind the child: a rounded shape over its bounds
  // plus a less rounded rect covering its right part
  override fun onDraw(canvas: Canvas) {
    // Children draw later in dispatchDraw, so these shapes land under the child's content.
    super.onDraw(canvas)

    // Calls RectF.set with the child's bounds inset 2px at top and bottom: a child at
    // (0,0,300,100) gives (0,2,300,98).
    childRect[childView.left.toFloat(), childView.top.toFloat() + 2f, childView.right.toFloat()] = childView.bottom.toFloat() - 2f

    // The same child gives (70,2,300,98). Its 10px corners cover childRect's right corners, so
    // only the left side keeps the full radius when radius exceeds 10.
    val rectRight = RectF(childView.left.toFloat() +70, childView.top.toFloat() + 2, childView.right.toFloat(), childView.bottom.toFloat() - 2f)

    canvas.drawRoundRect(rectRight, 10f, 10f, eraser)
    canvas.drawRoundRect(childRect, radius, radius, eraser)
  }
}

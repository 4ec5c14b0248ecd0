package transform

import android.view.View

/** Moves one property of a view with the menu's progress: type 1 scales it from 1 to value, type 0 raises it to value px. */
class ValueTransformation(private val type: Int, private val value: Float) {
    fun transform(progress: Float, view: View) {
        if (type == 1) {
            val scale = 1f - (1f - value) * progress
            view.scaleX = scale
            view.scaleY = scale
        } else {
            view.elevation = value * progress
        }
    }
}

/*
 * Applies every transformation in list order with the same progress; an empty list changes
 * nothing.
 */
package transform

import android.view.View

class CombinedTransformation(private val transformations: List<ValueTransformation>) {
    fun transform(progress: Float, view: View) {
        for (transformation in transformations) transformation.transform(progress, view)
    }
}

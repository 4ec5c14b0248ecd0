package toggle

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle

/** Passes the menu's drag progress and end state to the toolbar toggle, so its icon follows the menu. */
class ToggleListener(private val toggle: ActionBarDrawerToggle, private val menuView: View) {
    fun onDrag(progress: Float) = toggle.onDrawerSlide(menuView, progress)

    fun onDragEnd(opened: Boolean) {
        if (opened) toggle.onDrawerOpened(menuView) else toggle.onDrawerClosed(menuView)
    }
}

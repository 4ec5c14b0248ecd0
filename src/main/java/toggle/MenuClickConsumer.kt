package toggle

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import slidingnav.NavLayout

/** Lies between the menu and the content: while the menu is closed it keeps touches from the hidden menu. */
class MenuClickConsumer(context: Context) : View(context) {
    private lateinit var menuHost: NavLayout

    fun setMenuHost(layout: NavLayout) {
        menuHost = layout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = menuHost.isMenuClosed()
}

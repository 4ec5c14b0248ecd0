/*
 * Open and visible checks read the adaptee's progress, and open and close calls slide it with
 * animation. Every gravity argument is ignored, and setAdaptee must come first since adaptee is
 * lateinit.
 */
package toggle

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import slidingnav.NavLayout

/** The DrawerLayout that ActionBarDrawerToggle drives: its drawer calls go to the sliding menu. */
class ToggleDrawerLayout(context: Context) : DrawerLayout(context) {
    private lateinit var adaptee: NavLayout

    fun setAdaptee(adaptee: NavLayout) {
        this.adaptee = adaptee
    }

    override fun isDrawerOpen(drawerGravity: Int) = adaptee.isMenuOpened()

    /**
     * Visible means any progress above zero, so a half-open menu is visible but not open.
     */
    override fun isDrawerVisible(drawerGravity: Int) = !adaptee.isMenuClosed()

    override fun openDrawer(gravity: Int) = adaptee.changeMenuVisibility(1f, true)

    override fun closeDrawer(gravity: Int) = adaptee.changeMenuVisibility(0f, true)
}

/*
 * Drives the sliding menu of a started MainActivity through the toolbar button, raw touch events,
 * activity recreation and the menu list, then checks the content's offset, scale and elevation and
 * the toggle icon's progress. c_2.menuType is reset after each test because the last test changes
 * it.
 */
package com.lanvalin.walljson

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c_2
import com.pink.wallpaper.pinkcolor.backgrounds.offline.wallpapers.pinkwallpaper.girly.hd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import slidingnav.NavLayout

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    @After
    fun reset() {
        c_2.menuType = "1"
    }

    /**
     * Builds a single-pointer event at height 200 px and sends it through normal dispatch, so
     * NavLayout's intercept logic runs.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 200f, 0))
    }

    private fun assertMenu(activity: MainActivity, open: Boolean) {
        val content = activity.findViewById<View>(R.id.activity_main)
        // Open means content 180 px aside, scaled to 0.65 with 8 px elevation and the arrow icon
        // at progress 1; closed means 0, 1, 0 and 0.
        assertEquals(if (open) 180 else 0, content.left)
        assertEquals(if (open) 0.65f else 1f, content.scaleX, 0.001f)
        assertEquals(if (open) 8f else 0f, content.elevation, 0.001f)
        val icon = activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon as DrawerArrowDrawable
        assertEquals(if (open) 1f else 0f, icon.progress, 0.001f)
    }

    @Test
    fun toolbarButtonOpensAndClosesMenu() {
        val activity = start()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The first ImageButton child of the toolbar is taken as the toggle button.
        val button = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        button.performClick()
        // idle lets the animated slide run to its end before checking.
        idle()
        assertMenu(activity, true)
        button.performClick()
        idle()
        assertMenu(activity, false)
    }

    @Test
    fun dragOpensMenuThatSurvivesRecreationAndShieldsContent() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var layout = controller.get().findViewById<NavLayout>(R.id.srn_root_layout)
        // A rightward drag of 240 px goes past the 180 px maximum, so the content is clamped there
        // and release opens the menu.
        touch(layout, MotionEvent.ACTION_DOWN, 20f)
        for (x in 40..260 step 20) touch(layout, MotionEvent.ACTION_MOVE, x.toFloat())
        touch(layout, MotionEvent.ACTION_UP, 260f)
        idle()
        assertMenu(controller.get(), true)

        // Recreation saves and restores instance state, which NavLayout uses to reopen at the
        // saved progress.
        controller.recreate()
        idle()
        assertMenu(controller.get(), true)
        layout = controller.get().findViewById(R.id.srn_root_layout)
        var clicked = false
        controller.get().findViewById<View>(R.id.activity_main).setOnClickListener { clicked = true }
        // x 300 lies on the shifted content, so with the menu open this tap must be swallowed
        // before the content's click listener.
        touch(layout, MotionEvent.ACTION_DOWN, 300f)
        touch(layout, MotionEvent.ACTION_UP, 300f)
        idle()
        assertFalse(clicked)
    }

    @Test
    fun menuListPicksOneScreenAtATime() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The default menu type gives eight rows; types 2 and 3 give seven and six, checked at the
        // end.
        assertEquals(8, list.adapter!!.itemCount)
        val selected = ContextCompat.getColor(activity, R.color.colorAccent)
        val plain = ContextCompat.getColor(activity, R.color.textColorPrimary)
        fun tint(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.title).currentTextColor
        fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.container)!!.view as TextView).text
        // Row 0 starts picked and the container shows the Home screen.
        assertEquals(listOf(selected, plain), listOf(tint(0), tint(2)))
        assertEquals("Home", screen())

        // Opening the menu first lets the test see that picking a row closes it again.
        activity.drawerLayout!!.changeMenuVisibility(1f, false)
        // Picking row 2 moves the accent tint to it and shows screenTitles[2] in the container.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(listOf(plain, selected), listOf(tint(0), tint(2)))
        assertEquals(activity.screenTitles!![2], screen())
        assertMenu(activity, false)

        c_2.menuType = "2"
        assertEquals(7, start().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        c_2.menuType = "3"
        assertEquals(6, start().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }
}

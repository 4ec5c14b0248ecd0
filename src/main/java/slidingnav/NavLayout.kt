/*
 * Moves one content view sideways over the menu with ViewDragHelper and turns its offset into a
 * progress from 0, closed, to 1, open. Every position change goes through moved, which updates
 * progress, applies the transformation and tells drag listeners; coming to rest tells drag-state
 * listeners. setRootView, setRootTransformation and setMaxDragDistance must be called before
 * layout or the first touch, since content and rootTransformation are lateinit and a zero maximum
 * makes progress NaN. Progress is saved and restored, so an open menu stays open across
 * recreation.
 */
package slidingnav

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import toggle.ToggleListener
import transform.CombinedTransformation

/**
 * Holds the menu under the content and slides the content aside by drag or by
 * changeMenuVisibility, transforming it with the menu's progress.
 */
class NavLayout(context: Context) : FrameLayout(context) {
    /**
     * dragListeners hear every position change with its progress; dragStateListeners hear only
     * when motion stops.
     */
    val dragListeners = ArrayList<ToggleListener>()
    val dragStateListeners = ArrayList<ToggleListener>()
    private lateinit var rootTransformation: CombinedTransformation
    private lateinit var content: View
    private var maxDragDistance = 0
    /**
     * 1 when the menu is on the left and -1 on the right; multiplying by it lets the math below
     * work on a positive offset.
     */
    private var side = 1
    private var contentClickableWhenMenuOpened = true
    private var menuLocked = false
    /**
     * isMenuOpened and isMenuClosed compare this exactly with 1 and 0, so only settled positions
     * count as open or closed.
     */
    private var progress = 0f

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Only the content can be captured, and not while the menu is locked; the menu beneath
        // never moves.
        override fun tryCaptureView(child: View, pointerId: Int) = !menuLocked && child === content

        override fun getViewHorizontalDragRange(child: View) = if (child === content) maxDragDistance else 0

        // Turns the offset into a distance along the open direction, clamps it and turns it back:
        // with side -1 and maximum 540, left -600 becomes 600, is clamped to 540 and returns -540.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            (left * side).coerceIn(0, maxDragDistance) * side

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) = moved(left)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling toward the open side opens and any fling the other way closes; with no
            // velocity, the halfway point decides, so progress 0.6 opens and 0.5 closes.
            val open = xvel * side > 0 || xvel == 0f && progress > 0.5f
            dragHelper.settleCapturedViewAt(if (open) maxDragDistance * side else 0, releasedChild.top)
            // settleCapturedViewAt only sets the target; the settle runnable then advances the
            // slide each frame.
            postOnAnimation(settle)
        }

        override fun onViewDragStateChanged(state: Int) {
            // The helper goes idle when a drag or slide ends, so state listeners learn whether the
            // menu ended fully open.
            if (state == ViewDragHelper.STATE_IDLE) {
                for (listener in dragStateListeners) listener.onDragEnd(isMenuOpened())
            }
        }
    })

    private val settle: Runnable = object : Runnable {
        override fun run() {
            // Re-posts itself while the helper still has distance to cover; each continueSettling
            // step moves the view and so calls onViewPositionChanged.
            if (dragHelper.continueSettling(true)) postOnAnimation(this)
        }
    }

    fun setRootTransformation(transformation: CombinedTransformation) {
        rootTransformation = transformation
    }

    fun setMaxDragDistance(distance: Int) {
        maxDragDistance = distance
    }

    fun setGravity(gravity: Int) {
        side = if (gravity == Gravity.RIGHT) -1 else 1
    }

    fun setRootView(view: View) {
        content = view
    }

    fun setContentClickableWhenMenuOpened(clickable: Boolean) {
        contentClickableWhenMenuOpened = clickable
    }

    fun setMenuLocked(locked: Boolean) {
        menuLocked = locked
    }

    fun isMenuOpened() = progress == 1f

    fun isMenuClosed() = progress == 0f

    /** Opens (1) or closes (0) the menu, sliding there when animated. */
    fun changeMenuVisibility(progress: Float, animated: Boolean) {
        // Target offset in pixels: progress 1 with maximum 540 on the right gives -540.
        val left = Math.round(progress * maxDragDistance) * side
        if (animated) {
            // smoothSlideViewTo returns false when the content is already at the target, and then
            // no frame is posted and no listener is called.
            if (dragHelper.smoothSlideViewTo(content, left, content.top)) postOnAnimation(settle)
        } else {
            // Moving the view directly fires no helper callback, so moved and the state listeners
            // are called here by hand.
            content.offsetLeftAndRight(left - content.left)
            moved(left)
            for (listener in dragStateListeners) listener.onDragEnd(isMenuOpened())
        }
    }

    private fun moved(left: Int) {
        // Offset over maximum, made positive by side: left -270 with side -1 and maximum 540 gives
        // 0.5.
        progress = left * side / maxDragDistance.toFloat()
        rootTransformation.transform(progress, content)
        for (listener in dragListeners) listener.onDrag(progress)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Laying out children puts them back at their layout positions, so the content is shifted
        // again to match progress; without this an open menu would jump shut on each layout pass.
        content.offsetLeftAndRight(Math.round(progress * maxDragDistance) * side)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = dragHelper.shouldInterceptTouchEvent(ev)
        // When content clicks are blocked and the menu is not fully closed, touches over the
        // content are taken here and consumed in onTouchEvent, so they never reach it.
        val blocked = !contentClickableWhenMenuOpened && !isMenuClosed() &&
            dragHelper.isViewUnder(content, ev.x.toInt(), ev.y.toInt())
        return intercept || blocked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true for every event keeps the rest of the gesture coming here after
        // ACTION_DOWN.
        return true
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        // The superclass state is stored under "super" so the restore can hand it back; progress
        // is the only state of this class that is saved.
        state.putParcelable("super", super.onSaveInstanceState())
        state.putFloat("progress", progress)
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("super"))
        // Restoring without animation also reapplies the transformation and tells every state
        // listener the restored state.
        changeMenuVisibility(bundle.getFloat("progress"), false)
    }
}

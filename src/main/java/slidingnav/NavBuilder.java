/*
 * Plain mutable holder for sliding-menu settings, filled field by field and read when the menu is
 * built; it checks nothing itself. The constructor only records the activity and derives the
 * default drag distance from the screen density.
 */
package slidingnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;
import toggle.ToggleListener;
import transform.ValueTransformation;

/** What MainActivity builds its sliding menu from. */
public class NavBuilder {
    public Activity activity;
    public Toolbar toolbar;
    public boolean menuOpened;
    public boolean contentClickableWhenMenuOpened = true;
    public Bundle savedState;
    public int menuLayoutRes;
    public ViewGroup contentView;
    public View menuView;
    public List<ValueTransformation> transformations = new ArrayList<>();
    public int dragDistance;
    public int gravity = Gravity.LEFT;
    public List<ToggleListener> dragListeners = new ArrayList<>();
    public List<ToggleListener> dragStateListeners = new ArrayList<>();

    public NavBuilder(Activity activity) {
        this.activity = activity;
        // 180 dp in pixels: at density 3 this gives 540, at density 1 it gives 180.
        dragDistance = Math.round(180 * activity.getResources().getDisplayMetrics().density);
    }
}

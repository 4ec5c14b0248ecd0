package appcompat

import android.view.View
import com.lanvalin.walljson.MainActivity

/** A snackbar action; code 4 (RESTART) completes the downloaded update. */
class ActionListener(private val code: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (code == 4) activity.appUpdateManager.completeUpdate()
    }
}

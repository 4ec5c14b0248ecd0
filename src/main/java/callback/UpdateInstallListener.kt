/*
 * Watches install state changes of a flexible update and shows MainActivity's restart snackbar
 * once the download has finished; every other state, failures included, is ignored.
 */
package callback

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.lanvalin.walljson.MainActivity

class UpdateInstallListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) MainActivity.showUpdateSnackbar(activity)
    }
}

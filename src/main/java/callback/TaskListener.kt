/*
 * Serves as success, completion and failure listener for the update and review tasks MainActivity
 * starts. Which method runs depends on the task it is attached to, not on code; code appears only
 * in the failure log line.
 */
package callback

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.lanvalin.walljson.MainActivity

/**
 * MainActivity's task listeners, told apart by code: 0 takes the update info, 3 the finished
 * review request and 2 its failure.
 */
class TaskListener(private val activity: MainActivity, private val code: Int) :
    OnSuccessListener<AppUpdateInfo>, OnCompleteListener<ReviewInfo>, OnFailureListener {

    override fun onSuccess(info: AppUpdateInfo) {
        // An available update that allows the flexible type is started through the activity's
        // update manager; otherwise, if one is already downloaded, only the restart snackbar is
        // shown.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // The flow's result comes back to the activity's onActivityResult under request code
            // 17326.
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 17326)
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateSnackbar(activity)
        }
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed review request launches nothing; reading task.result on a failed task would
        // throw, so the success check must come first.
        if (task.isSuccessful) activity.reviewManager.launchReviewFlow(activity, task.result)
    }

    override fun onFailure(e: Exception) {
        Log.e("TaskListener", "task $code failed", e)
    }
}

/*
 * Logs the message of a failed consent information update; no form is shown on this path.
 */
package ads

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class ConsentErrorListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.e("Consent", error.message)
    }
}

/*
 * Receives the ads SDK's initialization callback and only logs that it finished; the status it is
 * given is never read.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.d("Ads", "ads initialised")
    }
}

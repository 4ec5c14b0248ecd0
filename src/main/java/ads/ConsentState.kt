/*
 * Shared holder for consent request parameters and consent information; reading requestParameters
 * before it is assigned throws.
 */
package ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

object ConsentState {
    lateinit var requestParameters: ConsentRequestParameters
    var consentInformation: ConsentInformation? = null
}

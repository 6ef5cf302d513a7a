/*
 * Messaging service subclass whose companion object reads the saved device id from the app's
 * private shared preferences file.
 */
package app.fcm

import android.content.Context
import com.dranetec.sdk.DraneTecMessagingService
import com.solvelix.rise.R

class FirebaseDeviceService : DraneTecMessagingService() {

    companion object DeviceIdStore {

        //key of the device id in sharedPrefs
        private var deviceIdKey = "firebaseDeviceId"

        fun getKeyName(): String {
            return deviceIdKey
        }

        fun getDeviceId(context: Context): String? {

            val prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            // Returns an empty string, not null, when nothing has been saved under the key.
            return prefs.getString(this.getKeyName(), "")
        }

    }

}

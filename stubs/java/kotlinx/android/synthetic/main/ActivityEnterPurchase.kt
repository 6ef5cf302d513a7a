// Stands in for the view accessors that the retired kotlin-android-extensions plugin generated
// for layout activity_enter_purchase (import kotlinx.android.synthetic.main.activity_enter_purchase.*).
package kotlinx.android.synthetic.main.activity_enter_purchase

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R

/**
 * Looks the view up on every access, whereas the plugin's accessors cached each found view.
 */
val Activity.etImageAmount: EditText get() = findViewById(R.id.etImageAmount)
val Activity.etImageDate: EditText get() = findViewById(R.id.etImageDate)
val Activity.etImageNo: EditText get() = findViewById(R.id.etImageNo)
val Activity.linked_distributor_spinner: EditText get() = findViewById(R.id.linked_distributor_spinner)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.nestedScrollView: NestedScrollView get() = findViewById(R.id.nestedScrollView)
val Activity.addItem: Button get() = findViewById(R.id.addItem)
val Activity.submitPurchase: Button get() = findViewById(R.id.submitPurchase)

// Stands in for the view accessors that the retired kotlin-android-extensions plugin generated
// for layout recycler_activity (import kotlinx.android.synthetic.main.recycler_activity.*).
package kotlinx.android.synthetic.main.recycler_activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R

/**
 * Looked up anew each access; the plugin cached views.
 */
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.tvNoData: TextView get() = findViewById(R.id.tvNoData)

/*
 * Holds the views of one visit list row, looked up once when the holder is created. In multipart
 * mode the row's radio button is hidden; otherwise the row layout's padding is set to zero on all
 * sides.
 */
package app.visit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class VisitRowHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public RadioButton radioButton;
    public ImageView checkIcon;
    public LinearLayout rowLayout;

    public VisitRowHolder(View itemView, boolean isMultipart) {
        super(itemView);
        this.label = (TextView) itemView.findViewById(R.id.textView);
        this.radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.checkButton);
        this.rowLayout = (LinearLayout) itemView.findViewById(R.id.rl_row_main);
        // Each constructed holder gets one of the two adjustments, and neither is undone later, so
        // a holder keeps the mode it was created with.
        if (isMultipart) {
            radioButton.setVisibility(View.GONE);
        } else {
            rowLayout.setPadding(0, 0, 0, 0);
        }
    }
}

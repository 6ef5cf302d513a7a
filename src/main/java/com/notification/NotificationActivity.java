/*
 * Screen that shows the text passed in the NOTIFICATION_CONTENT intent extra, under a toolbar
 * whose up arrow acts like back. ButterKnife binds its views into the annotated fields.
 */
package com.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.tv_notification_content)
    TextView tvNotificationContent;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.notification_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without the extra, the text view keeps whatever text the layout gives it.
        if (getIntent() != null && getIntent().hasExtra("NOTIFICATION_CONTENT")) {
            tvNotificationContent.setText(getIntent().getStringExtra("NOTIFICATION_CONTENT"));
        }
    }
}

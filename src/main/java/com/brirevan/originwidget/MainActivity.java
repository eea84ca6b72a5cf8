/*
 * Sets up the main screen from activity_main and wires its custom widgets. The address view is
 * linked to a second layout view through setPuppetView before any state change. Two buttons then
 * switch the address view between its refreshing and showing states on each click.
 */
package com.brirevan.originwidget;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brirevan.originwidget.ui.AddressTimestampView;
import com.brirevan.originwidget.ui.CircleProgressView;
import com.brirevan.originwidget.ui.RedDotView;
import com.brirevan.originwidget.ui.SignalView;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "MainActivity";

    private CircleProgressView circleProgressView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final AddressTimestampView addressTimestampView = findViewById(R.id.addresstimestampview);
        addressTimestampView.setPuppetView(findViewById(R.id.tv_puppet));
        final SignalView signalView = findViewById(R.id.signal_view);
        RedDotView redDotView = findViewById(R.id.ico_red_remind);
        // The red dot is given a fixed count of 20 once at creation; nothing here changes it
        // later.
        redDotView.setReadRemindText(20);

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refreshing state is passed an empty text; only the showing state below
                // supplies display text.
                addressTimestampView.setTimestampWithState(AddressTimestampView.AddressState.REFRESHING, "");
            }
        });

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressTimestampView.setTimestampWithState(AddressTimestampView.AddressState.SHOWING, "张三李四王五");
            }
        });
    }

}

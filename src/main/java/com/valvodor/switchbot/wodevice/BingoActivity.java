package com.valvodor.switchbot.wodevice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.R;

public class BingoActivity extends AppCompatActivity {
    @BindView(R.id.button_layout)
    ConstraintLayout mButtonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingo);
        ButterKnife.bind(this);
        // The result is set before any click, so leaving by the back button also reports
        // RESULT_OK.
        setResult(RESULT_OK);
        // A tap anywhere on the button layout closes the screen.
        mButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BingoActivity.this.finish();
            }
        });
    }
}

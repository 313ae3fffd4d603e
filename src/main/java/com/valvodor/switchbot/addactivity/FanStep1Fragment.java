package com.valvodor.switchbot.addactivity;

import com.valvodor.switchbot.R;

/**
 * Scan step of adding a fan: the meter's scan step with the fan's picture and wording; its button
 * reports AddFanStepActivity.FRAG_CALL_ADD_FAN_STEP_1 (1).
 */
public class FanStep1Fragment extends MeterStep1Fragment {

    public static FanStep1Fragment newInstance(String param1, String param2) {
        return new FanStep1Fragment();
    }

    /**
     * Only the layout differs from the meter's scan step. It must still hold button_layout and
     * progress_bar, which onCreateView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fan_step1;
    }
}

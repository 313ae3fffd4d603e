package com.valvodor.switchbot.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionTimerObject;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scene's timer is picked in local time and weekdays and kept as UTC seconds of day and UTC weekdays. */
@RunWith(RobolectricTestRunner.class)
public class UnionSceneTimerConditionActivityTest {
    /**
     * The default zone is saved here because the test changes the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static UnionSceneTimerConditionActivity open(UnionEvent event) {
        Intent intent = new Intent().putExtra(UnionUtils.UNION_EVENT_INTENT, event);
        return Robolectric.buildActivity(UnionSceneTimerConditionActivity.class, intent).setup().get();
    }

    @Test
    public void sundayHalfPastSevenInTokyoIsSaturdayEveningInUtcAndReadsBack() {
        // Tokyo is UTC+9 and has no daylight saving time, so the shift is always 9 h.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        UnionEvent event = new UnionEvent(UnionUtils.UNION_CONDITION_TYPE);
        event.setObject(new UnionTimerObject());
        event.setMethod(new UnionCondition());
        UnionSceneTimerConditionActivity timer = open(event);
        ((NumberPicker) timer.findViewById(R.id.picker_timer_hour)).setValue(7);
        ((NumberPicker) timer.findViewById(R.id.picker_timer_minute)).setValue(30);
        timer.findViewById(R.id.day1).performClick();
        shadowOf(timer).clickMenuItem(R.id.menu_right_top);

        event = (UnionEvent) shadowOf(timer).getResultIntent().getSerializableExtra(UnionUtils.UNION_EVENT_INTENT);
        UnionCondition condition = (UnionCondition) event.getMethod();
        // 07:30 on Sunday in Tokyo is 22:30 on Saturday UTC: 22.5 × 3600 = 81000. The day flag
        // moves from day1 to the first flag.
        assertEquals("81000", condition.getValues().get(condition.getValueIndexByName("utcTime")).getValue());
        assertEquals("true,false,false,false,false,false,false",
                condition.getValues().get(condition.getValueIndexByName("repeatDay")).getValue());

        // Reopened with the saved event, the screen converts back to Tokyo time: 07:30 on day1.
        timer = open(event);
        assertEquals(7, ((NumberPicker) timer.findViewById(R.id.picker_timer_hour)).getValue());
        assertEquals(30, ((NumberPicker) timer.findViewById(R.id.picker_timer_minute)).getValue());
        assertTrue(((ToggleButton) timer.findViewById(R.id.day1)).isChecked());
    }
}

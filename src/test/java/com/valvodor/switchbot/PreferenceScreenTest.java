package com.valvodor.switchbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.developer.DeveloperActivity;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionMeterObject;
import com.valvodor.switchbot.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The preferences screen from the Mine tab, and the developer screen it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceScreenTest {

    static Activity openPreferences() throws Exception {
        AppRun.startStandIns();
        // The "showMine" extra is given as the string "true"; the click that follows asserts that
        // the preference entry is found on the screen this opens.
        Activity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class).putExtra("showMine", "true"));
        assertTrue(AppRun.click(mine, "Perfrence setting"));
        // Returns the activity that the click started, which callers use as the preferences
        // screen.
        return AppRun.follow(mine);
    }

    @Test
    public void fahrenheitIsKeptAfterRestartAndUsedForMeterConditions() throws Exception {
        Activity prefs = openPreferences();
        assertTrue(AppRun.click(prefs, "Unit of temperature pref"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.number_picker_1)).setValue(1);
        sheet.findViewById(R.id.dialog_button).performClick();
        assertTrue(AppRun.screenText(prefs).contains("°F"));

        // A newly built activity must read the unit back, which proves the choice was stored and
        // not only held by the first screen.
        Activity restarted = Robolectric.buildActivity(newPreferenceActivity.class).setup().get();
        assertTrue(AppRun.screenText(restarted).contains("°F"));
        UnionCondition condition = new UnionCondition("c1", "Meter", "WoMeter");
        condition.setValueByName("temp", "up", "20");
        // The threshold 20 comes back as 20 × 9 / 5 + 32 = 68.0°F, so the description follows the
        // saved unit; nothing passed here selects it.
        assertTrue(condition.generateDescript(restarted, new UnionMeterObject()).contains("68.0°F"));
    }

    @Test
    public void tenTapsWithinTenSecondsOpenTheDeveloperScreenWhichGetsAndRefreshesTheToken() throws Exception {
        AppRun.signIn("dev" + System.nanoTime());
        Activity prefs = openPreferences();
        AppRun.click(prefs, "App version pref");
        // The first tap ages past the ten-second window, so the nine taps that follow count as
        // only nine recent taps and must not unlock anything.
        AppRun.idle(10_500);
        for (int i = 0; i < 9; i++) {
            AppRun.click(prefs, "App version pref");
        }
        assertFalse("the first tap is older than 10 s", AppRun.screenText(prefs).contains("Open API preferences"));
        // The tenth tap inside the window must reveal the Open API entry.
        AppRun.click(prefs, "App version pref");
        assertTrue(AppRun.click(prefs, "Open API preferences"));
        Activity developer = AppRun.follow(prefs);
        assertEquals(DeveloperActivity.class, developer.getClass());

        AppRun.click(developer, "Get token button");
        // old is "" for the first fetch, so the wait ends as soon as any token text appears.
        String token = shownToken(developer, "");
        // The shown token must equal the one saved under SP_DEVELOP_TOKEN_KEY.
        assertEquals(token, SPUtils.get(developer, "SP_DEVELOP_TOKEN_KEY", ""));
        AppRun.click(developer, "Refresb token button");
        // Passing the previous token keeps the wait going until the text changes; a refresh that
        // shows the same token fails the assertion that follows.
        String refreshed = shownToken(developer, token);
        assertNotEquals(token, refreshed);
        AppRun.click(developer, "Copy");
        assertEquals(developer.getString(R.string.copy_text_tip), ShadowToast.getTextOfLatestToast());
        // The clipboard must hold the refreshed token, not the first one.
        assertEquals(refreshed, ((ClipboardManager) developer.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void withoutSignInNoTokenIsShownAndNothingThrows() throws Exception {
        AppRun.startStandIns();
        // Signing out the pool's current user leaves no session for Get token to use.
        AppHelper.getPool().getCurrentUser().signOut();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // RxJava errors that no subscriber handles go into this list instead of being rethrown, so
        // the test can assert that there were none.
        RxJavaPlugins.setErrorHandler(errors::add);
        Activity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        AppRun.click(developer, "Get token button");
        // 40 rounds of 200 ms looper time plus 50 ms real sleep give any background reply time to
        // arrive before the views are checked.
        for (int i = 0; i < 40; i++) {
            AppRun.idle(200);
            Thread.sleep(50);
        }
        assertFalse(developer.findViewById(R.id.get_token_text).isShown());
        assertTrue(developer.findViewById(R.id.get_token_button).isShown());
        // The reset comes before the assertion, so a failure does not leave the handler installed
        // for later tests.
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
    }

    private static String shownToken(Activity developer, String old) throws Exception {
        TextView text = developer.findViewById(R.id.get_token_text);
        // Polls up to 50 times, each with 100 ms of looper time and 50 ms of real time, while the
        // text is empty or still equals old; the loop ends either way, and the text then showing
        // is returned.
        for (int i = 0; i < 50 && (text.getText().length() == 0 || text.getText().toString().equals(old)); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        // Fails if the token view stayed hidden.
        assertTrue(text.isShown());
        return text.getText().toString();
    }
}

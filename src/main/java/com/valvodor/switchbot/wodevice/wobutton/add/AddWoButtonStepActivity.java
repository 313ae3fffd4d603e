package com.valvodor.switchbot.wodevice.wobutton.add;

import com.valvodor.switchbot.wodevice.bot.AddBotStepActivity;

/**
 * Adds a WoButton: the two-page flow of AddBotStepActivity, which scans for a button in pairing
 * mode (type 0x42), reads its firmware, takes a name on AddWoButtonStep2Fragment and uploads it.
 * With "addStatus" above 0 the MAC comes back as "addResult".
 */
public class AddWoButtonStepActivity extends AddBotStepActivity {
}

package com.rendanix.games.overlap.General;

import com.rendanix.games.overlap.R;

/**
 * Screen shown after a level with a wrong answer. It works as TimeOver_Activity does: its button
 * and back lead to LevelsActivity with the level extras, after an interstitial only when show_ads
 * is set and one has loaded. Only its layout differs.
 */
public class Incorrect_Activity extends TimeOver_Activity
{
    @Override
    public void setContentView(int layoutResID)
    {
        // dialog_incorrect's button keeps the close_time_over id that TimeOver_Activity binds.
        super.setContentView(R.layout.dialog_incorrect);
    }
}

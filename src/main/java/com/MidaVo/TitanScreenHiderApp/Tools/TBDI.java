package com.MidaVo.TitanScreenHiderApp.Tools;

/**
 * Callbacks for the left and right buttons of TwoButtonDialog.
 */
interface TBDI {
    void onLeft();
    void onRight();
}

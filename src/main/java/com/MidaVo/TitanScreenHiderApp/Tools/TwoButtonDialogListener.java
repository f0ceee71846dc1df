/*
 * Declares the two button callbacks that TwoButtonDialog implements.
 */
package com.MidaVo.TitanScreenHiderApp.Tools;

interface TwoButtonDialogListener {
    void onLeft();
    void onRight();
}

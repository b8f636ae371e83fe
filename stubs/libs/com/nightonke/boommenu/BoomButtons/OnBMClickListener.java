// Stand-in for com.nightonke:boommenu, which no registry serves here.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    /** index: position of the clicked button in the menu, in the order the builders were added. */
    void onBoomButtonClick(int index);
}

/*
 * Accepts tab and item navigation events and discards them; onClickBack returns false for every
 * back press.
 */
package com.brarevio.api.mock;

import com.brarevio.api.components.IBNComGlobalNavigation;

public class BNComGlobalNavigationMock implements IBNComGlobalNavigation {
    @Override
    public void onClickItem(int position) {

    }

    @Override
    public void onSelectItemAgain(int position) {

    }

    @Override
    public boolean onClickBack() {
        return false;
    }

    @Override
    public void activateTab(int tab) {

    }
}

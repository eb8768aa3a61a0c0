/*
 * Measure extension with no behavior: measureType stays 0 whatever setMeasureType receives, and
 * the submit-enabled callback is never stored or called.
 */
package com.brarevio.api.mock;

import com.brarevio.api.extensions.BNExtensionMeasure;

public class BNExtensionMeasureMock extends BNExtensionMeasure {
    @Override
    public void onOkButtonClicked() {

    }

    @Override
    public int measureType() {
        return 0;
    }

    @Override
    public void setMeasureType(int i) {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void setOnSubmitEnabled(IOnSubmitEnabled onSubmitEnabled) {

    }
}

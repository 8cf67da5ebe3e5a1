/*
 * Extends the web fragment contract with a setContentView step for activities.
 */
package com.evdevex.redwine.ui.base;

public interface BaseWebActivityInter extends BaseWebFragmentInter {

    void setContentView();
}

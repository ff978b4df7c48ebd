/*
 * Implemented by ISOFT_ContactListAdapter, which returns state 0 for every position and leaves the
 * header untouched.
 */
package com.belrenix.myphotophone.data;

import android.view.View;

/**
 * An adapter whose list can pin a section header at the top.
 */
public interface ISOFT_IPinnedHeader {

    int getPinnedHeaderState(int position);

    void configurePinnedHeader(View header, int position);
}

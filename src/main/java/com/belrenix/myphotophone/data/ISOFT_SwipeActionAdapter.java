/*
 * Declares only a nested listener interface over ISOFT_SwipeDirection; the outer class has no
 * state or methods of its own.
 */
package com.belrenix.myphotophone.data;

/**
 * Holds the listener of the call-log swipes. No list in the app is a call log, so nothing wraps
 * one; see ISOFT_SwipeActionAdapter1 for the contacts list.
 */
public class ISOFT_SwipeActionAdapter {

    public interface SwipeActionListener {
        boolean hasActions(int position, ISOFT_SwipeDirection direction);

        boolean shouldDismiss(int position, ISOFT_SwipeDirection direction);

        void onSwipe(int[] position, ISOFT_SwipeDirection[] direction);
    }
}

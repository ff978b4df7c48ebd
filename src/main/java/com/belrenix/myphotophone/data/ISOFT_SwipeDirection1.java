/*
 * The same four values as ISOFT_SwipeDirection, used by ISOFT_SwipeActionAdapter1, whose endSwipe
 * picks one; every value is true for exactly one of isLeft and isRight.
 */
package com.belrenix.myphotophone.data;

/**
 * How far and which way a row was swiped: a normal swipe passes a quarter of the row's width, a
 * far swipe half of it.
 */
public enum ISOFT_SwipeDirection1 {
    DIRECTION_FAR_LEFT,
    DIRECTION_NORMAL_LEFT,
    DIRECTION_NORMAL_RIGHT,
    DIRECTION_FAR_RIGHT;

    public boolean isLeft() {
        return this == DIRECTION_FAR_LEFT || this == DIRECTION_NORMAL_LEFT;
    }

    public boolean isRight() {
        return this == DIRECTION_FAR_RIGHT || this == DIRECTION_NORMAL_RIGHT;
    }
}

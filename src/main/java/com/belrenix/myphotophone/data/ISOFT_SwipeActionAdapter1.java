/*
 * Every BaseAdapter call goes straight to the wrapped adapter, so the list shows exactly its rows,
 * while setListView makes this object the list's touch listener. onTouch follows one gesture in
 * the mDown fields and the mSwiping and mScrolling flags: a down records the row under the finger,
 * moves either hand the gesture to vertical scrolling or claim it and slide the row, and an up
 * passes the distance to endSwipe. setListView must be called before any touch arrives, since
 * onTouch reads mListView.
 */
package com.belrenix.myphotophone.data;

import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps a list's adapter, row for row, and watches the list for a row dragged sideways. When the
 * finger lifts, the drag is a normal swipe past a quarter of the row's width or a far swipe past
 * half of it, left or right; shorter drags are no swipe. The listener is asked hasActions1 for
 * the row and direction; if it has actions, shouldDismiss1 decides whether the row slides out
 * before onSwipe1 reports it, or springs back as onSwipe1 reports it at once.
 */
public class ISOFT_SwipeActionAdapter1 extends BaseAdapter implements View.OnTouchListener {

    private static final float NORMAL_SWIPE_FRACTION = 0.25f;
    private static final float FAR_SWIPE_FRACTION = 0.5f;
    /**
     * Milliseconds of each slide-out or spring-back animation.
     */
    private static final long ANIMATION_TIME = 200;

    private final BaseAdapter mAdapter;
    private ListView mListView;
    private SwipeActionListener mListener;
    /**
     * Pixels a finger must travel before a drag counts as scroll or swipe; set from the list's
     * context in setListView.
     */
    private int mTouchSlop;

    /**
     * Gesture state, reset on every down; mDownView stays null when the down hit no row, and every
     * later event then returns early.
     */
    private float mDownX, mDownY;
    private int mDownPosition = AdapterView.INVALID_POSITION;
    private View mDownView;
    private boolean mSwiping, mScrolling;

    public interface SwipeActionListener {
        boolean hasActions1(int position, ISOFT_SwipeDirection1 direction);

        boolean shouldDismiss1(int position, ISOFT_SwipeDirection1 direction);

        void onSwipe1(int[] position, ISOFT_SwipeDirection1[] direction);
    }

    public ISOFT_SwipeActionAdapter1(BaseAdapter baseAdapter) {
        mAdapter = baseAdapter;
    }

    /**
     * The list that shows this adapter; its touches are watched for swipes.
     */
    public ISOFT_SwipeActionAdapter1 setListView(ListView listView) {
        mListView = listView;
        mTouchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        // Replaces whatever touch listener the list had before.
        listView.setOnTouchListener(this);
        return this;
    }

    public ISOFT_SwipeActionAdapter1 setSwipeActionListener(SwipeActionListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mSwiping = false;
                mScrolling = false;
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into an index among the list's child views.
                mDownPosition = mListView.pointToPosition((int) mDownX, (int) mDownY);
                mDownView = mDownPosition == AdapterView.INVALID_POSITION ? null
                        : mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
                // Returning false lets the list handle the down as usual, so taps and long presses
                // work until a swipe is claimed.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownView == null || mScrolling) {
                    return false;
                }
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (!mSwiping) {
                    // A vertical move past the slop that is at least as large as the horizontal
                    // one makes the gesture a scroll for good, and later moves stop at the
                    // mScrolling check. With slop 16, dx 20 and dy 20 goes to scrolling, since a
                    // tie favours it.
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
                        mScrolling = true;
                        return false;
                    }
                    // Still within the slop sideways: no decision yet, and the list keeps the
                    // events.
                    if (Math.abs(dx) <= mTouchSlop) {
                        return false;
                    }
                    // From here the gesture is a swipe: the list drops its press and scroll.
                    mSwiping = true;
                    // Keeps parent views from intercepting the rest of this gesture.
                    mListView.requestDisallowInterceptTouchEvent(true);
                    // A copy of the current event with its action changed to cancel; it is
                    // recycled once delivered, since obtain takes it from a shared pool.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mListView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Offset from the down point, not from the last move, so the row stays under the
                // finger.
                mDownView.setTranslationX(dx);
                // Consuming the move keeps the list from scrolling while the row slides.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap or a scroll: the row is dropped and the list finishes its own click or
                // fling.
                if (!mSwiping) {
                    mDownView = null;
                    return false;
                }
                endSwipe(event.getX() - mDownX);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // A cancelled swipe springs back without asking the listener.
                    mDownView.animate().translationX(0).setDuration(ANIMATION_TIME);
                }
                mSwiping = false;
                mDownView = null;
                return false;
        }
        return false;
    }

    /**
     * Checks the far threshold first, so a far swipe is never reported as normal: on a 400 px row,
     * dx -250 passes 200 and is DIRECTION_FAR_LEFT, dx 150 passes 100 and is
     * DIRECTION_NORMAL_RIGHT, and dx 90 gives no direction. The gesture fields are cleared before
     * anything else, and the view and position are copied into finals so the end action still has
     * them.
     */
    private void endSwipe(float dx) {
        final View view = mDownView;
        final int position = mDownPosition;
        mSwiping = false;
        mDownView = null;
        int width = view.getWidth();
        ISOFT_SwipeDirection1 direction = null;
        if (Math.abs(dx) > width * FAR_SWIPE_FRACTION) {
            direction = dx < 0 ? ISOFT_SwipeDirection1.DIRECTION_FAR_LEFT : ISOFT_SwipeDirection1.DIRECTION_FAR_RIGHT;
        } else if (Math.abs(dx) > width * NORMAL_SWIPE_FRACTION) {
            direction = dx < 0 ? ISOFT_SwipeDirection1.DIRECTION_NORMAL_LEFT : ISOFT_SwipeDirection1.DIRECTION_NORMAL_RIGHT;
        }
        // No direction, no listener, or no actions for this row and direction: the row just
        // springs back.
        if (direction == null || mListener == null || !mListener.hasActions1(position, direction)) {
            view.animate().translationX(0).setDuration(ANIMATION_TIME);
            return;
        }
        // One-element arrays, to match onSwipe1's array parameters.
        final int[] positions = {position};
        final ISOFT_SwipeDirection1[] directions = {direction};
        if (mListener.shouldDismiss1(position, direction)) {
            // Slides the row a full width off the side it was dragged toward; the end action
            // resets its translation before reporting, because the list reuses row views and would
            // otherwise show a later row off-screen.
            view.animate().translationX(dx < 0 ? -width : width).setDuration(ANIMATION_TIME)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setTranslationX(0);
                            mListener.onSwipe1(positions, directions);
                        }
                    });
        } else {
            view.animate().translationX(0).setDuration(ANIMATION_TIME);
            // Reported at once, while the spring-back is still running.
            mListener.onSwipe1(positions, directions);
        }
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mAdapter.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // View types pass through too, so the list recycles row views exactly as it would for the
        // wrapped adapter.
        return mAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    /**
     * The list listens to the wrapped adapter, so its notifyDataSetChanged refreshes the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }
}

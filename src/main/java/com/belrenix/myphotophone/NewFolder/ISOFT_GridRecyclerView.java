/*
 * Makes a RecyclerView feed grid layout animations, so a GridLayoutAnimationController can stagger
 * children by row and column rather than by list index. The layout manager setter accepts only a
 * GridLayoutManager. Its span count is then read while the parameters are attached to each child.
 */
package com.belrenix.myphotophone.NewFolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ISOFT_GridRecyclerView extends RecyclerView {
    public ISOFT_GridRecyclerView(Context context) {
        super(context);
    }

    public ISOFT_GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISOFT_GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Any other manager, null included, is rejected here. That keeps the span-count cast below
        // valid once a manager is set.
        if (!(layout instanceof GridLayoutManager)) {
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        }
        super.setLayoutManager(layout);
    }

    public void attachLayoutAnimationParameters(View child, LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Parameters are created once per child's LayoutParams and then overwritten on every
            // layout pass.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Ceiling division: 7 items in 3 columns gives (7+2)/3 = 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Cells are counted backward from the last child, so the last row is always full. With
            // count 7 and 3 columns, index 6 maps to row 2, column 2; index 1 to row 1, column 0;
            // index 0 to row 0, column 2.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            // With no adapter or a non-grid manager, the default list-style parameters are used.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}

/*
 * A VideoView whose size comes from the parent's measure specs alone, ignoring the video's own
 * dimensions.
 */
package com.brilemex.filepick.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class ConditionVideoView extends VideoView {

    public ConditionVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0 this takes the spec size under EXACTLY or AT_MOST, and 0 when
        // UNSPECIFIED.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
}

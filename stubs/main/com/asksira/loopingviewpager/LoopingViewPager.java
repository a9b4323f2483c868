// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (asksira loopingviewpager 1.4.1, not
// on Maven Central): a plain ViewPager, enough for the layouts and bindings that hold one.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

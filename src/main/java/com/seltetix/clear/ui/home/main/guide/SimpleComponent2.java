/*
 * Builds a guide step from lay_guide_two, whose root must be a RelativeLayout for the cast to
 * work. A press on bt goes through a NoDoubleClickListener to the listener given by setClick, but
 * only if setClick was called before getView. A listener set later never reaches a view that has
 * already been returned.
 */
package com.seltetix.clear.ui.home.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.seltetix.clear.R;
import com.seltetix.clear.uitl.NoDoubleClickListener;

public class SimpleComponent2 implements Component {

    View.OnClickListener click;

    @Override
    public View getView(LayoutInflater inflater) {
        RelativeLayout ll = (RelativeLayout) inflater.inflate(R.layout.lay_guide_two, null);
        Button button = ll.findViewById(R.id.bt);
        // If bt is missing from the layout, or click is still null, the view is returned with the
        // button left inert.
        if (button != null && click != null) {
            button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    click.onClick(v);
                }
            });
        }
        return ll;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    /**
     * The anchor here is ANCHOR_TOP, unlike SimpleComponent's ANCHOR_BOTTOM. The fit position and
     * offsets are the same.
     */
    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}

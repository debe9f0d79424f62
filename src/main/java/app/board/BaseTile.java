/*
 * Base view for board tiles placed at absolute pixel coordinates in an AbsoluteLayout, holding the
 * StageLayout that subclasses read game state from.
 */
package app.board;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import com.weltedor.sokobanxd.StageLayout;

public abstract class BaseTile extends View {
    AbsoluteLayout.LayoutParams layoutParams = null;
    StageLayout main = null;
    public BaseTile(Context context) {
        super(context);
        setSoundEffectsEnabled(true);
        this.setBackgroundColor(Color.BLACK);
    }

    public void moveTo(int x, int y) {
        ensureLayoutParams();
        layoutParams.x = x;
        layoutParams.y = y;
        requestLayout();
    }

    public void setMain(StageLayout main) {this.main = main;}

    /**
     * The layout params are fetched once and cached. The view must already carry
     * AbsoluteLayout.LayoutParams, and moveTo then edits that same object before requesting
     * layout.
     */
    public void ensureLayoutParams() {
        if (layoutParams == null)
            layoutParams = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
    }

}

/*
 * Moves a box tile one grid cell at a time with a timed animation, and keeps the shared board
 * array and the player in step with it. startMove clears the tile's board cell, captures its pixel
 * origin and per-frame step, and starts the inner Handler ticker. Each tick calls advanceFrame,
 * which moves the tile and also advances the player. After the last frame the tile lands exactly
 * one cell away, posID shifts by one column or one row, and the new cell is marked 4. setMain must
 * be called first, because the grid methods read main.controller and main.player.
 */
package app.board;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import app.sokoban.resources.DrawableIds;

public class AnimatedTile extends BaseTile {
    private FrameTicker ticker = new FrameTicker();
    public int numID;
    public int posID;
    public int originX, originY;
    public int baseX, baseY;
    /**
     * Ticks per move. advanceFrame runs one tick more than this, and that extra tick snaps the
     * tile to its final cell.
     */
    public int totalFrames = 6;
    public int frameCount = 0;
    public boolean animating = false;
    public int direction;
    public int deltaX, deltaY;
    public double stepX, stepY;
    double scale;
    public int pauseFrames;
    public int currentX, currentY;

    public AnimatedTile(Context context, double scale) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.scale = scale;
    }

    public int getNumID() {
        return numID;
    }

    public int getPosID() {
        return posID;
    }

    public void setGridPos(int x, int y) {
        // Row-major index: with 8 columns, x=3 and y=2 give 19, which snapToGrid turns back into
        // column 3, row 2. Each cell is 90 scaled pixels, cast to int before multiplying.
        posID = x + y * main.controller.columns;
        moveTo(baseX + x * (int) (90 * scale), baseY + y * (int) (90 * scale));
    }

    public synchronized void startMove(int direction) {
        // A second call while a move is running is ignored, so that move's board cell and origin
        // stay intact.
        if (animating) return;
        this.animating = true;
        this.direction = direction;
        main.controller.board[posID] = 0;
        // The origin is read from the current layout position, so every frame offset is measured
        // from where this move started.
        syncLayoutParams();
        if (this.direction == 3) {
            this.deltaY = 0;
            this.deltaX = -(int) (90 * scale);
        }
        if (this.direction == 1) {
            this.deltaY = 0;
            this.deltaX = (int) (90 * scale);
        }
        if (this.direction == 0) {
            this.deltaX = 0;
            this.deltaY = -(int) (90 * scale) ;
        }
        if (this.direction == 2) {
            this.deltaX = 0;
            this.deltaY = (int) (90  * scale);
        }
        // deltaX / totalFrames divides ints, so the step is truncated. With scale 1 and 4 frames,
        // 90/4 gives 22 and the frames reach 22, 44, 66 and 88; the final tick in advanceFrame
        // then snaps to 90.
        stepX = deltaX / totalFrames;
        stepY = deltaY / totalFrames;
        // The player gets the same frame count and is started without its own ticker, because this
        // tile's ticker drives it through advanceFrame.
        main.player.setFrame(totalFrames);
        main.player.startMoveNoTick(direction);
        frameCount = 0;
        ticker.startTicking();
    }
    public void showClearedImage(){
        setImage(DrawableIds.boxCleared);
    }

    public void showOffGoalImage(){
        setImage(DrawableIds.boxOffGoal);
    }

    public void showOnGoalImage(){
        setImage(DrawableIds.boxOnGoal);
    }

    public void advanceFrame() {
        frameCount++;
        if (frameCount > totalFrames) {
            this.animating = false;
            ticker.stopTicking();
            currentX = originX + deltaX;
            currentY = originY + deltaY;

            // Directions 3, 1, 0 and 2 are left, right, up and down, matching the signs of deltaX
            // and deltaY set in startMove.
            if(direction == 3)
                posID--;
            if(direction == 1)
                posID++;
            if(direction == 0)
                posID-=main.controller.columns;
            if(direction == 2)
                posID+=main.controller.columns;
            main.controller.board[posID] = 4;
            frameCount = 0;
            pauseFrames = 10;
            moveTo(currentX, currentY);
        } else {
            currentX = originX + (int) (stepX * (frameCount));
            currentY = originY + (int) (stepY * (frameCount));
            moveTo(currentX, currentY);
        }
        main.player.advanceFrame();
    }

    public void stopMove() {
        ticker.stopTicking();
        this.animating = false;
    }

    public void setImage(int id) {
        this.setBackgroundResource(id);
    }

    public void snapToGrid(int baseX, int baseY) {
        this.baseX = baseX;
        this.baseY = baseY;
        int col = posID % main.controller.columns;
        int row = posID / main.controller.columns;
        moveTo(baseX + col * (int) (90 * scale), baseY + row * (int) (90 * scale));
        syncLayoutParams();
        this.direction = 2;
        pauseFrames = 10;
    }

    public void setSpeed(int speed) {
        // Only speeds 0 to 2 change the frame count; any other value keeps the current one. The
        // steps are recomputed from the current delta, so later frames use the new count.
        if (speed == 0)
            totalFrames = 6;
        if (speed == 1)
            totalFrames = 5;
        if (speed == 2)
            totalFrames = 4;
        stepX = deltaX / totalFrames;
        stepY = deltaY / totalFrames;
    }

    public void syncLayoutParams() {
        ensureLayoutParams();
        originX = layoutParams.x;
        originY = layoutParams.y;
    }

    public void setNumID(int numID) {
        this.numID = numID;
    }

    public void setPosID(int posID) {
        this.posID = posID;
    }

    public void setFrame(int totalFrames) {
        this.totalFrames = totalFrames;
    }

    private class FrameTicker extends Handler {
        private boolean running = false;
        private int delayMillis;

        public FrameTicker() {
            delayMillis = 40; //sets default interval of 25fps
        }

        public void scheduleNext() {
            // Dropping any pending tick first keeps at most one message queued, so frames never
            // double up.
            this.removeMessages(0);
            this.sendMessageDelayed(this.obtainMessage(0), delayMillis);
        }

        public void startTicking() {
            running = true;
            this.removeMessages(0);
            // The first tick comes after 10 ms rather than after the full interval.
            this.sendMessageDelayed(this.obtainMessage(0), 10);
        }


        public void stopTicking() {
            running = false;
            this.removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            // On the last frame advanceFrame calls stopTicking, which clears running, so no
            // further tick is scheduled.
            advanceFrame();
            if (running) {
                scheduleNext();
            }
        }
    }
}

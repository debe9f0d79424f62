package app.board;

import com.weltedor.sokobanxd.GameView;

/**
 * The running board, for the pieces that read it: GameView.setMain hands it in.
 */
public abstract class GameHolder {

    /**
     * Static, so it reads null until something assigns it.
     */
    public static GameView gameView;
}

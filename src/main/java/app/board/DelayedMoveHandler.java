/*
 * Holds one value and posts message 0 after a delay, replacing any pending one. On delivery it
 * only clears remaining messages, leaving pendingValue in place.
 */
package app.board;

import android.os.Handler;
import android.os.Message;

import com.weltedor.sokobanxd.GameView;

public class DelayedMoveHandler extends Handler {

	private GameView board;
	
	public int pendingValue;
	
	public DelayedMoveHandler (GameView board) {
		this.board = board;
	}
	
	public void postDelayedValue (int value, long delay) {
		pendingValue = value;
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}
	
	@Override
	public void handleMessage(Message m) {
		removeMessages(0);
	}

}

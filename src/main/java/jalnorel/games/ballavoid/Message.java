/*
 * Keeps short on-screen texts, each shown until its duration in milliseconds has passed on the
 * wall clock. add stamps the start time, and draw both renders live messages and removes expired
 * ones, so messages expire even while the game is paused.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Vector;

public class Message {
	private Vector<msg> msgList;
	
	public Message(){
		msgList = new Vector<msg>();
	}
	
	public void draw(SpriteBatch spriteBatch, BitmapFont font){
		msg m;
		
		for (int i=0; i<msgList.size(); i++){
			m = msgList.elementAt(i);
			if (m.timeLeft() <= 0){
				msgList.remove(i);
				// Stepping i back keeps the message shifted into slot i from being skipped.
				--i;
			} else{
				font.draw(spriteBatch, m._message, m._x, m._y);
			}
		}
	}

	public void add(String msg, int x, int y, long duration){
		msg m = new msg(msg, x, y, duration);
		msgList.add(m);
		m.start();
	}
	
	/**
	 * Start time and duration are in milliseconds from System.currentTimeMillis.
	 */
	public class msg{
		public String _message = "";
		public int _x = 0;
		public int _y = 0;
		public long _startime = 0;
		public long _duration = 0;
		
		public msg(String message, int x, int y, long duration){
			_message = message;
			_x = x;
			_y = y;
			_duration = duration;
		}
		
		public void start(){
			_startime = System.currentTimeMillis();
		}
		
		public void stop(){
			// A zero start makes timeLeft strongly negative, so the next draw removes the message.
			_startime = 0;
		}
		
		public void reset(){
			_startime = System.currentTimeMillis();
		}
		
		public long timeLeft(){
			// Duration minus elapsed time, e.g. 2000 ms with 500 ms elapsed leaves 1500.
			return _duration - (System.currentTimeMillis() - _startime);
		}
	}
}

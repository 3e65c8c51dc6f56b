/*
 * A sprite that walks toward a target point at a base speed raised by active type-0 effects, with
 * an immunity countdown that starts at 3 seconds. update counts immunity down, steps the position
 * toward the target and drops finished effects, while move2 and stop only change the target.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Vector;

public class Character {
	private float _x = 0;
	private float _y = 0;
	/**
	 * Target position; equal to the current position when idle.
	 */
	private float _destx = 0;
	private float _desty = 0;
	private float _speed = 1;
	/**
	 * Seconds of immunity left; the initial 3 makes a new character immune at first.
	 */
	private float _inmune = 3;
	private Vector<Effect> _effectList;
	
	private TextureRegion _tr;
	
	public Character(TextureRegion tr, float x, float y, float speed){
		_effectList = new Vector<Effect>();
		_tr = tr;
		_x = x;
		_y = y;
		_destx = x;
		_desty = y;
		_speed = speed;
	}
	
	public void update(float deltaTime){
		float distance, travel_time, deltaX, deltaY;
		if (inmune()){
			_inmune -= deltaTime;
			if (_inmune < 0)
				_inmune = 0;
		}
		
		if (ismoving()){
			deltaX = _destx - _x;
			deltaY = _desty - _y;
			distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			// Travel time is distance over speed, e.g. 100 units at 200 per second takes 0.5 s, so
			// a 0.05 s frame moves a tenth of the way, 10 units.
			travel_time = distance / GetSpeed();
			// Snapping when close ends motion, since ismoving needs exact float equality and
			// proportional steps alone would never reach it.
			if (travel_time <= deltaTime || distance < 0.1){
				_x = _destx;
				_y = _desty;
			}
			else{
				float t = deltaTime / travel_time;
				_x += deltaX * t;
				_y += deltaY * t;
			}
		}
		
		for (int i=0; i<_effectList.size(); i++){
			Effect eff = _effectList.get(i);
			eff.update(deltaTime);
			if (eff.EffectFinished()){
				// Stepping i back keeps the next effect from being skipped after removal.
				_effectList.remove(i);
				--i;
			}
		}
	}
	
	/**
	 * Adds the value of every type-0 effect, so two active pickups of value v raise speed by 2v.
	 */
	public float GetSpeed(){
		float speed = _speed;
		
		for (int i=0; i<_effectList.size(); i++){
			Effect eff = _effectList.get(i);
			
			// type 0 is the speed up effect
			if (eff.type == 0){
				speed += eff.value;
			}
		}
		
		return speed;
	}
	
	/**
	 * True whenever active type-0 effects give a nonzero total boost.
	 */
	public boolean speedUp(){
		return _speed != GetSpeed();
	}

	public void draw(SpriteBatch batch){	
		Color c = batch.getColor();
		if (inmune()) {
			// Draws at alpha 0.3 while immune and restores 1.0 afterwards so later sprites stay
			// opaque.
			c.set(c.r, c.g, c.b, 0.3f);
			batch.setColor(c);
		}
        batch.draw(_tr, _x, _y);
        if (inmune()) {
            c.set(c.r, c.g, c.b, 1.0f);
            batch.setColor(c);
        }
	}
	
	private boolean ismoving(){
		return (_x != _destx || _y != _desty);
	}
	
	public void move2(float x, float y){
		_destx = x;
		_desty = y;
	}
	
	public void stop(){
		_destx = _x;
		_desty = _y;
	}
	
	public Vector2 getCenter(){
		// Integer division on the int region size, so a 17-pixel width gives 8.
		return new Vector2(_x + _tr.getRegionWidth() / 2, _y + _tr.getRegionHeight() / 2);
	}
	
	public void inmune(float time){
		_inmune = time;
	}
	
	public float radious(){
		// The radius comes from the width alone.
		return (_tr.getRegionWidth() / 2);
	}
	
	public boolean inmune(){
		return _inmune > 0;
	}
	
	public void took(BAObject obj){
		// Copies the object's type, value and effect_duration; pickups of one type stack as
		// separate effects.
		Effect eff = new Effect(obj.type, obj.value, obj.effect_duration);
		_effectList.add(eff);
	}
}

/*
 * Runs one screen of a ball-dodging game: render advances the simulation only while PLAYING and
 * draws every frame in all states. update moves the balls, sets GAMEOVER when a ball touches the
 * character while it is not immune, bounces touching balls off each other, and lets the character
 * pick up objects, which become timed Effects. Timers summed from deltaTime raise the level every
 * 15 seconds, spawn an object every 10 seconds and toggle the ad banner through the parent's
 * request handler. Touches steer the character and switch PAUSED or GAMEOVER to PLAYING, and a
 * restart after a loss resets level, clock and balls.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;
import java.util.Vector;

public class BallWorld implements Screen, InputProcessor {
	
	enum GAME_STATE{
		PAUSED,
		PLAYING,
		GAMEOVER
	}
	
	/**
	 * Seconds of play since start or the last restart, drawn top-right.
	 */
	private float _playClock;
	
	/**
	 * Logical world size used by the camera, spawn positions and text layout; resize leaves it
	 * unchanged.
	 */
	private int _width = 800;
	private int _height = 480;
    
    GAME_STATE    _state = GAME_STATE.PAUSED;
    private int _initBalls = 3;
    private int _level = 1;
    /**
     * Seconds since the last level-up; nextLevel subtracts _updateLevel so any leftover carries
     * over.
     */
    private float _lastLevelUpdate = 0;
    private float _updateLevel     = 15;            		// seconds
    
    /**
     * Accumulator for object spawns, reduced by _objAddTime rather than zeroed so the remainder is
     * kept.
     */
    private float _lastAddedObject = 0;
    private float _objAddTime      = 10;            			// seconds
    
    /**
     * Whether the banner is currently shown; starts true to match the showAds(true) call in the
     * constructor.
     */
    private boolean _ads = true;
    private float _adVisibleDuration = 10;
    private float _adInvisibleTime   = 10;
    private float _adTimer = 0;
    
    private Assets _assets;
    
    private Vector<BAObject>    _objList;
	/**
	 * Object textures; an object's index in this list becomes its type, so with one entry every
	 * object is type 0.
	 */
	private Vector<TextureRegion> _objTex;
	
	private OrthographicCamera _camera;
	private SpriteBatch        _batch;
	
	private Character _character;
    private BitmapFont        _font;
	private Message      _msgList;
	private Vector<Ball> _ballList;
	private Random       _generator;	
	private BallAvoid             _parent;
	
	public BallWorld(Assets assets, BallAvoid parent)
	{
		_assets = assets;
		_parent = parent;
		_objList = new Vector<BAObject>();
		_objTex  = new Vector<TextureRegion>();
		// Index 0 is the type that Character.GetSpeed treats as a speed boost.
		_objTex.add(new TextureRegion(_assets.texture(), 0, 480, 16, 16));
		// Registers this screen so touchDown, touchUp and touchDragged receive touches.
		Gdx.input.setInputProcessor(this);
		_camera = new OrthographicCamera(_width, _height);
		// Centering the camera maps world coordinates 0..800 by 0..480 with the origin at
		// bottom-left.
		_camera.position.set(_width / 2, _height / 2, 0);
		_batch = new SpriteBatch();
		// Base speed 200 is in world units per second, since Character divides distance by it to
		// get travel time.
		_character = new Character(_assets.txChar(), 50, 50, 200);
		_font = new BitmapFont(Gdx.files.internal("data/verdana32.fnt"), Gdx.files.internal("data/verdana32.png"), false);
		_msgList = new Message();
		_ballList = new Vector<Ball>();
		_generator = new Random();
		// start with _initBalls
		for (int i=0; i<_initBalls; i++) {
			addRandomBall(150);
		}
		parent.myRequestHandler.showAds(true);		
	}
	
	public Ball addRandomBall(float speed){
		// Speed grows by one per existing ball, e.g. with 3 balls and speed 150 the new ball gets
		// 153.
		float speed_ = speed + _ballList.size();
		int   type   = _generator.nextInt(3);
		TextureRegion ballTx;
		
		if (type == 0)
			ballTx = _assets.txBlueBall();
		else if (type == 1)
			ballTx = _assets.txGreenBall();
		else
			ballTx = _assets.txRedBall();
		
		// The position keeps the whole region inside the world; the region must be smaller than
		// the world because nextInt needs a positive bound.
		Ball b = new Ball(this, ballTx, _generator.nextInt(_width - ballTx.getRegionWidth()), _generator.nextInt(_height - ballTx.getRegionHeight()), speed_);
		_ballList.add(b);
		return b;
	}
	
	public BAObject addRandomObject(){
		BAObject obj = null;
		
		// With no textures nothing spawns and null is returned.
		if (_objTex.size() == 0)
			return obj;
		else{
			int objID = _generator.nextInt(_objTex.size());
			if (objID < _objTex.size()){
				TextureRegion tr = _objTex.get(objID);
				// Type 0 objects carry value 100, any other type 5; both get a duration of 10.
				int   value  = 100;
				if (objID != 0)
					value = 5;
				float duration = 10;
				
				obj  = new BAObject(	objID,
										tr,
										_generator.nextInt(_width - tr.getRegionWidth()),
										_generator.nextInt(_height - tr.getRegionHeight()), 
										value,
										duration,
										duration
									);
				_objList.add(obj);
			}
		}
		return obj;
	}
	
	public void update(float deltaTime){
		Vector2 charCenter;
		// Timers advance before anything moves, and at most one level-up happens per frame.
		_lastLevelUpdate += deltaTime;
		_playClock += deltaTime;

		if (_lastLevelUpdate >= _updateLevel)
			nextLevel();
		
		if ((_lastAddedObject += deltaTime) > _objAddTime){
			_lastAddedObject -= _objAddTime;
			addRandomObject();
		}
		
		// Taken before the character moves, so ball and object hits this frame use its previous
		// position.
		charCenter = _character.getCenter();
		
		for (int i=0; i<_ballList.size(); i++){
			Ball b = _ballList.get(i);
			b.update(deltaTime);
			
			// check collision with main character
			Vector2 ballCenter = b.getCenter();

			// A hit is a center distance at most the sum of the radii; immunity skips it, and a
			// hit ball skips pair bouncing this frame.
			if (Math.sqrt(Math.pow(charCenter.x - ballCenter.x, 2)+ Math.pow(charCenter.y - ballCenter.y,2)) <= (b.radious() + _character.radious())
					&& !_character.inmune()){
				_state = GAME_STATE.GAMEOVER;
			} else {
			// check collision with the balls after this one, so each pair is resolved once a frame
			for (int j=i+1; j<_ballList.size(); j++){
	                Ball o = _ballList.get(j);
	                Vector2 o2Center = o.getCenter();
	            	float dx = o2Center.x - ballCenter.x;
	                float dy = o2Center.y - ballCenter.y;
	                double distance = Math.sqrt(Math.pow(dx, 2)+ Math.pow(dy, 2));

	                if (distance <= (b.radious() + o.radious())) {
	                    // Direction of the line joining the two centers, used as the collision
	                    // axis.
	                    double angle = Math.atan2(dy, dx);
	                    
	                    double speed1   = Math.sqrt((b.vx() * b.vx()) + (b.vy() * b.vy()));
	                    double speed2   = Math.sqrt((o.vx() * o.vx()) + (o.vy() * o.vy()));
	                    double direction1 = Math.atan2(b.vy(), b.vx());
	                    double direction2 = Math.atan2(o.vy(), o.vx());

	                    // Rotates both velocities into a frame whose x axis lies along the
	                    // collision axis.
	                    double velocityx_1 = speed1 * Math.cos(direction1 - angle);
	                    double velocityy_1 = speed1 * Math.sin(direction1 - angle);
	                    double velocityx_2 = speed2 * Math.cos(direction2 - angle);
	                    double velocityy_2 = speed2 * Math.sin(direction2 - angle);

	                    // For equal masses an elastic hit swaps the components along the axis and
	                    // keeps the tangential ones; e.g. 3 and -1 become -1 and 3.
	                    double final_velocityx_1 = (((0) * velocityx_1) + ((2) * velocityx_2))/2;
	                    double final_velocityx_2 = (((2) * velocityx_1) + ((0) * velocityx_2))/2;
	                    double final_velocityy_1 = velocityy_1;
	                    double final_velocityy_2 = velocityy_2;

	                    // Rotates the new velocities back into world axes.
	                    double vx1 = Math.cos(angle) * final_velocityx_1 + Math.cos(angle + Math.PI/2) * final_velocityy_1;
	                    double vy1 = Math.sin(angle) * final_velocityx_1 + Math.sin(angle + Math.PI/2) * final_velocityy_1;
	                    
	                    b.vx((float)vx1);
	                    b.vy((float)vy1);
	                    
	                    double vx2 = Math.cos(angle) * final_velocityx_2 + Math.cos(angle + Math.PI/2) * final_velocityy_2;
	                    double vy2 = Math.sin(angle) * final_velocityx_2 + Math.sin(angle + Math.PI/2) * final_velocityy_2;
	                    o.vx((float)vx2);
	                    o.vy((float)vy2);
	                }
			}
			// endfor
			}
		}
		// endfor
		
		_character.update(deltaTime);
		
		// check collision with objects
		for (int i=0; i<_objList.size(); i++){
			BAObject obj = _objList.get(i);
			obj.update(deltaTime);			
			
			Vector2 objCenter = obj.getCenter();
			// On contact the object's effect goes to the character and the object is flagged for
			// removal below.
			if (Math.sqrt(Math.pow(charCenter.x - objCenter.x, 2)+ Math.pow(charCenter.y - objCenter.y,2)) <= (obj.radious() + _character.radious())){
				_character.took(obj);
				obj.remove = true;				
			}
			
			// Need to be removed
			if (obj.remove){
				// Stepping i back keeps the element shifted into slot i from being skipped.
				_objList.remove(i);
				--i;
			}
		}
		// endfor
		
		
		if (_state == GAME_STATE.PLAYING){
			// Ads show for 10 seconds then hide for 10; subtracting the duration keeps overshoot
			// in the timer.
			_adTimer += deltaTime;
			
			if (_ads && _adTimer > _adVisibleDuration){
				_ads      = false;			
				_adTimer -= _adVisibleDuration;
				_parent.myRequestHandler.showAds(false);
			} else if (!_ads && _adTimer > _adInvisibleTime) {
				_ads      = true;			
				_adTimer -= _adInvisibleTime;			
				_parent.myRequestHandler.showAds(true);
			}
		} else if (!_ads){
			_parent.myRequestHandler.showAds(true);
			_ads = true;
		}
	}

    public void clearScreen() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

	/**
	 * Later draws land on top: character, balls, messages, state text, objects, then clock and
	 * status labels; text positions assume the 800x480 world.
	 */
	public void draw()
	{
		int i;
		clearScreen();
		_batch.begin();
		_character.draw(_batch);
		
		for (i=0; i<_ballList.size(); i++){
			Ball b = _ballList.get(i);
			b.draw(_batch);
		}
		
		_msgList.draw(_batch, _font);
				
		if (_state == GAME_STATE.GAMEOVER) {
			_font.draw(_batch, "LEVEL " + _level, 330, 370);
			_font.draw(_batch, "YOU LOST", 320, 310);
			_font.draw(_batch, "TAP THE SCREEN TO RESTART THE GAME", 70, 250);
		} else if (_state == GAME_STATE.PAUSED){
			_font.draw(_batch, "TAP THE SCREEN TO PLAY", 200, 300);
		}

		for (i=0; i<_objList.size(); i++){
			BAObject rec = _objList.get(i);
			rec.draw(_batch);
		}
		
		// Rounds to two decimals, e.g. 12.3456 becomes round(1234.56) / 100 = 12.35.
		_font.draw(_batch, "" + (Math.round(_playClock * 100) / 100.0f), _width - 100, _height - 30);
		
		if (_character.inmune())
			_font.draw(_batch, "Inmune!", _width - 150, 50);
		
		if (_character.speedUp())
			_font.draw(_batch, "Speed Up!", 50, 50);
		
		_batch.end();		
	}
	
	@Override
	public void render(float deltaTime){
		_camera.update();
		// The projection is set every frame so batch coordinates stay in world units.
		_batch.setProjectionMatrix(_camera.combined);
		
		// When paused or lost, the world stays frozen but is still drawn.
		if (_state == GAME_STATE.PLAYING)
			update(deltaTime);
		
		draw();
	}
    
    public int getWidth(){
    	return _width;
    }
    
    public int getHeight(){
    	return _height;
    }

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
	    return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector3 coords = new Vector3(x,y,0);
		int i;
		
		// Converts screen pixels, whose y grows downward, into world coordinates.
		_camera.unproject(coords);
		
		// The tap also sets the target, so the first tap both starts play and moves the character.
		_character.move2(coords.x, coords.y);
    	
		// The restart clears level, level timer, clock and balls; objects, the object timer, ad
		// state and the character keep their values.
		if (_state == GAME_STATE.GAMEOVER){
	    	_level = 1;
	    	_lastLevelUpdate = 0;
			_playClock = 0;
	    	_ballList.clear();
	    	for (i=0; i<_initBalls; i++)
	    		addRandomBall(150);
	    	
	    	_state = GAME_STATE.PLAYING;
	    	
    	} else if (_state == GAME_STATE.PAUSED)
    		_state = GAME_STATE.PLAYING;
		
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Setting the target to the current position makes the character move only while a finger
		// is down.
		_character.stop();
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Vector3 coords = new Vector3(x,y,0);
		
		_camera.unproject(coords);
		_character.move2(coords.x, coords.y);
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Disposes the batch and font, so this screen cannot be drawn again after being hidden.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		_batch.dispose();
		_font.dispose();
	}
	
	public void nextLevel() {
		_level++;
		// Subtracting keeps any overshoot past 15 seconds for the next level.
		_lastLevelUpdate -= _updateLevel;
		
		// add two new balls
		addRandomBall(150);
		// Each new ball gets 150 plus the current ball count as speed.
		addRandomBall(150);

		// put character in inmune state
		_character.inmune(2);
		
		// show message
		_msgList.add("Level " + _level, 320, getHeight() / 2 + 50, 2000);
	}
}

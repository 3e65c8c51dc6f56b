/*
 * A ball that moves diagonally at a fixed speed inside the world's bounds, bouncing off each edge.
 * The constructor picks a random sign per axis, and update reflects the direction at walls, then
 * advances the position.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Ball
{
    private float _x = 0;
    private float _y = 0;
    private float _vx = 1;
    private float _vy = 1;
    private float _speed = 0;
    private float _radious = 0;
    private BallWorld _world;
    private TextureRegion _tr;
    private Random _generator = new Random();
    public Ball(BallWorld world, TextureRegion tr, int startX, int startY, float speed)
    {
        _world = world;
        _tr = tr;
        _x = startX;
        _y = startY;
        // Integer division happens before the float store, so a 29-pixel width gives a radius of
        // 14.
        _radious = tr.getRegionWidth()/2;
        if (_generator.nextFloat()>.5)
            _vx = 1;
        else
            _vx = -1;
        if (_generator.nextFloat()>.5)
            _vy = 1;
        else
            _vy = -1;
        _speed = speed;
    }
    public void update(float dt)
    {
        // A wall flips an axis only while the ball still heads into it, so a ball already past an
        // edge cannot flip back and forth each frame.
        if (_vx>0 && _x+_tr.getRegionWidth()>=_world.getWidth())
            _vx= _vx*-1;
        else if (_vx<0 && _x<0)
            _vx= _vx*-1;

        if (_vy>0 && _y+_tr.getRegionHeight()>=_world.getHeight())
            _vy= _vy*-1;
        else if (_vy<0 && _y<0)
            _vy = _vy*-1;

        // Each axis moves speed*dt, e.g. speed 100 at dt 0.02 moves 2 units on both axes, so the
        // true speed is about 1.41 times speed.
        _x += _vx * _speed * dt;
        _y += _vy * _speed * dt;
    }
    public void draw(SpriteBatch batch)
    {
        batch.draw(_tr, _x, _y);
    }

    public float radious() {return _radious;}
    public Vector2 getCenter() {return new Vector2(_x+_radious, _y+_radious);}
    public float vx() {return _vx;}
    public float vy() {return _vy;}
    public float x() {return _x;}
    public float y() {return _y;}

    public void vx(float vx) {this._vx = vx;}
    public void vy(float vy) {this._vy = vy;}
}

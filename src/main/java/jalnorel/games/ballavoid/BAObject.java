/*
 * A timed on-screen item with a position, its region's size, a type, a value and an effect
 * duration. update counts up its lifetime and flags it for removal once that exceeds duration,
 * after which draw skips it.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class BAObject
{
    public float x = 0;
    public float y = 0;
    public int w = 0;
    public int h = 0;
    public int type = 0;
    private TextureRegion _tr;

    public boolean remove = false;
    public float value;
    public float duration;
    public float timeCounter;
    public float effect_duration;


    public BAObject(int type, TextureRegion atlas, float x, float y, float value, float duration, float effect_duration)
    {
        this._tr = atlas;
        this.x = x;
        this.y = y;
        w = _tr.getRegionWidth();
        h = _tr.getRegionHeight();
        this.value = value;
        this.duration = duration;
        this.effect_duration = effect_duration;
        this.type = type;
    }

    public void update(float dt)
    {
        timeCounter+=dt;
        if (timeCounter>duration)
            remove = true;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        if (!remove)
            spriteBatch.draw(_tr, x, y);
    }

    public Vector2 getCenter()
    {
        // w/2 and h/2 are integer divisions, so a 29-pixel region gives an offset of 14, not 14.5;
        // radious does the same.
        return new Vector2(x+w/2, y+h/2);
    }

    public float radious() {return w/2;}
}

/*
 * Loads one image and cuts it into fixed pixel regions for the menu background, the player
 * character and three coloured balls, each returned by a getter.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets
{
    /**
     * Creating a Texture needs a live GL context, so Assets can only be built once the game's
     * create has run.
     */
    private Texture _texture = new Texture(Gdx.files.internal("data/images.png"));
    private TextureRegion _txMenu = new TextureRegion(_texture, 0, 0, 800, 480);
    private TextureRegion _txChar = new TextureRegion(_texture, 800, 0, 32, 32);
    /**
     * The ball regions sit side by side in 29-pixel steps: 832, 861, 890.
     */
    private TextureRegion _txBlueBall = new TextureRegion(_texture, 832, 0, 29, 29);
    private TextureRegion _txRedBall = new TextureRegion(_texture, 861, 0, 29, 29);
    private TextureRegion _txGreenBall = new TextureRegion(_texture, 890, 0, 29, 29);
    public TextureRegion txMenu() {return _txMenu;}
    public TextureRegion txChar() {return _txChar;}
    public TextureRegion txBlueBall() {return _txBlueBall;}
    public TextureRegion txRedBall() {return _txRedBall;}
    public TextureRegion txGreenBall() {return _txGreenBall;}
    public Texture texture() {return _texture;}
}

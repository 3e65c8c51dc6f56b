/*
 * Shows the main menu image and turns taps into menu actions. The constructor makes this screen
 * the input processor and sets up an 800x480 camera over the image, so drawing and hit tests share
 * one coordinate space. render clears the screen and draws the image each frame. touchDown maps a
 * tap into that space and checks three fixed rectangles for start, high score and exit. hide
 * disposes the SpriteBatch, and libGDX's setScreen calls hide on the outgoing screen.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class BallAvoidMenu implements Screen, InputProcessor
{
    private Assets _asset = null;
    private BallAvoid _parent;
    private OrthographicCamera _camera;
    private SpriteBatch _batch;
    private Rectangle _startRect, _hsRect, _exitRect;
    public BallAvoidMenu(Assets asset, BallAvoid parent)
    {
        _asset = asset;
        this._parent = parent;
        Gdx.input.setInputProcessor(this);
        _camera = new OrthographicCamera(800, 480);
        // Centring the camera at (400,240) puts world (0,0) at the bottom-left, where draw places
        // the menu image.
        _camera.position.set(800/2, 480/2, 0);
        _batch = new SpriteBatch();
        _startRect = new Rectangle(297f, 212f, 227f, 40f);
        _hsRect = new Rectangle(303f, 130f, 212f, 40f);
        _exitRect = new Rectangle(368f, 48f, 80f, 40f);
    }
    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        update(delta);
        draw();
    }

    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void hide()
    {
        dispose();
    }

    @Override
    public void dispose()
    {
        _batch.dispose();
    }

    public void clearScreen()
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
    public void update(float dt)
    {

    }
    public void draw()
    {
        clearScreen();
        _camera.update();
        _batch.setProjectionMatrix(_camera.combined);
        _batch.begin();
        _batch.draw(_asset.txMenu(), 0, 0);
        _batch.end();
    }

    @Override
    public boolean keyDown(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        Vector3 touchPoint = new Vector3(screenX, screenY, 0);
        // unproject turns y-down screen pixels into the camera's y-up world units, scaled to the
        // full window. For example, a tap in the middle of a 1600x960 screen becomes (400,240),
        // inside the start rectangle (x 297–524, y 212–252), so the game starts.
        _camera.unproject(touchPoint);
        if (_startRect.contains(touchPoint.x, touchPoint.y))
        {
            _parent.go2Game();
        }
        else if (_hsRect.contains(touchPoint.x, touchPoint.y))
        {
            Gdx.app.log("MENU", "HIGHSCORE");
        }
        else if (_exitRect.contains(touchPoint.x, touchPoint.y))
        {
            System.exit(0);
        }
        // Returns true for every tap, even one outside all three rectangles.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }
}

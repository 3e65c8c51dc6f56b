/*
 * The root libGDX game: create loads the shared Assets and opens the menu, and go2Game swaps in a
 * BallWorld that uses the same Assets.
 */
package jalnorel.games.ballavoid;

import com.badlogic.gdx.Game;

public class BallAvoid extends Game
{
	public Assets asset = null;
    public IActivityRequestHandler myRequestHandler;

    public BallAvoid(IActivityRequestHandler handler) {
        this.myRequestHandler = handler;
    }
	@Override
	public void create ()
	{
        asset = new Assets();
        setScreen(new BallAvoidMenu(asset, this));
	}

	public void go2Game()
    {
        setScreen(new BallWorld(asset, this));
    }
}

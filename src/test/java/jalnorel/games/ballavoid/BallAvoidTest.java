package jalnorel.games.ballavoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.gpu.GLThread;

@RunWith(RobolectricTestRunner.class)
public class BallAvoidTest
{
    private AndroidLauncher launcher;
    private GLThread glThread;
    private BallAvoid game;

    @Before
    public void launch()
    {
        // setup() takes the activity through create, start and resume, so the libGDX view and the
        // banner view exist once it returns.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        glThread = new GLThread(launcher);
        // Read only after setup, since Gdx.app is assigned while the libGDX application
        // initializes.
        game = (BallAvoid) Gdx.app.getApplicationListener();
    }

    /** Opens the game screen, with its random numbers seeded so that pickups land the same each run. */
    private BallWorld startGame()
    {
        glThread.tap(410, 240);
        BallWorld world = (BallWorld) game.getScreen();
        // Replaces the world's generator after the screen exists; the frame counts in the pickup
        // test depend on this seed of 1.
        ReflectionHelpers.setField(world, "_generator", new Random(1));
        return world;
    }

    /** Taps the field straight on the screen, so no frame of real time passes before the chosen ones. */
    private static void tapField(BallWorld world)
    {
        // Touch coordinates are screen pixels with y growing downward, hence the 480 - y where a
        // world position is tapped below.
        world.touchDown(400, 100, 0, 0);
        world.touchUp(400, 100, 0, 0);
    }

    private int banner()
    {
        // Runs what was posted to the main looper first, so the visibility read reflects changes
        // made during the last frame.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.adView.getVisibility();
    }

    private static Vector<Ball> balls(BallWorld world) {return ReflectionHelpers.getField(world, "_ballList");}

    private static Vector<BAObject> pickups(BallWorld world) {return ReflectionHelpers.getField(world, "_objList");}

    private static Character character(BallWorld world) {return ReflectionHelpers.getField(world, "_character");}

    /** Plays frames of dt seconds on a field cleared of balls before each, so none ends the game. */
    private static void playWithoutBalls(BallWorld world, int frames, float dt)
    {
        for (int i = 0; i < frames; i++)
        {
            // Cleared before every frame, which also removes balls a level rise adds; that is why
            // the level test then sees exactly the new ones.
            balls(world).clear();
            world.render(dt);
        }
    }

    private void putBallOnCharacter(BallWorld world)
    {
        Vector2 center = character(world).getCenter();
        // The ball's corner sits 14 px below and left of the character's centre; the tests rely on
        // this ball touching the character.
        balls(world).add(new Ball(world, game.asset.txRedBall(), (int) center.x - 14, (int) center.y - 14, 0));
    }

    @Test
    public void launchShowsTheMenuWithTheBannerHidden()
    {
        ViewGroup layout = (ViewGroup) launcher.adView.getParent();
        // Two children: the libGDX view first, then the banner.
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        assertEquals(View.GONE, banner());
        assertTrue(game.getScreen() instanceof BallAvoidMenu);
    }

    @Test
    public void menuButtonsStartTheGameAndLogTheHighscore()
    {
        // This point hits no menu button, so the menu stays.
        glThread.tap(100, 100);
        assertTrue(game.getScreen() instanceof BallAvoidMenu);
        glThread.tap(400, 330);
        assertEquals("HIGHSCORE", ShadowLog.getLogsForTag("MENU").get(0).msg);
        assertTrue(game.getScreen() instanceof BallAvoidMenu);
        glThread.tap(410, 240);
        assertTrue(game.getScreen() instanceof BallWorld);
        assertEquals(View.VISIBLE, banner());
    }

    @Test
    public void aBallEndsTheGameOnceImmunityIsOverAndATapRestartsIt()
    {
        BallWorld world = startGame();
        // A new world waits PAUSED with three balls until the first tap.
        assertEquals(BallWorld.GAME_STATE.PAUSED, world._state);
        assertEquals(3, balls(world).size());
        glThread.tap(400, 100);
        assertEquals(BallWorld.GAME_STATE.PLAYING, world._state);

        putBallOnCharacter(world);
        // With a ball on the character, 2.5 s of play leave the game running; it ends only after
        // the further 0.5 s and 0.01 s frames, so the immunity at the start is expected to cover
        // the first 3 s.
        world.render(2.5f);
        assertEquals(BallWorld.GAME_STATE.PLAYING, world._state);
        world.render(0.5f);
        world.render(0.01f);
        assertEquals(BallWorld.GAME_STATE.GAMEOVER, world._state);

        // Advancing the level of the ended game must not survive the restart: the tap brings back
        // level 1 and three balls.
        world.nextLevel();
        world.touchDown(400, 100, 0, 0);
        assertEquals(BallWorld.GAME_STATE.PLAYING, world._state);
        assertEquals(1, (int) ReflectionHelpers.getField(world, "_level"));
        assertEquals(3, balls(world).size());
    }

    @Test
    public void pickupsSpeedTheCharacterUpAndExpire()
    {
        BallWorld world = startGame();
        tapField(world);
        // 20 frames of 0.5 s make 10 s with no pickup; the 21st frame, at 10.5 s, brings the
        // first.
        playWithoutBalls(world, 20, 0.5f);
        assertTrue(pickups(world).isEmpty());
        playWithoutBalls(world, 1, 0.5f);
        BAObject untaken = pickups(world).get(0);
        // It is still there 19 frames (9.5 s) later and gone on the next, at 20.5 s, when the
        // pickup read next is a different one.
        playWithoutBalls(world, 19, 0.5f);
        assertTrue(pickups(world).contains(untaken));
        playWithoutBalls(world, 1, 0.5f);
        assertFalse(pickups(world).contains(untaken));

        BAObject pickup = pickups(world).get(0);
        // The character ends with its centre 16 px past its target (see the character test), so
        // subtracting 16 brings its centre onto the pickup's centre.
        Vector2 target = pickup.getCenter().sub(16, 16);
        world.touchDown((int) target.x, 480 - (int) target.y, 0, 0);
        Character character = character(world);
        // At most 120 frames of 0.05 s, 6 s, to reach the pickup; the loop stops as soon as it is
        // taken.
        for (int i = 0; i < 120 && pickups(world).contains(pickup); i++)
            playWithoutBalls(world, 1, 0.05f);
        assertFalse(pickups(world).contains(pickup));
        assertEquals(300, character.GetSpeed(), 0);
        assertTrue(character.speedUp());
        // 10 s later the speed-up has run out.
        playWithoutBalls(world, 20, 0.5f);
        assertFalse(character.speedUp());
    }

    @Test
    public void everyFifteenSecondsTheLevelRisesWithTwoMoreBalls()
    {
        BallWorld world = startGame();
        tapField(world);
        // 29 frames reach 14.5 s at level 1; the 30th, at 15 s, raises the level.
        playWithoutBalls(world, 29, 0.5f);
        assertEquals(1, (int) ReflectionHelpers.getField(world, "_level"));
        playWithoutBalls(world, 1, 0.5f);
        assertEquals(2, (int) ReflectionHelpers.getField(world, "_level"));
        // Balls were cleared the frame before, so these 2 are the ones the rise added.
        assertEquals(2, balls(world).size());
        assertTrue(character(world).inmune());

        // The message list is reached through two private fields: _msgList on the world, then
        // msgList on the Message.
        Vector<Message.msg> messages = ReflectionHelpers.getField(ReflectionHelpers.getField(world, "_msgList"), "msgList");
        assertEquals("Level 2", messages.get(0)._message);
        assertTrue(messages.get(0).timeLeft() > 1000 && messages.get(0).timeLeft() <= 2000);
        // Immunity from the rise still holds 1 s later and is gone after 1.5 s.
        playWithoutBalls(world, 2, 0.5f);
        assertTrue(character(world).inmune());
        playWithoutBalls(world, 1, 0.5f);
        assertFalse(character(world).inmune());
    }

    @Test
    public void theBannerTakesTurnsInPlayAndShowsWhenTheGameIsOver()
    {
        BallWorld world = startGame();
        tapField(world);
        // In seconds of play the banner shows at 10, hides at 10.5, returns at 20.5 and hides at
        // 30.5; the interstitial call in between does not bring it back.
        playWithoutBalls(world, 20, 0.5f);
        assertEquals(View.VISIBLE, banner());
        playWithoutBalls(world, 1, 0.5f);
        assertEquals(View.GONE, banner());
        launcher.showInterstitialAd(true);
        assertEquals(View.GONE, banner());
        playWithoutBalls(world, 20, 0.5f);
        assertEquals(View.VISIBLE, banner());

        playWithoutBalls(world, 20, 0.5f);
        assertEquals(View.GONE, banner());
        // Four more frames, 2 s, outlast the immunity a level rise gives (under 1.5 s in the level
        // test, and a rise comes at 30 s), so the ball below ends the game.
        playWithoutBalls(world, 4, 0.5f);
        putBallOnCharacter(world);
        world.render(0.5f);
        assertEquals(BallWorld.GAME_STATE.GAMEOVER, world._state);
        assertEquals(View.VISIBLE, banner());
    }

    @Test
    public void goToMarketOpensTheStoreAndIgnoresItsAbsence()
    {
        launcher.goToMarket();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=jalnorel.games.ballavoid", intent.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so this second call returning shows that goToMarket copes with no
        // store.
        shadowOf(launcher.getApplication()).checkActivities(true);
        launcher.goToMarket();
    }

    @Test
    public void ballsBounceOffEachWallOnlyWhileMovingTowardIt()
    {
        BallWorld world = startGame();
        TextureRegion tr = game.asset.txBlueBall();
        // Placed at 771,451 with both components positive, it moves toward the right and top walls
        // of the 800x480 field.
        Ball topRight = new Ball(world, tr, 771, 451, 100);
        topRight.vx(1);
        topRight.vy(1);
        topRight.update(0.1f);
        assertEquals(-1, topRight.vx(), 0);
        assertEquals(-1, topRight.vy(), 0);
        // Both components flip before the move: 771 + (-1) x 100 x 0.1 = 761.
        assertEquals(761, topRight.x(), 0.001);

        Ball bottomLeft = new Ball(world, tr, -1, -1, 100);
        bottomLeft.vx(-1);
        bottomLeft.vy(-1);
        bottomLeft.update(0.1f);
        assertEquals(1, bottomLeft.vx(), 0);
        assertEquals(1, bottomLeft.vy(), 0);

        // Beyond the left wall but moving right, and near the top but moving down, it must keep
        // both components.
        Ball leaving = new Ball(world, tr, -5, 460, 100);
        leaving.vx(1);
        leaving.vy(-1);
        leaving.update(0.1f);
        assertEquals(1, leaving.vx(), 0);
        assertEquals(-1, leaving.vy(), 0);
    }

    @Test
    public void touchingBallsExchangeTheirVelocityAlongTheLineBetweenThem()
    {
        BallWorld world = startGame();
        // The world is started so render advances it; the list is then emptied to hold only the
        // pair under test.
        tapField(world);
        Ball a = new Ball(world, game.asset.txBlueBall(), 300, 300, 100);
        Ball b = new Ball(world, game.asset.txGreenBall(), 330, 300, 100);
        a.vx(1);
        a.vy(0);
        b.vx(-1);
        b.vy(1);
        balls(world).clear();
        balls(world).add(a);
        balls(world).add(b);
        // The pair lie along the x axis, so the x components swap (a gets -1, b gets 1) and the y
        // components, a's 0 and b's 1, are kept.
        world.render(0.05f);
        assertEquals(-1, a.vx(), 1e-5);
        assertEquals(0, a.vy(), 1e-5);
        assertEquals(1, b.vx(), 1e-5);
        assertEquals(1, b.vy(), 1e-5);

        // Still overlapping after both have moved: the pair is resolved once, not swapped back.
        Ball c = new Ball(world, game.asset.txBlueBall(), 300, 300, 100);
        Ball d = new Ball(world, game.asset.txGreenBall(), 310, 300, 100);
        c.vx(1);
        c.vy(0);
        d.vx(-1);
        d.vy(0);
        balls(world).clear();
        balls(world).add(c);
        balls(world).add(d);
        world.render(0.05f);
        assertEquals(-1, c.vx(), 1e-5);
        assertEquals(1, d.vx(), 1e-5);
    }

    @Test
    public void theCharacterMovesTowardItsTargetSnapsOntoItAndStops()
    {
        // At speed 200 from 50,50 the centre starts at 66, 16 px from the position, and 0.25 s
        // moves it 50 to 116.
        Character character = new Character(game.asset.txChar(), 50, 50, 200);
        character.move2(150, 50);
        character.update(0.25f);
        assertEquals(116, character.getCenter().x, 0.001);
        // A whole second would carry it 200 px past the target; instead it stops with its centre
        // at 166, the target 150 plus 16.
        character.update(1);
        assertEquals(166, character.getCenter().x, 0.001);

        character.move2(150, 450);
        character.update(0.5f);
        // After 0.5 s the centre y is 66 + 100 = 166; stop() holds it there through the next
        // second.
        character.stop();
        character.update(1);
        assertEquals(166, character.getCenter().y, 0.001);
    }

    @Test
    public void effectsStackByTypeAndExpire()
    {
        TextureRegion tr = game.asset.txChar();
        Character character = new Character(tr, 50, 50, 200);
        // Speed 200 plus two type-0 objects of 100 each gives 400; the type-1 object leaves speed
        // alone. The two type-0 objects differ only in their last argument, 10 and 5, and after 5
        // s the second no longer counts, leaving 300.
        character.took(new BAObject(0, tr, 0, 0, 100, 10, 10));
        character.took(new BAObject(0, tr, 0, 0, 100, 10, 5));
        character.took(new BAObject(1, tr, 0, 0, 5, 10, 10));
        assertEquals(400, character.GetSpeed(), 0);
        character.update(5);
        assertEquals(300, character.GetSpeed(), 0);
        character.update(5);
        // After 10 s in all, the first has run out as well.
        assertFalse(character.speedUp());
    }

    @Test
    public void messagesGoOnceTheirTimeRunsOut() throws InterruptedException
    {
        Message message = new Message();
        message.add("Level 2", 320, 290, 100);
        Vector<Message.msg> messages = ReflectionHelpers.getField(message, "msgList");
        SpriteBatch batch = new SpriteBatch();
        BitmapFont font = new BitmapFont();
        batch.begin();
        message.draw(batch, font);
        assertEquals(1, messages.size());
        // Real wall-clock time is slept: the message, added with 100, is expected to be gone after
        // 150 ms.
        Thread.sleep(150);
        message.draw(batch, font);
        batch.end();
        assertTrue(messages.isEmpty());
    }
}

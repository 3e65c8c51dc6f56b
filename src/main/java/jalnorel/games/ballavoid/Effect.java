/*
 * Holds one timed effect: update adds elapsed time and EffectFinished reports true once it reaches
 * the duration, so a duration of 0 ends at the first check.
 */
package jalnorel.games.ballavoid;

public class Effect {
	public int   type;
	public float value;
	public float duration;
	public float pastTime;
	
	public Effect(int type, float value, float duration){
		this.type = type;
		this.value = value;
		this.duration = duration;
		this.pastTime = 0;
	}
	
	public boolean EffectFinished(){
		return (pastTime >= duration);
	}
	
	public void update(float deltaTime){
		pastTime += deltaTime;
	}
}

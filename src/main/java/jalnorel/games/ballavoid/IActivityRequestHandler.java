/*
 * Host-side hooks the game calls to toggle ads or open the market.
 */
package jalnorel.games.ballavoid;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public void goToMarket();
	public void showInterstitialAd(boolean show);
}

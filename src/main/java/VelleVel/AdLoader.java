package VelleVel;

/**
 * Loads the full-screen ad on a background thread.
 */
final class AdLoader implements Runnable {

	private FullScreenAd fullScreenAd;

	AdLoader(FullScreenAd fullScreenAd) {
		this.fullScreenAd = fullScreenAd;
	}

	/**
	 * Keeps loadAds off the thread that creates this loader.
	 */
	public void run() {
		fullScreenAd.loadAds();
	}

}

package unnamed;

/**
 * Fetches one ad for an AdsClient.
 */
final class AdsFetchThread extends Thread {

	private AdsClient client;

	AdsFetchThread(AdsClient client) {
		this.client = client;
	}

	public void run() {
		// Runs the ad fetch for this client on its own thread.
		AdsClient.fetchAds(client);
	}

}

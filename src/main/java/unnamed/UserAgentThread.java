package unnamed;

/**
 * Fetches the device user agent for an AdsClient.
 */
final class UserAgentThread extends Thread {

	private AdsClient client;

	UserAgentThread(AdsClient client) {
		this.client = client;
	}

	public void run() {
		// Runs the user agent fetch for this client on its own thread.
		AdsClient.fetchUserAgent(client);
	}

}

package unnamed;

import java.util.Vector;

/**
 * Receives the result of AdsClient.requestAds: the image, link, beacon URL and text of an ad,
 * or an error number.
 */
public interface AdListener {

	/**
	 * adsVector can be empty when no ad is available or the service cannot be reached.
	 */
	void adsReceived(Vector adsVector);

	void adsReceivedError(int errorNumber);

}

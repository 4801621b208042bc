package VelleVel;

/**
 * The full-screen canvas size, recorded once by IntroScreen before any other class reads it.
 */
public final class Screen {

	/**
	 * Zero until the IntroScreen constructor records the full-screen size.
	 */
	public static int width;

	public static int height;

	public static final String privacyUrl = "http://www.example.com/privacy";

}

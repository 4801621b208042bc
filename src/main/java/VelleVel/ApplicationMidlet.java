/*
 * Entry point: builds the intro, loading, menu and game screens once in the constructor and tracks
 * the active one in the static ScreenNo (0 intro, 1 menu, 2 game). startApp and startMainApp use
 * ScreenNo to resume on the right screen. It also runs a rate prompt: checkRateMe counts calls in
 * a one-byte record store and shows an alert on the fourth, and commandAction stores the user's
 * answer. Static fields such as instance, App_ID, store and isSoundOn expose descriptor settings
 * to other classes.
 */
package VelleVel;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ScreenStack;
import unnamed.Texts;

public class ApplicationMidlet extends MIDlet implements CommandListener {
	private IntroScreen introScreen;

	private ImageScaler loadingScreen;

	private MenuScreen menuScreen;

	DiceGameCanvas gameScreen;

	public static String store;

	public static boolean sound_on;

	public static String App_ID = "";

	public static ApplicationMidlet instance;

	public static int ScreenNo;

	public static boolean isSoundOn;

	public ApplicationMidlet() {
		// Descriptor properties are read here; IsSoundon is compared with "true", and any other
		// value turns sound off.
		App_ID = getAppProperty("App-ID");
		store = getAppProperty("store");
		if (getAppProperty("IsSoundon").equals("true")) {
			isSoundOn = true;
		} else {
			isSoundOn = false;
		}
		ScreenNo = 0;
		instance = this;
		// The screens are created once, in this order; later navigation only changes which one is
		// current.
		introScreen = new IntroScreen(this);
		loadingScreen = new ImageScaler(this);
		menuScreen = new MenuScreen(this);
		gameScreen = new DiceGameCanvas(this);
	}

	protected void destroyApp(boolean unconditional) {

	}

	public void StartMenuScreen() {
		ScreenNo = 1;
		// menuState is static, though it is reached through the instance.
		menuScreen.menuState = menuScreen.stateMain;
		Display.getDisplay(this).setCurrent(menuScreen);
	}

	/**
	 * When an ad image has been received, the game opens on stateAd with the close icon moved.
	 * Otherwise it goes straight to stateChooser. The state is set before resetGame runs.
	 */
	public void StartGameScreen() {
		ScreenNo = 2;
		if(FullScreenAd.adImage!=null){
		FullScreenAd.randomizeClosePosition();
		DiceGameCanvas.state = DiceGameCanvas.stateAd;
		}else{
			DiceGameCanvas.state=DiceGameCanvas.stateChooser;
		}
		gameScreen.resetGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public void iOpenUrl(String url) {
		System.out.println("oepn URL" + url);
		try {
			this.platformRequest(url);
		} catch (Exception e) {

		}
	}

	public void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	public void startMainApp() {

		contentNo = getAppProperty("contentNo");
			System.out.println("contentNo"+contentNo);
			// commentUrl is built from the contentNo descriptor property and is the target of the
			// rate-now request.
			commentUrl="http://store.ovi.mobi/content/"+contentNo+"/comments/add";
			texts = Texts.load(null);		
			/** for ovi store rate me*/
			RATEME_NOW = new Command(texts.get("RATE_ME_NOW"), Command.OK, 2);
			RATEME_LATER = new Command(texts.get("RATE_ME_LATER"), Command.CANCEL, 3);
			RATEME_CANCEL = new Command(texts.get("RATE_ME_CANCEL"), Command.CANCEL, 4);
			
			screenStack = new ScreenStack(this);
			rateForm = new Form(texts.get("Alien Assassin"));
			rateForm.setCommandListener(this);
			StringItem s = new StringItem(texts.get("LABEL"), texts.get("CONTENT"));
				rateForm.append(s);
			screenStack.show(rateForm);
		// After the rate form is pushed, ScreenNo picks the screen to make current: 1 restarts the
		// menu, 2 resumes the game and anything else shows the loading screen.
		if (ScreenNo == 1) {
			StartMenuScreen();
		} else if (ScreenNo == 2) {
			gameResume();
		} else {
			Display.getDisplay(this).setCurrent(loadingScreen);
		}

	}

	public void constructorMainApp() {

	}

	public void resumeMenu() {
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(menuScreen);
	}

	public void startApp() {
		// startApp also runs after a pause, so ScreenNo 1 or 2 returns to that screen, while 0
		// restarts the intro.
		if (ScreenNo == 0) {
			introScreen.start(true);
			Display.getDisplay(this).setCurrent(introScreen);

		} else if (ScreenNo == 1) {
			StartMenuScreen();

		} else if (ScreenNo == 2) {
			gameResume();

		}
	}

	public void gameResume() {
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	private static String contentNo = "";

	private static String commentUrl = "";

	public static Command RATEME_NOW;

	public static Command RATEME_LATER;

	public static Command RATEME_CANCEL;

	private Texts texts;

	private Form rateForm = null;

	private int rateCount;

	public void commandAction(Command c, Displayable s) {
		if (c == RATEME_NOW) {
			screenStack.back();
			try {
				// platformRequest returns true when the MIDlet must exit before the request can be
				// handled, which is why the branch chooses between notifyDestroyed and
				// notifyPaused. Storing 5 puts the counter past 4, so checkRateMe's increments
				// move away from the prompt value instead of toward it.
				boolean mustExit = platformRequest(commentUrl);
				saveRateCount(5);
				if (!mustExit) {
					notifyPaused();
				} else {
					notifyDestroyed();
				}
			} catch (Exception ex) {
				Alert p = new Alert(texts.get("RATE_ERROR_TITLE"));
				p.setString(texts.get("RATE_ERROR_MESSAGE"));
				p.setType(AlertType.ERROR);
				// On failure an error alert shows for 3000 ms and then returns to rateForm.
				p.setTimeout(3000);
				Display.getDisplay(this).setCurrent(p, rateForm);
			}
		} else if (c == RATEME_LATER || c == RATEME_CANCEL) {
			// Later or cancel resets the counter to 0, so the prompt returns on the fourth
			// checkRateMe call after this: 0 becomes 1, 2, 3, then 4.
			rateCount = 0;
			saveRateCount(rateCount);
			screenStack.back();
		}
	}

	public void checkRateMe() {
		byte[] w = AboutScreen.readRecord("RameMyAppSuper");

		// Only the first byte of the record is used, and a missing record counts as 0. The byte is
		// sign-extended, so stored values above 127 come back negative.
		rateCount = (byte) ((w != null) ? w[0] : 0);

		rateCount = rateCount + 1;
		saveRateCount(rateCount);

		// The alert stays until dismissed and offers only RATEME_NOW and RATEME_CANCEL.
		if (rateCount == 4) {

			Alert alertAppRatePopup = new Alert(texts.get("RATE_ME_TITLE"));
			alertAppRatePopup.setString(texts.get("RATE_ME_MESSAGE"));
			alertAppRatePopup.setCommandListener(this);
			alertAppRatePopup.addCommand(RATEME_NOW);
			alertAppRatePopup.addCommand(RATEME_CANCEL);
			alertAppRatePopup.setTimeout(Alert.FOREVER);
			screenStack.show(alertAppRatePopup);
		}
	}

	/**
	 * Keeps the store at one record by deleting and recreating the whole store if any record
	 * exists, then adding the new one-byte value. The int is truncated to a byte, so 130 is stored
	 * as -126. If a record-store call throws, the store is closed when open and then deleted, so
	 * checkRateMe reads 0 next time.
	 */
	private static void saveRateCount(int rateCount) {
		byte byteCount = (byte) rateCount;
		byte[] record = new byte[1];
		record[0] = byteCount;
		String recordName = "RameMyAppSuper";
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(recordName, true);
			if (rs.getNumRecords() != 0) {
				rs.closeRecordStore();
				RecordStore.deleteRecordStore(recordName);
				rs = RecordStore.openRecordStore(recordName, true);
			}
			rs.addRecord(record, 0, record.length);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
				RecordStore.deleteRecordStore(recordName);
			} catch (RecordStoreException exx) {
			}
		}

	}

	private ScreenStack screenStack = null;

}

/*
 * Draws an about page with fixed credit lines, a privacy-policy link and a back corner image, and
 * moves a selection among up to three items: the top ad band (0), the privacy link (1) and the
 * bottom ad band (selectableCount + 1). handleKey changes selectedItem and, on fire, opens the URL
 * for that item through the owning canvas's midlet. pointerPressed maps touch areas onto the same
 * fire action or back to the main menu state. readRecord is a static helper that reads the first
 * record of a record store.
 */
package VelleVel;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AboutScreen {

	private MenuScreen canvas;

	private int height;

	private int width;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	/**
	 * Starts on the privacy link, index 1.
	 */
	private int selectedItem = 1;

	private int selectableCount = 1;

	private int firstIndex;

	private int lastIndex;

	private boolean[] enabledItems = { true, true };

	public AboutScreen(MenuScreen canvas) {
		this.canvas = canvas;
		height = canvas.getHeight();
		width = canvas.getWidth();
		// With both entries of enabledItems true, firstIndex is 0 and lastIndex is selectableCount
		// + 1 = 2, so the selection cycles through 0, 1 and 2.
		if (enabledItems[0]) {
			firstIndex = 0;
		} else {
			firstIndex = 1;
		}
		if (enabledItems[1]) {
			lastIndex = selectableCount + 1;
		} else {
			lastIndex = selectableCount;
		}
	}

	final void paint(Graphics g) {
		height = canvas.getHeight();
		width = canvas.getWidth();
		g.setColor(255, 255, 255);
		g.setFont(font);
			g.drawString("Alien Assassin", width / 2, 55, Graphics.TOP
					| Graphics.HCENTER);
		// Each credit line sits one font height plus 5 pixels below the previous one, starting at
		// y 55.
		g.drawString("Version: 1.0.0", width / 2, 55 + (font.getHeight() + 5),
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Developed By:", width / 2, 55 + (2 * (font.getHeight() + 5)),
			Graphics.TOP | Graphics.HCENTER);
		g.drawString("Example Studio", width / 2, 55 + (3 * (font.getHeight() + 5)),
				Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(255, 255, 255);
		g.drawString("Read Privacy policy", width / 2, height - 50 - (font.getHeight() + 5),
				Graphics.TOP | Graphics.HCENTER);
		g.drawImage(ImageScaler.cornerImage,width-ImageScaler.cornerImage.getWidth(),height-ImageScaler.cornerImage.getHeight(),Graphics.TOP|Graphics.LEFT);
		try {
			// Item 0 gets a bar near the top and the last item a bar near the bottom, both shifted
			// by adOffset. Otherwise the privacy text is underlined.
			if (AdBanners.topAdImage != null && selectedItem == 0) {
				g.setColor(246,234,46);
				g.fillRect(0, 50 - DiceGameCanvas.adOffset, width, 2);
			} else if (AdBanners.bottomAdImage != null && selectedItem == selectableCount + 1) {
				g.setColor(246,234,46);
				g.fillRect(0, height - 50 - 2 + DiceGameCanvas.adOffset, width, 2);
			} else {
				// The underline is drawn whenever neither ad bar applies, including when item 0 or
				// 2 is selected but its ad image is null; it is as wide as the link text and uses
				// the white set above.
				g.fillRect(width/2-font.stringWidth("Read Privacy policy")/2, height - 50
						- 5, font.stringWidth("Read Privacy policy"),2);
			}

		} catch (Exception e) {

		}
	}

	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		// up
		case -1:
			selectedItem--;
			// Wrap-around: moving up from 0 lands on lastIndex (2), and moving down from 2 goes to
			// firstIndex (0).
			if (selectedItem < firstIndex) {
				selectedItem = lastIndex;
			}
			break;
		// down
		case -2:
			selectedItem++;
			if (selectedItem > lastIndex) {
				selectedItem = firstIndex;
			}
			break;

		// fire
		case -5:
			// Item 0 opens the top band link, item 1 privacyUrl and the last item the bottom one.
			if (selectedItem == 0) {			
				try {
					canvas.midlet.platformRequest(AdBanners.topUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			} else if (selectedItem == 1) {
				try {
					canvas.midlet.platformRequest(Screen.privacyUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}else if (selectedItem == selectableCount + 1) {
				try {
					canvas.midlet.platformRequest(AdBanners.bottomUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			} 
			break;
		// right soft key
		case -7:
			// Right soft key returns by setting the shared menu state to the main menu.
			MenuScreen.menuState = MenuScreen.stateMain;
			break;		
		}
	}

	protected final void pointerPressed(int x, int y) {
		// Taps in a bottom band as tall as the top ad image, outside the corner image's square,
		// fire the currently selected item. So do taps in a strip one text line plus 5 pixels tall
		// just above that band, and taps in a top band. A tap in the bottom-right corner square
		// falls through both band tests and goes back to the main menu.
		if ((x > 0 && x < width && y > height - AdBanners.topAdImage.getHeight() && y < height - ImageScaler.cornerImage.getHeight())
				|| (x > 0 && x < width
						- ImageScaler.cornerImage.getWidth() && y > height - AdBanners.topAdImage.getHeight() && y < height)) {
			handleKey(-5);
			return;
		} else if ( y >= height - AdBanners.topAdImage.getHeight() - (font.getHeight() + 5) && y < height - AdBanners.topAdImage.getHeight()) {
				handleKey(-5);
				return;
		} else if (x > 0 && x < width && y > 0 && y < AdBanners.topAdImage.getHeight()) {
			handleKey(-5);
			return;
		} else if (x > width - ImageScaler.cornerImage.getWidth() && y > height - ImageScaler.cornerImage.getHeight()) {
			MenuScreen.menuState = MenuScreen.stateMain;
			return;
		}
	}

	public AboutScreen() {
	}
	
	/**
	 * Opens the named store, creating it when absent, and returns the first record the enumeration
	 * yields. It returns null when the store is empty or any record-store call fails, and the
	 * store is closed in every case.
	 */
	public final static byte[] readRecord(String storeName) {
		byte[] node = null;
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(storeName, true);
			int numRecords = rs.getNumRecords();
			if (numRecords > 0) {
				RecordEnumeration re = rs.enumerateRecords(null, null, false);
				try {
					if (re.hasNextElement()) {
						node = re.nextRecord();
					}
				} finally {
					// Releases the enumeration even if nextRecord throws.
					re.destroy();
				}
			}

		} catch (RecordStoreException e) {
		} finally {
			if (rs != null) {
				try {
					rs.closeRecordStore();
				} catch (RecordStoreException e) {
				}
			}
		}
		return node;
	}

}

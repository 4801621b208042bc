package src.com.moonglabs;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import VelleVel.Phone;

public class AdsTestMidletTest {

    private static Command command(MoonglabsAdsTest midlet, String name) throws Exception {
        java.lang.reflect.Field field = MoonglabsAdsTest.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Command) field.get(midlet);
    }

    @Test
    public void getNewAdsShowsThePictureUserAgentAndSizeAndClickOpensTheLink() throws Exception {
        Phone.startAdService();
        // the phone's browser has opened the SetUserAgent page for this model once
        HttpURLConnection browser = (HttpURLConnection) new URL(
                "http://api.sampleads.example/Advertisement/1.1/SetUserAgent?model=MicroEmulator").openConnection();
        browser.setRequestProperty("User-Agent", "TestPhone/1.0");
        browser.getInputStream().readAllBytes();

        Phone.startMidlet("src.com.moonglabs.MoonglabsAdsTest");
        Phone.waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof MoonglabsAdsTest);
        MoonglabsAdsTest midlet = (MoonglabsAdsTest) MIDletBridge.getCurrentMIDlet();
        Phone.waitFor("the form", () -> midlet.form.size() == 1);

        midlet.commandAction(command(midlet, "getAdsCommand"), midlet.form);
        Phone.waitFor("the ad", () -> midlet.form.size() == 3);
        assertEquals(320, ((ImageItem) midlet.form.get(0)).getImage().getHeight());
        assertEquals("TestPhone%2F1.0", ((StringItem) midlet.form.get(1)).getText());
        assertEquals("image size 320", ((StringItem) midlet.form.get(2)).getText());

        Command click = command(midlet, "clickCommand");
        Phone.waitForOpen("http://api.sampleads.example/Advertisement/1.1/Click?id=1",
                () -> midlet.commandAction(click, midlet.form));
    }
}

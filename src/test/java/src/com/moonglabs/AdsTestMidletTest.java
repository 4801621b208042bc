package src.com.moonglabs;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import VelleVel.Phone;

public class AdsTestMidletTest {

    /**
     * The commands are private fields, so they are read by reflection and passed to commandAction
     * as a user's choice would be.
     */
    private static Command command(MoonglabsAdsTest midlet, String name) throws Exception {
        java.lang.reflect.Field field = MoonglabsAdsTest.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Command) field.get(midlet);
    }

    /**
     * The timeout bounds the blocking accept and reads, which would hang if the MIDlet never sent
     * its request.
     */
    @Test(timeout = 60000)
    public void getNewAdsShowsTheAdOrThatNoneWasFoundClickOpensItsLinkAndExitEndsTheMidlet() throws Exception {
        Phone.startAdService();
        String port = System.getProperty("http.proxyPort");
        MoonglabsAdsTest midlet;
        // A bare ServerSocket on a free port acts as the proxy, so the MIDlet's first request
        // waits until the test accepts it.
        try (ServerSocket slowService = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(slowService.getLocalPort()));
            Phone.startMidlet("src.com.moonglabs.MoonglabsAdsTest");
            // the form shows while the user agent request still waits for its answer
            Phone.waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof MoonglabsAdsTest);
            midlet = (MoonglabsAdsTest) MIDletBridge.getCurrentMIDlet();
            Phone.waitFor("the form", () -> midlet.form.size() == 1);
            try (Socket request = slowService.accept()) {
                System.setProperty("http.proxyPort", port);
                BufferedReader lines = new BufferedReader(new InputStreamReader(request.getInputStream()));
                // Reads the request headers up to the blank line that ends them, then answers with
                // a minimal HTTP/1.0 response whose body is the user agent.
                while (!lines.readLine().isEmpty()) {
                }
                request.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nTestPhone/1.0".getBytes());
            }
        }

        midlet.commandAction(command(midlet, "getAdsCommand"), midlet.form);
        Phone.waitFor("the ad", () -> midlet.form.size() == 3);
        assertEquals(320, ((ImageItem) midlet.form.get(0)).getImage().getHeight());
        assertEquals("TestPhone%2F1.0", ((StringItem) midlet.form.get(1)).getText());
        assertEquals("image size 320", ((StringItem) midlet.form.get(2)).getText());

        Command click = command(midlet, "clickCommand");
        Phone.waitForOpen("http://api.sampleads.example/Advertisement/1.1/Click?id=1",
                () -> midlet.commandAction(click, midlet.form));

        // Opening and closing a ServerSocket leaves a free port with no listener, so the next
        // fetch cannot connect and the MIDlet reports that no ad was found.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        midlet.commandAction(command(midlet, "getAdsCommand"), midlet.form);
        Phone.waitFor("the answer", () -> midlet.form.size() == 1);
        assertEquals("No ad found", ((StringItem) midlet.form.get(0)).getText());

        midlet.commandAction(command(midlet, "exitCommand"), midlet.form);
        Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}

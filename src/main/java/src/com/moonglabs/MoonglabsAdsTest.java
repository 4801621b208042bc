/*
 * Demo MIDlet that shows one ad from an AdsClient on a Form. "Get New Ads" clears the form and
 * starts an asynchronous fetch. The client later calls adsReceived with a Vector, and the ad's
 * link URL is kept so "Click" can pass it back to the client to open.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdsClient;

public class MoonglabsAdsTest extends MIDlet implements AdListener,CommandListener
{
  private Display display;
  public Form form;

  private AdsClient adClient = null;
	private String lastAdUrl = null;
	private Command getAdsCommand;
	private Command clickCommand;
	private Command exitCommand;

  public MoonglabsAdsTest() {
	  // The client gets this MIDlet both as the MIDlet it uses for platformRequest and as its
	  // AdListener.
	  adClient = new AdsClient(this,"YOUR_APP_ID", 240, 320,this,"Other","true");
	  form = new Form("Get Ads");
	  getAdsCommand = new Command("Get New Ads", Command.SCREEN, 2);
	  clickCommand = new Command("Click", Command.ITEM, 2);
	  exitCommand = new Command("exit", Command.EXIT, 2);
  }

  public void startApp()
  {
	  display = Display.getDisplay(this);
	  form.append("SampleAds");
	  this.form.addCommand(getAdsCommand);
	  this.form.addCommand(clickCommand);
	  this.form.addCommand(exitCommand);
	  this.form.setCommandListener(this);
	  display.setCurrent(form);
  }

  public void pauseApp()
  {
  }

  public void destroyApp(boolean unconditional)
  {
	  notifyDestroyed();
  }

  /**
	 * Handles commands on this screen.
	 */
	public void commandAction(Command command, Displayable displayable) {
	  if (command == getAdsCommand) {
		  this.form.deleteAll();
		  // Returns at once; the result arrives later through adsReceived or adsReceivedError, on
		  // the client's fetch thread.
		  adClient.requestAds();
	  } else if (command == clickCommand && lastAdUrl != null) {
		  
		  // Clicking does nothing until an ad carrying a URL has arrived, because lastAdUrl starts
		  // as null.
		  adClient.openUrl(lastAdUrl);
		  	
	  } else if (command == exitCommand) {
		  destroyApp(true);
	  }
	}

  @Override
  public void adsReceived(Vector v)
  {
	  // An empty Vector means no ad: not found, a non-JSON reply or a failed POST. The form was
	  // already cleared by the Get command.
	  if (v.isEmpty()) {
		  form.append("No ad found");
		  return;
	  }
	  try{
	    // Vector layout from AdsClient.fetchAds: index 0 is the image (may be null), 1 the click
	    // URL, 2 the beacon URL, 3 the text.
	    Image img = (Image)v.elementAt(0);
	    String text= (String)v.elementAt(3);
	    form.deleteAll();
	   	if(img!=null){
	   		form.append(img);
	   	}else{
	   		form.append(text);
	   	}
	   	lastAdUrl= (String)v.elementAt(1);
	  		form.append(AdsClient.userAgent);
	   		form.append("image size "+img.getHeight());
	   		display.setCurrent(form);

	  }catch (Exception e){
	  }
  }

  @Override
  public void adsReceivedError(int errorCode)
  {
  }

}

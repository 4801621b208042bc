/*
 * Loads the gun sound resource once as a WAV player and exposes play and stop on it; if the player
 * cannot be created, both calls do nothing.
 */
package VelleVel;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GunSound {
	   private Player player;

	    public GunSound() {
	        try {
	            player  = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/gun.wav"),"audio/x-wav");
	        } catch (IOException e) {
	            e.printStackTrace();
	        } catch (MediaException e) {
	                        e.printStackTrace();
			}
			if (player == null) return;
			// A loop count of 1 plays the clip once per start.
			player.setLoopCount(1);			
			try {
	            // Realizing and prefetching here acquires the player's resources ahead of the
	            // first play. A failure in either step is printed and the constructor continues.
	            player.realize();
	        } catch (MediaException e) {
	            e.printStackTrace();
	        }

	        try {
	            player.prefetch();
	        } catch (MediaException e) {
	            e.printStackTrace();
	        }
	    }
	    public final void play()  {
	                 if (player == null) return;
	                 try {
	                            player.start();
	                    } catch (MediaException e) {
	                            e.printStackTrace();
	                    }        
	    }

	    public final void stop() {
	        if (player == null) return;
	        try {
	                        player.stop();
	                } catch (MediaException e) {
	                        e.printStackTrace();
	                }
	    }


}

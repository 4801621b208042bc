package VelleVel;

import java.util.TimerTask;

/**
 * The game clock: every run advances the intro, the hero and the particles, then repaints.
 */
final class GameTimerTask extends TimerTask {

	private DiceGameCanvas canvas;

	GameTimerTask(DiceGameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Runs on the timer's thread. The state advances before the repaint so each frame shows the
	 * step just taken.
	 */
	public void run() {
		canvas.tickIntro();
		canvas.hero.step();
		canvas.updateParticles();
		canvas.repaint();
	}

}

/*
 * Spawns one Particle 200 times and checks that spawn places it at the given point, sets status to
 * 0 and picks its size, speed and colour only from fixed sets.
 */
package VelleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ParticleTest {

    @Test
    public void spawnTakesASizePairASpeedAndAColourAndMarksTheSlotUsed() {
        Particle particle = new Particle();
        Set<Integer> sizes = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // Status is set to -1 before each spawn so that the check for 0 proves spawn set it.
            particle.status = -1;
            particle.spawn(30, 40);
            assertEquals(30, particle.x);
            assertEquals(40, particle.y);
            assertEquals(0, particle.status);
            assertEquals(particle.width, particle.height);
            assertTrue(List.of(4, 6, 8).contains(particle.speed));
            assertTrue(List.of(0xFFFFFF, 0xA1A4A4).contains(particle.color));
            sizes.add(particle.width);
        }
        // The 200 draws must have hit all three sizes: 6, 8 and 12.
        assertEquals(Set.of(6, 8, 12), sizes);
    }
}

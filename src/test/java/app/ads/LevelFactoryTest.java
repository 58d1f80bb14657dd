/*
 * Builds levels 1 to 5 for every Difficulty through LevelFactory and checks that each board can be
 * cleared in pairs. The checks are an empty outer ring, map and orgMap marking the same cells as
 * tiles, a tile count equal to picCount, and an even count for each picture value. For each
 * difficulty, GameManager.current is replaced first and LevelFactory.init is called again after
 * it, before any level of that difficulty is created.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.ApplicationAdapter;
import com.privozo.phone.Phone;

/** Boards of each difficulty from the app's board files. */
@RunWith(RobolectricTestRunner.class)
public class LevelFactoryTest {

    @Test
    public void everyLevelOfEachDifficultyHasItsTilesInPairs() {
        Phone.host(new ApplicationAdapter() {
        });
        for (Difficulty d : Difficulty.values()) { // the mode does not change the board: one slot per folder
            GameManager.current = LevelConfig.createLeisure(d);
            LevelFactory.init();
            for (int n = 1; n <= 5; n++) {
                LinkupLevel level = LevelFactory.create(n, GameManager.current.modeType);
                assertEquals(n, level.getLevel());
                HashMap<Integer, Integer> count = new HashMap<Integer, Integer>();
                int tiles = 0;
                int[][] map = level.getMap();
                for (int i = 0; i < map.length; i++) {
                    for (int j = 0; j < map[0].length; j++) {
                        // The outer row and column on every side must hold 0; LinkupSolverTest
                        // shows links running through that ring.
                        boolean ring = i == 0 || j == 0 || i == map.length - 1 || j == map[0].length - 1;
                        assertTrue(!ring || map[i][j] == 0);
                        assertEquals(map[i][j] > 0, level.getOrgMap()[i][j] > 0);
                        if (map[i][j] > 0) {
                            tiles++;
                            count.merge(map[i][j], 1, Integer::sum);
                        }
                    }
                }
                assertEquals(tiles, level.getPicCount());
                assertTrue(tiles > 0 && tiles % 2 == 0);
                // Every value must come in pairs; for example values 3,3,5,5,5,5 give 6 tiles, 2
                // of value 3 and 4 of value 5, while an odd count would leave a tile with no
                // partner.
                for (int c : count.values()) {
                    assertEquals(0, c % 2);
                }
            }
        }
    }
}

package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.privozo.phone.Phone;

/** Boards of every mode slot from the app's board files; bad board files are reported. */
@RunWith(RobolectricTestRunner.class)
public class LevelFactoryTest {

    @Test
    public void everyLevelOfEverySlotHasItsTilesInPairs() {
        Phone.host(new ApplicationAdapter() {
        });
        for (Difficulty d : Difficulty.values()) {
            LevelConfig[] slots = {LevelConfig.createLeisure(d), LevelConfig.createTime(d),
                    LevelConfig.createChallenge(d), LevelConfig.createSurvival(d)};
            for (LevelConfig slot : slots) {
                GameManager.current = slot;
                LevelFactory.init();
                for (int n = 1; n <= 5; n++) {
                    LinkupLevel level = LevelFactory.create(n, slot.modeType);
                    assertEquals(n, level.getLevel());
                    HashMap<Integer, Integer> count = new HashMap<Integer, Integer>();
                    int tiles = 0;
                    int[][] map = level.getMap();
                    for (int i = 0; i < map.length; i++) {
                        for (int j = 0; j < map[0].length; j++) {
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
                    for (int c : count.values()) {
                        assertEquals(0, c % 2);
                    }
                }
            }
        }
    }

    @Test
    public void aMissingOrMalformedBoardFileIsReported() {
        Phone.host(new ApplicationAdapter() {
        });
        GameManager.current = new LevelConfig();
        GameManager.current.folder = "xuxudata/lev/none/";
        try {
            LevelFactory.init();
            fail("no report");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing"));
        }

        // board files in the app's local storage, read as if they were its assets
        final Files files = Gdx.files;
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                (p, m, args) -> m.getName().equals("internal") ? files.local((String) args[0]) : m.invoke(files, args));
        GameManager.current.folder = "lev/";
        files.local("lev/list.txt").writeString("1.txt\n2.txt\n3.txt\n", false);
        files.local("lev/1.txt").writeString("0\n1 1\n1 x\n", false);
        files.local("lev/2.txt").writeString("0\n1 1 1\n", false);
        files.local("lev/3.txt").writeString("0\n1 1\n1\n", false);
        for (int n = 1; n <= 3; n++) {
            LevelFactory.init();
            try {
                LevelFactory.create(n, 1);
                fail("board " + n);
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("malformed board file lev/" + n + ".txt"));
            }
        }
        Gdx.files = files;
    }
}

/*
 * Starts the game. create() initializes the solver, shows the load screen, and fills the shared
 * static levels table with an easy and a hard entry for each of four modes. It then makes the
 * first entry current. render() drives the load screen every frame and keeps two panels'
 * visibility in step with devAdSwitch. beforeLoad and afterLoad forward to the load screen.
 * handleBack and rewardVideo act only when a GameScreen is showing. getAvailableLevel and
 * markAllFinished scan the level table in slot order.
 */
package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.privozo.game.GameScreen;
import com.privozo.game.LoadScreen;
import com.privozo.game.MainScreen;

/**
 * <Blockquote> 实例化对象管理类。 </Blockquote>
 * <hr>
 * 
 */
public final class GameManager extends BaseGame
{
    private Actor mainPanel;
    private Actor gamePanel;
    private LoadScreen loadScreen;
    public static boolean devAdSwitch = false;
    /**
     * Entries are filled only in create(). getAvailableLevel and markAllFinished fail on null entries
     * before that.
     */
    public static LevelConfig[] levels = new LevelConfig[8];
    /**
     * This is the level in use, and create() sets it to levels[0].
     */
    public static LevelConfig current;

    
    /**
     * Returns the first level in slot order whose finished flag is false, or null once all are
     * finished. For example, with slots 0 and 1 finished, it returns levels[2], the easy time-mode
     * level.
     */
    public static LevelConfig getAvailableLevel()
    {
        for (int i = 0; i < levels.length; i++) {
            if (!levels[i].finished) {
                return levels[i];
            }
        }
        return null;
    }

    /**
     * markFinished is called only on levels that are not already finished.
     */
    public static void markAllFinished()
    {
        for (int i = 0; i < levels.length; i++) {
            if (!levels[i].finished) {
                levels[i].markFinished();
            }
        }
    }
    
    
    public GameManager(PlatformBridge host)
    {
        super(host);
    }

    /**
     * 初始化缺省对象。
     * 
     * 
     */
    @Override
    public void create()
    {
        LinkupSolver.init();
        GameSettings.debugLayoutTitles = false;
        super.create();
        // render(), dispose(), beforeLoad() and afterLoad() all use loadScreen without a null
        // check, so create() must run before any of them.
        loadScreen = new LoadScreen();
        loadScreen.loadInit();
        setScreen(loadScreen);
        levels[0] = LevelConfig.createLeisure(Difficulty.EASY);
        levels[1] = LevelConfig.createLeisure(Difficulty.HARD);
        levels[2] = LevelConfig.createTime(Difficulty.EASY);
        levels[3] = LevelConfig.createTime(Difficulty.HARD);
        levels[4] = LevelConfig.createChallenge(Difficulty.EASY);
        levels[5] = LevelConfig.createChallenge(Difficulty.HARD);
        levels[6] = LevelConfig.createSurvival(Difficulty.EASY);
        levels[7] = LevelConfig.createSurvival(Difficulty.HARD);
        current = levels[0];
    }

    /*
     * 每帧渲染加载界面，并按暂停状态同步面板的显示
     */
    @Override
    public void render()
    {
        loadScreen.render(Gdx.graphics.getDeltaTime());
        // Panels follow the dev ad switch. Only mainPanel is null-checked, so gamePanel must be set
        // whenever mainPanel is.
        if (devAdSwitch && mainPanel != null && !mainPanel.isVisible()) {
            // The switch is on, so both panels are shown if they were hidden.
            gamePanel.setVisible(true);
            mainPanel.setVisible(true);
        }
        // This is the mirror case: the switch is off, so both panels are hidden if they were
        // visible.
        if (!devAdSwitch && mainPanel != null && mainPanel.isVisible()) {
            gamePanel.setVisible(false);
            mainPanel.setVisible(false);
        }
    }

    /**
     * 销毁所有缺省对象。
     */
    @Override
    public void dispose()
    {
        // The base class is disposed first, and the load screen after it.
        super.dispose();
        loadScreen.dispose();
    }

    /**
     * 资源加载前调用方法。
     */
    @Override
    public void beforeLoad()
    {
        loadScreen.showInit();
    }

    /**
     * 资源加载后调用方法。
     */
    @Override
    public void afterLoad()
    {
        loadScreen.loadGame();
    }

    public boolean isMainScreen()
    {
        return getScreen() instanceof MainScreen;
    }

    /**
     * Returns false when the back press was handed to the GameScreen's backEvent. Any other screen
     * returns true.
     */
    public boolean handleBack()
    {
        if (getScreen() instanceof GameScreen) {
            GameScreen screen = (GameScreen)getScreen();
            screen.backEvent();
            return false;
        }
        return true;
    }

    public void rewardVideo()
    {
        // On any screen other than a GameScreen, the reward is dropped.
        if (getScreen() instanceof GameScreen) {
            GameScreen screen = (GameScreen)getScreen();
            screen.rewardVideo();
        }
    }
}

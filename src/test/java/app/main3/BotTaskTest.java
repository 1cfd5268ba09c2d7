package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.AiController;
import game4.Board;
import game4.Config;
import game4.DailyTask;
import game4.Skill;
import game4.SyncGate;

/**
 * A bot task started the way DailyTask starts it (StaticValues.gameA) becomes the current task
 * that the waits read, and its tick runs.
 */
public class BotTaskTest {

    @Test(timeout = 60000)
    public void aTaskStartedAsDailyTaskStartsItBecomesCurrentAndTicks() throws Exception {
        assertEquals("true true 200 1 -1", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            // The player's unit, alive, and the state the AI acts in come from the game server.
            Board.cached = new Board();
            Board.cached.count = 100;
            Config.returnState = 157;
            AiController task = new AiController();
            StaticValues.gameA(task);
            // With no creature left, the tick moves the task on from phase 199 to 200.
            String ticked = (SyncGate.currentThread() == task) + " " + (DailyTask.currentTask() == task) + " "
                    + AiController.getPhase(task);
            // The lookup the bots make before a zone scan: the carried item of a kind, or -1.
            Skill scroll = new Skill();
            scroll.kind = 35;
            Config.inventory = Board.cached;
            Board.cached.items = new Skill[] {new Skill(), scroll};
            return ticked + " " + Board.lookupOffset(35) + " " + Board.lookupOffset(37);
        }
    }
}

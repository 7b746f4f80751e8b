/*
 * Ticks a GameCanvas countdown once per run: it lowers mapTime, then either asks for a Game_Time
 * repaint, which schedules the next tick, or, below zero, marks the level lost and stops itself.
 */
package com.melsadex.game.pushbox.ui;

import java.util.TimerTask;

final class MinuteMonitorTask extends TimerTask {
    final GameCanvas gameCanvas;

    MinuteMonitorTask(GameCanvas c) {
        gameCanvas = c;
    }

    public void run() {
        gameCanvas.mapTime--;
        // The loss comes one tick after 00 is shown.
        if (gameCanvas.mapTime < 0) {
            gameCanvas.mapTime = 0;
            gameCanvas.isWin = false;
            gameCanvas.isLost = true;
            gameCanvas.gameState = GameCanvas.Game_Play;
            gameCanvas.timeTask.cancel();
        } else {
            gameCanvas.gameState = GameCanvas.Game_Time;
        }
        gameCanvas.repaint();
    }
}

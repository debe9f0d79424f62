/*
 * Turns a native level string into board state on a GameView. setMap wraps the stage number into
 * the current mode's range, gets the string from getM1JNI, runs parse, then passes a getM2JNI
 * string on through setAnswer. parse writes the view's board, counters, offsets and controller
 * objects directly, so setMainview must be called first.
 */
package com.weltedor.jni;

import com.weltedor.sokobanxd.GameView;

public class CJNI {

    static {
        // Loaded when the class is initialized, so the native methods resolve before any call.
        System.loadLibrary("sokoban_nativexd");
    }

    public String ver;
    double scale;

    public GameView mainview;

    public CJNI(double s0) {
        scale = s0;
    }

    public void setMainview(GameView g) {
        mainview = g;
    }

    native String getM1JNI(int mode, int id);

    native String getM2JNI(int mode, int id);


    public void parse(String field) {

        int i = 0;
        int col = 0;
        int row = 0;
        int width = 0;
        int mc = 0;
        int tc = 0;
        char ch;

        // All 400 cells start as 9, so cells past the end of the string keep that code.
        for (i = 0; i < 400; i++) {
            mainview.board[i] = 9;
        }
        mainview.boxCount = 0;
        mainview.cellCount = 0;
        int qlen = field.length();

        // the first '6' marks the end of a row
        for (i = 0; i < qlen; i++) {
            if (field.charAt(i) == '6') {
                mainview.columns = i + 1;
                break;
            }
            width++;
        }
        if (width > 20) mainview.columns = 20;

        // Example: a 25-character string whose first '6' is at index 4 gives width 4, columns 5
        // and rows 5.
        mainview.rows = qlen / mainview.columns;

        // Centers the grid horizontally: with scale 1.0 and 10 columns, (1440 - 900) >> 1 gives
        // 270.
        mainview.offsetX = ((int) (1440 * scale) - (int) (90 * scale) * mainview.columns) >> 1;
        mainview.offsetY = 0;

        // Goals and boxes are numbered in string order, so tc and mc must not exceed the sizes of
        // the goals and boxes arrays.
        for (i = 0; i < qlen; i++) {
            mainview.cellCount++;
            ch = field.charAt(i);
            col = i % mainview.columns;
            row = i / mainview.columns;
            if (ch == '3') {
                mainview.controller.player.setPosID(i);
                mainview.board[i] = 0;
            } else if (ch == '1') {
                mainview.board[i] = 1;
                mainview.controller.goals[tc].setPosID(i);
                tc++;
            } else if (ch == '4' || ch == '5') {
                if (ch == '5') {
                    // a box standing on a goal
                    mainview.board[i] = 4;
                    mainview.controller.goals[tc].setPosID(i);
                    tc++;
                    mainview.controller.boxes[mc].setPosID(i);
                    mainview.controller.boxes[mc].setNumID(mc);
                    mc++;
                } else {
                    mainview.board[i] = 4;
                    mainview.controller.boxes[mc].setPosID(i);
                    mainview.controller.boxes[mc].setNumID(mc);
                    mc++;
                }
            } else if (ch == '0') {
                mainview.board[i] = 0;
            } else if (ch == '7') {
                mainview.board[i] = 7;
                // width grows to the largest i % 20 seen on a '7' cell, and that value becomes
                // playIndex.
                if (i % 20 > width) width = i % 20;
            } else if (ch == '2') {
                mainview.board[i] = 2;
            } else if (ch == '9') {
                mainview.board[i] = 9;
            }
        }
        mainview.playIndex = width;
        mainview.boxCount = mc;
        mainview.moveHistory.clear();
    }

    public void setMap(int stg) {
        String fstr;
        if (mainview.mode == 1) {
            // Mode 1 wraps within 1..128, so 129 becomes 1 and 0 becomes 128; every other mode
            // wraps within 1..60.
            if (stg > 128) stg = 1;
            if (stg < 1) stg = 128;
            fstr = getM1JNI(1, stg);
        } else if (mainview.mode == 2) {
            if (stg > 60) stg = 1;
            if (stg < 1) stg = 60;
            fstr = getM1JNI(2, stg);
        } else {
            if (stg > 60) stg = 1;
            if (stg < 1) stg = 60;
            fstr = getM1JNI(0, stg);
        }

        parse(fstr);
        setAnswer(stg);
    }


    public void setAnswer(int stg) {
        String fstr;
        // Gets the stage already wrapped by setMap, and passes the view's mode unchanged.
        fstr = getM2JNI(mainview.mode, stg);
        mainview.setAnswer(fstr);
    }


}

/*
 * Plain holder pairing a color String with an int background GIF resource id.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean;

public class QuestionsBackground {

    int backgroundgif;
    String color;

    public QuestionsBackground(String color, int backgroundgif) {
        this.color = color;
        this.backgroundgif = backgroundgif;
    }
}

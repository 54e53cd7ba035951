package com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey

/**
 * The journey engine's reply (success, question, answers) has one bean, kept with the video-based
 * journeys; these names reach it from the older journey screens.
 */
typealias JourneyQuestionsBean = com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean

/**
 * Question likewise names the video-based journey's Question bean.
 */
typealias Question = com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Question

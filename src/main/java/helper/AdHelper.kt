package helper

/** The puzzle screen's ad helper slot; the screen keeps none yet. */
class AdHelper

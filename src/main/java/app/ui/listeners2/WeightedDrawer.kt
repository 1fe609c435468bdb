/*
 * Draws random indices from a list of weights without repeating an index, and records each drawn
 * index and its weight.
 */
package app.ui.listeners2

//权重
class WeightedDrawer {

    val values = ArrayList<Any>()

    val weights = ArrayList<Double>()

    //已经抽过的奖项
    val picked = mutableSetOf<Int>()

    //已抽中项的权重
    val remaining = ArrayList<Double>()

    //剩余未抽的数量
    var currentIndex = -1

    fun reset() {
        currentIndex = -1
        values.clear()
        weights.clear()
        picked.clear()
        remaining.clear()
    }

    //抽
    fun drawIndex(): Int {
        // The result is the position of a random value in [0, 1) within a sorted copy of weights,
        // which is the number of weights below it. Example: with weights [0.2, 0.5, 1.0] and
        // random 0.3, the index is 1. An index that was already picked causes a new draw.
        val random = Math.random()
        val newWeights = ArrayList(weights)
        newWeights.add(random)
        newWeights.sort()
        val index = newWeights.indexOf(random)
        return if (picked.contains(index)) {
            drawIndex()
        } else {
            markDrawn(index)
            index
        }
    }

    fun markDrawn(index: Int) {
        picked.add(index)
        val w = weights.getOrNull(index)
        if (w != null) {
            remaining.add(w)
            // Example: with 5 weights and 2 drawn, this gives 3. An index past the end is added to
            // picked but changes neither list.
            currentIndex = weights.size - remaining.size
        }
    }
}

/*
 * An empty class with an empty companion object; it holds no state or behaviour.
 */
package com.valvarex.hunted.workers

class WorkerHelper {

    companion object

}

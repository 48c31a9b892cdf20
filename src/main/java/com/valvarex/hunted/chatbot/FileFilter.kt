/*
 * Serializable predicate that decides whether a possibly null file is accepted.
 */
package com.valvarex.hunted.chatbot

import java.io.File
import java.io.Serializable

public interface FileFilter : Serializable {

    public abstract fun accept(file: File?): Boolean
}

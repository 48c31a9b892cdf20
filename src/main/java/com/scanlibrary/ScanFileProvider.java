/*
 * Subclasses FileProvider unchanged, so the library can declare its own provider class.
 */
package com.scanlibrary;

import androidx.core.content.FileProvider;

public class ScanFileProvider extends FileProvider {
}

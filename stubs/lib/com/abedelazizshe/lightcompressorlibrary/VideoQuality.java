// Stand-in for LightCompressor's quality levels.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    VERY_LOW, LOW, MEDIUM
}

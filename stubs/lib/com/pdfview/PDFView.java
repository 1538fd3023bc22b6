// Stand-in for pdfview-android's PDFView: keeps the file it is given and draws nothing.
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public File getFile() {
        return file;
    }

    public PDFView show() {
        invalidate();
        return this;
    }
}

package com.qualanex.ediet;

import android.content.ContentResolver;
import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's legacy graphics leave SDK 35's file-descriptor image decoder unimplemented (it gives null), so an image
 * from a content or file Uri (ImageView.setImageURI, MediaStore's getBitmap) is read from the stream the resolver opens.
 */
@Implements(className = "android.graphics.ImageDecoder$ContentResolverSource", isInAndroidSdk = false)
public class ShadowContentResolverSource {
    @RealObject
    private ImageDecoder.Source source;

    @Implementation
    protected ImageDecoder createImageDecoder(boolean preferAnimation) throws IOException {
        ContentResolver resolver = ReflectionHelpers.getField(source, "mResolver");
        InputStream in = resolver.openInputStream(ReflectionHelpers.getField(source, "mUri"));
        return ReflectionHelpers.callStaticMethod(ImageDecoder.class, "createFromStream", ClassParameter.from(InputStream.class, in),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, preferAnimation),
                ClassParameter.from(ImageDecoder.Source.class, source));
    }
}

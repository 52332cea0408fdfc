/*
 * Parses the layout file once, in the constructor, with a pull parser. Width and height come from
 * the svg element, and each path element's d data is appended to one Path in document order. Any
 * failure is logged and keeps whatever was read before it, so the size may stay 0 and the path may
 * be partial or empty.
 */
package app.photoframe.shape;

import android.graphics.Path;
import android.util.Log;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The opening of a photo frame or shape, read from its layout file: an SVG whose width and height
 * are the layout's pixel size and whose path elements outline the opening in those pixels.
 */
public class FrameShape {
    public int width;
    public int height;
    public final Path path = new Path();

    public FrameShape(String localPath) {
        try (InputStream in = new FileInputStream(localPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    // Sizes must be plain integers; a missing attribute, or a value such as 100px
                    // or 100.5, makes parseInt throw and ends the parse.
                    width = Integer.parseInt(parser.getAttributeValue(null, "width"));
                    height = Integer.parseInt(parser.getAttributeValue(null, "height"));
                } else if ("path".equals(parser.getName())) {
                    // Attributes are looked up with no namespace; each outline is added to the
                    // same Path without changing its coordinates.
                    path.addPath(PathParser.createPathFromPathData(parser.getAttributeValue(null, "d")));
                }
            }
        } catch (Exception e) {
            Log.e("FrameShape", "cannot read " + localPath, e);
        }
    }

    public Path getPath() {
        return path;
    }
}

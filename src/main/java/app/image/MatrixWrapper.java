/*
 * Wraps a graphics Matrix to report its scale factor and to map single points through it,
 * allocating fresh arrays on every call.
 */
package app.image;

import android.graphics.Matrix;
import android.graphics.PointF;

public class MatrixWrapper {
    public final Matrix matrix;

    public MatrixWrapper(Matrix mat) {
        matrix = mat;
    }

    /**
     * Example: a scale of 2 rotated by 90 degrees gives value[0] = 0 and value[3] = 2, so the
     * result is sqrt(0 + 4) = 2.
     */
    public double getScale() {
        float[] value = new float[9];
        matrix.getValues(value);
        // value[0]、value[3] 是x轴单位向量变换后的两个分量，其长度即缩放倍数（旋转时同样成立）
        float x = value[0];
        float y = value[3];
        return Math.sqrt(x * x + y * y);
    }

    public PointF mapPoint(float x, float y) {
        float[] dst = new float[2];
        float[] src = new float[]{x, y};
        matrix.mapPoints(dst, src);
        return new PointF(dst[0], dst[1]);
    }
}

/*
 * Stand-in for libGDX's native image decoder: images are decoded with javax.imageio into RGBA8888
 * pixels, and new pixmaps are plain direct buffers.
 */
package standin;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {

	private static String failure = "";

	/**
	 * requestedFormat is ignored and every image comes back as RGBA8888, where libGDX's native
	 * load converts to the requested format.
	 */
	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			failure = "not an image javax.imageio reads";
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
		fill(nativeData, width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		return pixels;
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		fill(nativeData, width, height, format);
		return ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
	}

	private static void fill(long[] nativeData, int width, int height, int format) {
		nativeData[0] = 1;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
	}

	@Implementation
	protected static void free(long pixmap) {
	}

	/**
	 * Does nothing here, unlike libGDX's native setBlend, which sets the blending used when
	 * drawing.
	 */
	@Implementation
	protected static void setBlend(int blend) {
	}

	@Implementation
	protected static void setScale(int scale) {
	}

	@Implementation
	protected static String getFailureReason() {
		return failure;
	}
}
